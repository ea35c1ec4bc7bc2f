package com.dalmevio.chow.activity;

/**
 * The agent screens' full-screen picture browser: the main version's ui.ImagePagerActivity, which
 * takes the same extras ImagePagerView sends ("date", "list", "position", "title").
 */
public class ImagePagerActivity extends com.dalmevio.chow.ui.ImagePagerActivity {
}
