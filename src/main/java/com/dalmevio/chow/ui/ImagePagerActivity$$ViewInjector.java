/*
 * Binds the views of an ImagePagerActivity to its annotated fields. inject looks up each required
 * view by resource id in the source and casts it into the matching field, and reset sets the same
 * five fields back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.HackyViewPager;

public class ImagePagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImagePagerActivity target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the id is not
    // found; each cast assumes the layout's view has that type.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (HackyViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_pictype, "field 'tvPictype'");
    target.tvPictype = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
  }

  public static void reset(ImagePagerActivity target) {
    target.mPager = null;
    target.tvPictype = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
