package com.dalmevio.chow.activity;

public class PoiAroundSearchActivity extends BaseActivity {
}
