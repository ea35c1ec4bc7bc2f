package com.dalmevio.chow.activity;

public class SignNameActivity extends BaseActivity {
}
