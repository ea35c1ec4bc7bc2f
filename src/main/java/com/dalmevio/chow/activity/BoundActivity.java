package com.dalmevio.chow.activity;

public class BoundActivity extends BaseActivity {
}
