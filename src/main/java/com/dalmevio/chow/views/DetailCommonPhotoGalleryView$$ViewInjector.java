/*
 * Looks up the photo gallery's container, horizontal scroller and two title text views by id in a
 * source and assigns them to the matching DetailCommonPhotoGalleryView fields; reset sets all four
 * back to null.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailCommonPhotoGalleryView$$ViewInjector {
  /**
   * No click listener is attached here, so target need not be final; each lookup fails with its
   * description if the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, DetailCommonPhotoGalleryView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    target.mLlPhotoContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hs_grallery, "field 'mHsGrallery'");
    target.mHsGrallery = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_title_temp, "field 'tvTitleTemp'");
    target.tvTitleTemp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = (TextView) view;
  }

  public static void reset(DetailCommonPhotoGalleryView target) {
    target.mLlPhotoContainer = null;
    target.mHsGrallery = null;
    target.tvTitleTemp = null;
    target.tvTitleMore = null;
  }
}
