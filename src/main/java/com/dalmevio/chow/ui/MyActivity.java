package com.dalmevio.chow.ui;

import com.dalmevio.chow.ui.control.SingleControl;

/**
 * 我的：the account screen. AnimManager lists it among the account screens that slide out
 * downwards when closed. No route in the app opens it any more (the account pages are reached from
 * the main screen), so it keeps nothing but that closing behaviour, which BaseActivity supplies.
 */
public class MyActivity extends BaseActivity<SingleControl> {
}
