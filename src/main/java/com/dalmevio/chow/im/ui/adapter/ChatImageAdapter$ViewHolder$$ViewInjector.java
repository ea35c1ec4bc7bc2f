/*
 * Binds the image_view of an image-message row to its ViewHolder after the shared BaseViewHolder
 * fields, and nulls it on reset.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder$$ViewInjector;

public class ChatImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatImageAdapter.ViewHolder target, Object source) {
    BaseViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = (ImageView) view;
  }

  public static void reset(ChatImageAdapter.ViewHolder target) {
    BaseViewHolder$$ViewInjector.reset(target);

    target.mImageView = null;
  }
}
