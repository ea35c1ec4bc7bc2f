package com.dalmevio.chow.activity;

public class UploadImageActivity extends BaseActivity {
}
