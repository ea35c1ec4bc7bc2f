/*
 * Binds the view pager and the container layout of a DetailTypePhotoView from an inflated source
 * view, and reset clears both references again; findRequiredView fails when either id is missing
 * from the source.
 */
package com.dalmevio.chow.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailTypePhotoView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailTypePhotoView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = (LinearLayout) view;
  }

  public static void reset(com.dalmevio.chow.views.DetailTypePhotoView target) {
    target.mViewPager = null;
    target.mLlContainer = null;
  }
}
