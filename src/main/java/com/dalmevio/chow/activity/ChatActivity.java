package com.dalmevio.chow.activity;

public class ChatActivity extends BaseActivity {
}
