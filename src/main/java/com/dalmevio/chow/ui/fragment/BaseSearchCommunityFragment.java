/*
 * Optionally limits a search to a single community: after the base setup, a non-empty community_id
 * argument is added to mFilter as a condition.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.ui.adapter.BaseListAdapter;
import com.dalmevio.chow.ui.control.FilterControl;

public abstract class BaseSearchCommunityFragment<T extends FilterControl, E, T2 extends BaseListAdapter>
        extends BaseSearchFragment<T, E, T2> {

    private String community_id;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added after the city condition; the first search starts later in onActivityCreated, so
        // it already includes this condition.
        community_id = getArguments().getString("community_id");
        if (!TextUtils.isEmpty(community_id)) {
            mFilter.addFilterCondition(new SelectionEntity("community_id", "community_id", community_id));
        }
    }
}
