/*
 * Binds the photo and delete views of PickedImageAdapter.ViewHolder by id through ButterKnife's
 * Finder, and each lookup throws if its view is absent. reset sets both fields back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.SquareImageView;

public class PickedImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PickedImageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiv_photo, "field 'mQivPhoto'");
    target.mQivPhoto = (SquareImageView) view;
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'mIbDelete'");
    target.mIbDelete = (ImageView) view;
  }

  public static void reset(PickedImageAdapter.ViewHolder target) {
    target.mQivPhoto = null;
    target.mIbDelete = null;
  }
}
