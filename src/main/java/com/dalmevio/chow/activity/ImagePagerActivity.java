package com.dalmevio.chow.activity;

public class ImagePagerActivity extends BaseActivity {
}
