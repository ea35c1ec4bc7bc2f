/*
 * Base class for pagers whose tab titles carry a badge count. The constructor copies the title
 * array and keeps a reference to the count array. Each page title joins the title and its number
 * with a comma, for example "Title,3".
 */
package com.dalmevio.chow.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class BaseBadgeFragmentAdapter extends FragmentPagerAdapter {

    protected final String[] CONTENT;
    protected final int mCount;
    protected int[] numbers;

    public BaseBadgeFragmentAdapter(FragmentManager fm, String counts[], int numbers[]) {
        super(fm);
        this.mCount = counts.length;
        this.CONTENT = new String[mCount];
        this.numbers = numbers;
        System.arraycopy(counts, 0, this.CONTENT, 0, mCount);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title index wraps by modulo but numbers is indexed directly, so it needs at least
        // getCount() entries.
        return CONTENT[position % CONTENT.length] + ","+numbers[position];
    }
}
