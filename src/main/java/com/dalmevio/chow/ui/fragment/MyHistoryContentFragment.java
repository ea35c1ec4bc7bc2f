/*
 * Shows one group's entries as swipeable tabs. It reads the tab list from the arguments, builds
 * one title per entry, and puts the pages in a ViewPager with a tab strip on top. Activity results
 * it receives are passed on to every page.
 */
package com.dalmevio.chow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.ui.adapter.MyHistoryContainListAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of one history / favourite / follow group: MyHistoryActivity passes the group's tab list
 * as "list"; each tab's title comes from its entry and its page from MyHistoryContainListAdapter.
 */
public class MyHistoryContentFragment extends BaseFragment {
    private ArrayList<RecentlyTypeContentEntity> typeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing "list" become an empty list, so onCreateView never meets
        // null; an empty list gives a pager with no pages and a hidden strip.
        typeList = getArguments() == null ? null
                : (ArrayList<RecentlyTypeContentEntity>) getArguments().getSerializable("list");
        if (typeList == null) {
            typeList = new ArrayList<RecentlyTypeContentEntity>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_history_content, container, false);
        // Titles share their indexes with typeList, so tab i and page i describe the same entry.
        String[] titles = new String[typeList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = typeList.get(i).getTitle(getActivity());
        }
        ViewPager pager = (ViewPager) contentView.findViewById(R.id.vp_history_content);
        // The pages are created through the child fragment manager, which is the manager that
        // onActivityResult walks to pass results on.
        pager.setAdapter(new MyHistoryContainListAdapter(getChildFragmentManager(), titles, typeList));
        TabPageIndicator indicator = (TabPageIndicator) contentView.findViewById(R.id.tab_history_titles);
        indicator.setViewPager(pager);
        // A single tab needs no tab strip.
        indicator.setVisibility(titles.length > 1 ? View.VISIBLE : View.GONE);
        return contentView;
    }

    /**
     * The activity hands every result here; the tab pages filter by requestCode themselves.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks guard against both a null list and null slots inside it before each page gets
        // the result.
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children != null) {
            for (Fragment child : children) {
                if (child != null) {
                    child.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
