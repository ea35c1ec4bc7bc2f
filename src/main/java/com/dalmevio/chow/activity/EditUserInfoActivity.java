package com.dalmevio.chow.activity;

public class EditUserInfoActivity extends BaseActivity {
}
