/*
 * Pages a ViewPager over a fixed list of TabFragments, taking each page's title from a parallel
 * list at the same index.
 */
package com.dalmevio.chow.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalmevio.chow.activity.TabFragment;

import java.util.List;

/**
 * The pages of a tabbed detail, one TabFragment per tab, titled for the tab strip.
 */
public class TabpagerAdapter extends FragmentPagerAdapter {
    private final List<TabFragment> fragments;
    private final List<String> titles;

    public TabpagerAdapter(FragmentManager fm, List<TabFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or asking for a page's title throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
