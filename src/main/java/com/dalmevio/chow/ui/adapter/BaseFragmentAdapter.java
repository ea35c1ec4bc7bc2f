/*
 * Base class for fragment pagers with fixed page titles. The number of titles sets the page count,
 * and getPageTitle returns the title at a position, wrapping by modulo.
 */
package com.dalmevio.chow.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {

    protected final String[] CONTENT;
    protected final int mCount;

    public BaseFragmentAdapter(FragmentManager fm, String counts[]) {
        super(fm);
        this.mCount = counts.length;
        this.CONTENT = new String[mCount];

        // Because the titles are copied, later changes to the caller's array do not alter them.
        System.arraycopy(counts, 0, this.CONTENT, 0, mCount);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CONTENT[position % CONTENT.length];
    }
}
