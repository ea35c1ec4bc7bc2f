/*
 * Binds the seven view fields of GoldAgentActivity to views looked up by id in source, and clears
 * them again. inject looks up each id in turn and casts the result to the field's type, so a
 * layout view of another class fails at the cast. reset nulls the same seven fields, so the
 * activity stops holding those views.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.XListView;

public class GoldAgentActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.GoldAgentActivity target, Object source) {
        View view;
        // findRequiredView gets the field name only for its error text; ButterKnife raises an
        // error here when the id is absent from source.
        view = finder.findRequiredView(source,R.id.ll_back,"field \'llBack\'");
        target.llBack = (LinearLayout)view;
        view = finder.findRequiredView(source,R.id.tv_title,"field \'tvTitle\'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source,R.id.tv_right,"field \'tvRight\'");
        target.tvRight = (TextView)view;
        view = finder.findRequiredView(source,R.id.ll_agentsearch,"field \'llAgentsearch\'");
        target.llAgentsearch = (LinearLayout)view;
        view = finder.findRequiredView(source,R.id.tv_nodata,"field \'tvNodata\'");
        target.tvNodata = (TextView)view;
        view = finder.findRequiredView(source,R.id.lv_goldagent,"field \'lvGoldagent\'");
        target.lvGoldagent = (XListView)view;
        view = finder.findRequiredView(source,R.id.tv_searchText,"field \'tvSearchText\'");
        target.tvSearchText = (TextView)view;
    }

    public static void reset(com.dalmevio.chow.ui.GoldAgentActivity target) {
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llAgentsearch = null;
        target.tvNodata = null;
        target.lvGoldagent = null;
        target.tvSearchText = null;
    }
}
