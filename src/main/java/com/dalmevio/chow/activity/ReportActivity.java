package com.dalmevio.chow.activity;

public class ReportActivity extends BaseActivity {
}
