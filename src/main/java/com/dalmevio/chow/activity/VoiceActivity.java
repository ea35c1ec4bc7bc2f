package com.dalmevio.chow.activity;

public class VoiceActivity extends BaseActivity {
}
