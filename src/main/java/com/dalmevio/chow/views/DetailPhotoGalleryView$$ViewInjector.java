/*
 * Binds DetailPhotoGalleryView's three view fields to views found by id in the inflated layout,
 * and reset clears them again. inject must run before the gallery code touches those fields.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailPhotoGalleryView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailPhotoGalleryView target, Object source) {
    View view;
    // The quoted field name labels the error Butter Knife raises when this required id is missing
    // from the source view.
    view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    target.mLlPhotoContainer = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.hs_grallery, "field 'mHsGrallery'");
    target.mHsGrallery = (HorizontalScrollView) view;

    view = finder.findRequiredView(source, R.id.tv_title_temp, "field 'tvTitleTemp'");
    target.tvTitleTemp = (TextView) view;
  }

  public static void reset(DetailPhotoGalleryView target) {
    target.mLlPhotoContainer = null;
    target.mHsGrallery = null;
    target.tvTitleTemp = null;
  }
}
