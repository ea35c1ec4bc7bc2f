/*
 * Binds the nine views of the agent search overlay to the activity's fields by resource id: the
 * search input, a name row and a phone row (each with two text views and a container), the layout
 * holding both rows, and the close layout. reset nulls the same nine fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class SearchAgentActivity$$ViewInjector {
    /**
     * Each lookup fails with the quoted field name if the id is missing, so a bound field is never
     * left null.
     */
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.SearchAgentActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_searchagent, "field 'etSearchagent'");
        target.etSearchagent = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_phone_01, "field 'tvPhone01'");
        target.tvPhone01 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_phone_02, "field 'tvPhone02'");
        target.tvPhone02 = (TextView) view;
        // rlPhone and rlName are the clickable rows; tvPhone02 and tvName02 later echo the typed
        // text.
        view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
        target.rlPhone = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_name_01, "field 'tvName01'");
        target.tvName01 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_name_02, "field 'tvName02'");
        target.tvName02 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
        target.rlName = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_searchText, "field 'llSearchText'");
        target.llSearchText = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = (LinearLayout) view;
    }

    /**
     * Run when the views go away, so the activity keeps no references to them.
     */
    public static void reset(com.dalmevio.chow.ui.SearchAgentActivity target) {
        target.etSearchagent = null;
        target.tvPhone01 = null;
        target.tvPhone02 = null;
        target.rlPhone = null;
        target.tvName01 = null;
        target.tvName02 = null;
        target.rlName = null;
        target.llSearchText = null;
        target.llClose = null;
    }
}
