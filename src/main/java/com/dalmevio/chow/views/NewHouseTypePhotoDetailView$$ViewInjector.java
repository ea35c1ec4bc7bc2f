/*
 * ButterKnife binding for NewHouseTypePhotoDetailView. inject finds the pager and the container by
 * id in source and casts them into the target's fields, failing if either is absent. reset sets
 * both fields back to null.
 */
package com.dalmevio.chow.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewHouseTypePhotoDetailView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.NewHouseTypePhotoDetailView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = (LinearLayout) view;
  }
  public static void reset(com.dalmevio.chow.views.NewHouseTypePhotoDetailView target) {
    target.mViewPager = null;
    target.mLlContainer = null;
  }
}
