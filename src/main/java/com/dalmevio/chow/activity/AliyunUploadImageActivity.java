package com.dalmevio.chow.activity;

public class AliyunUploadImageActivity extends BaseActivity {
}
