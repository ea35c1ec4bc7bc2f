package com.dalmevio.chow.activity;

public class NearByMapActivity extends BaseActivity {
}
