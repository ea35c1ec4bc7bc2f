/*
 * Binds the four view fields of ImageCategoryAdapter.ViewHolder to a category row's views and
 * clears them again. inject is reached through ButterKnife.inject in the holder's constructor, and
 * reset nulls each field.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * View binding for {@link ImageCategoryAdapter.ViewHolder}.
 */
public class ImageCategoryAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id fails with an error naming the quoted field. A view of another class fails at the
   * cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final ImageCategoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_first_image, "field 'mIvFirstImage'");
    target.mIvFirstImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'mTvCategoryName'");
    target.mTvCategoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_image_count, "field 'mTvImageCount'");
    target.mTvImageCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_is_select, "field 'mIvIsSelect'");
    target.mIvIsSelect = (ImageView) view;
  }

  public static void reset(ImageCategoryAdapter.ViewHolder target) {
    target.mIvFirstImage = null;
    target.mTvCategoryName = null;
    target.mTvImageCount = null;
    target.mIvIsSelect = null;
  }
}
