/*
 * Binds and clears ConversationFragment's view fields by id. inject looks up each of the four
 * views in source through the ButterKnife finder and casts it into its matching field. reset sets
 * the same four fields back to null, so the fragment no longer holds the views.
 */
package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ConversationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.fragment.ConversationFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name appears
    // in that error.
    view = finder.findRequiredView(source, R.id.listview_conversation, "field 'mListviewConversation'");
    target.mListviewConversation = (ListView) view;
    view = finder.findRequiredView(source, R.id.loading_nodate_img, "field 'mLoadingNodateImg'");
    target.mLoadingNodateImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'mTvNoDate'");
    target.mTvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_date, "field 'mNoDate'");
    target.mNoDate = (RelativeLayout) view;
  }

  public static void reset(com.dalmevio.chow.ui.fragment.ConversationFragment target) {
    // Must null exactly the fields that inject sets, so that views from a destroyed layout are not
    // kept.
    target.mListviewConversation = null;
    target.mLoadingNodateImg = null;
    target.mTvNoDate = null;
    target.mNoDate = null;
  }
}
