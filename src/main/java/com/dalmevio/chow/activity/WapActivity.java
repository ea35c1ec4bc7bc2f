package com.dalmevio.chow.activity;

public class WapActivity extends BaseActivity {
}
