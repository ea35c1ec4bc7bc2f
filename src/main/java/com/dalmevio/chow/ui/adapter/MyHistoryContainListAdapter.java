/*
 * Supplies the pages of a fragment pager whose titles are passed on to BaseFragmentAdapter. Each
 * page gets a history fragment built from the RecentlyTypeContentEntity at the same index.
 */
package com.dalmevio.chow.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalmevio.chow.entity.RecentlyTypeContentEntity;
import com.dalmevio.chow.ui.fragment.NewHouseHistoryFragment;
import com.dalmevio.chow.ui.fragment.RentHouseHistoryFragment;
import com.dalmevio.chow.ui.fragment.SecondHouseHistoryFragment;

import java.util.ArrayList;

public class MyHistoryContainListAdapter extends BaseFragmentAdapter {
    /**
     * Indexed by page position, so it needs an entry for every page index that is requested.
     */
    private ArrayList<RecentlyTypeContentEntity> typeList;
    private static final int SECOND_HOUSE_FLAG = 0;
    private static final int NEW_HOUSE_FLAG = 1;

    public MyHistoryContainListAdapter(FragmentManager fm, String[] titles, ArrayList<RecentlyTypeContentEntity> typesList) {
        super(fm, titles);
        typeList = typesList;
    }

    @Override
    public Fragment getItem(int i) {
        // Index 0 gives SecondHouseHistoryFragment, index 1 gives NewHouseHistoryFragment, and any
        // other index gives RentHouseHistoryFragment. For example, i = 2 builds a rent fragment
        // from typeList.get(2).
        return i == SECOND_HOUSE_FLAG ? SecondHouseHistoryFragment.getInstance(typeList.get(i)) : i == NEW_HOUSE_FLAG ? NewHouseHistoryFragment.getInstance(typeList.get(i)) :
                RentHouseHistoryFragment.getInstance(typeList.get(i));
    }
}
