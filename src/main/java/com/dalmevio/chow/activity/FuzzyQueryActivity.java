package com.dalmevio.chow.activity;

public class FuzzyQueryActivity extends BaseActivity {
}
