/*
 * Binds DetailPhotoView's pager, page indicator, empty-state text, frame and page-number text to
 * views found by id in the inflated layout, and reset clears all five. Each id is required, so
 * DetailPhotoView's layout must contain all of them, and inject must run before dealWithPhotos
 * uses them.
 */
package com.dalmevio.chow.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.viewpagerindicator.CirclePageIndicator;

public class DetailPhotoView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailPhotoView target, Object source) {
    View view;
    // Each cast assumes the id names a view of that widget type; a mismatch fails with
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.images_pager, "field 'mImagesPager'");
    target.mImagesPager = (ViewPager) view;

    view = finder.findRequiredView(source, R.id.nodate, "field 'mNodate'");
    target.mNodate = (TextView) view;

    view = finder.findRequiredView(source, R.id.fl_photo_array, "field 'mFlPhotoArray'");
    target.mFlPhotoArray = (FrameLayout) view;

    view = finder.findRequiredView(source, R.id.images_indicator, "field 'mImagesIndicator'");
    target.mImagesIndicator = (CirclePageIndicator) view;

    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = (TextView) view;
  }

  public static void reset(DetailPhotoView target) {
    target.mImagesPager = null;
    target.mNodate = null;
    target.mFlPhotoArray = null;
    target.mImagesIndicator = null;
    target.tvIndex = null;
  }
}
