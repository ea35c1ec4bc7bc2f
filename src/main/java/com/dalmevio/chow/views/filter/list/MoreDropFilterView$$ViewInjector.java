/*
 * Binds the condition container, the scroll view, the action button and the ViewStub of a
 * MoreDropFilterView by id, and reset sets the same four fields to null. It also attaches a click
 * listener to the action button that calls onClickFilterAction.
 */
package com.dalmevio.chow.views.filter.list;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MoreDropFilterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoreDropFilterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_more_condition_container, "field 'mLlMoreConditionContainer'");
    target.mLlMoreConditionContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
    // The same lookup provides the button field and the view that receives the click listener.
    view = finder.findRequiredView(source, R.id.bt_action, "field 'mBtAction' and method 'onClickFilterAction'");
    target.mBtAction = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClickFilterAction();
        }
      });
    // The stub is bound as it appears in the layout. MoreDropFilterView.setUpView inflates it
    // afterwards, and inflating a stub removes it from its parent.
    view = finder.findRequiredView(source, R.id.stub_custom_container, "field 'mStubCustomContainer'");
    target.mStubCustomContainer = (ViewStub) view;
  }
  public static void reset(MoreDropFilterView target) {
    target.mLlMoreConditionContainer = null;
    target.mScrollView = null;
    target.mBtAction = null;
    target.mStubCustomContainer = null;
  }
}
