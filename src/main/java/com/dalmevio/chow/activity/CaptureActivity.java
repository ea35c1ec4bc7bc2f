package com.dalmevio.chow.activity;

public class CaptureActivity extends BaseActivity {
}
