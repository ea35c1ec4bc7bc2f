/*
 * Binds CommunityDetailActivity's four view fields to their layout ids, and reset clears them.
 * findRequiredView throws if an id is missing from source, and each cast needs a matching widget
 * type. inject and reset list the same fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class CommunityDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.CommunityDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
    target.ivAttention = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) view;
  }

  /**
   * Sets each field that inject bound back to null.
   */
  public static void reset(com.dalmevio.chow.ui.CommunityDetailActivity target) {
    target.llContainer = null;
    target.ivBack = null;
    target.ivAttention = null;
    target.ivShare = null;
  }
}
