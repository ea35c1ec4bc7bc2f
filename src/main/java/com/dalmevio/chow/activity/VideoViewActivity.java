package com.dalmevio.chow.activity;

public class VideoViewActivity extends BaseActivity {
}
