package com.dalmevio.chow.activity;

public class UploadVideoActivity extends BaseActivity {
}
