/*
 * Binds the photo and delete-button image views of an UploadImageGridAdapter cell holder by id,
 * and nulls both on reset.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class UploadImageGridAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup requires its id to be present in source; a missing id fails with the quoted field
   * description.
   */
  public static void inject(ButterKnife.Finder finder, final UploadImageGridAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_photo, "field 'ivItemPhoto'");
    target.ivItemPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) view;
  }

  public static void reset(UploadImageGridAdapter.ViewHolder target) {
    target.ivItemPhoto = null;
    target.ivDelete = null;
  }
}
