/*
 * Binds the three child views of a MoreConditionItemView, found by id in the given source, into
 * its fields, and routes clicks on the custom-title view to onClickCustom. reset sets the same
 * three fields back to null.
 */
package com.dalmevio.chow.views.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MoreConditionItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreConditionItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pick_view, "field 'mPickView'");
    target.mPickView = (HorizontalPickerView) view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    // findRequiredView fails instead of returning null when the id is absent, so the inflated
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_custom_title, "field 'mTvCustomTitle' and method 'onClickCustom'");
    target.mTvCustomTitle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClickCustom();
        }
      });
  }
  public static void reset(MoreConditionItemView target) {
    target.mPickView = null;
    target.mTvTitle = null;
    target.mTvCustomTitle = null;
  }
}
