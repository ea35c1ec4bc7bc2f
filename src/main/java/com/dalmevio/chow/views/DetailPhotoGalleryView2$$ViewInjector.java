/*
 * Binds DetailPhotoGalleryView2's four view fields, including the "more" title link, to views
 * found by id in the inflated layout, and reset clears all four. inject must run before
 * DetailPhotoGalleryView2 uses those fields.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailPhotoGalleryView2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailPhotoGalleryView2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    target.mLlPhotoContainer = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.hs_grallery, "field 'mHsGrallery'");
    target.mHsGrallery = (HorizontalScrollView) view;

    view = finder.findRequiredView(source, R.id.tv_title_temp, "field 'tvTitleTemp'");
    target.tvTitleTemp = (TextView) view;

    // tv_title_more is looked up as required, so the layout bound here must contain it even when
    // the link stays hidden.
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'");
    target.tvTitleMore = (TextView) view;
  }

  public static void reset(DetailPhotoGalleryView2 target) {
    target.mLlPhotoContainer = null;
    target.mHsGrallery = null;
    target.tvTitleTemp = null;
    target.tvTitleMore = null;
  }
}
