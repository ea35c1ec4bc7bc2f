/*
 * Fills and clears the one container LinearLayout of MainRecyclerAdapter.OptionalViewHolder.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainRecyclerAdapter$OptionalViewHolder$$ViewInjector {
  /**
   * optional_container must be a LinearLayout, because the adapter adds the shared optional view
   * into it.
   */
  public static void inject(ButterKnife.Finder finder, final MainRecyclerAdapter.OptionalViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.optional_container, "field 'mOptionalContainer'");
    target.mOptionalContainer = (LinearLayout) view;
  }

  public static void reset(MainRecyclerAdapter.OptionalViewHolder target) {
    target.mOptionalContainer = null;
  }
}
