/*
 * Binds the preview image of ImagePreviewActivity by id and makes a click on it call onClickImage;
 * reset clears the field.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ImagePreviewActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ImagePreviewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_preview, "field 'mImagePreview' and method 'onClickImage'");
    target.mImagePreview = (android.widget.ImageView) view;
    // The clicked view is not passed on, since onClickImage takes no argument.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) { 
          target.onClickImage();
        }
      }
    );
  }

  public static void reset(ImagePreviewActivity target) {
    target.mImagePreview = null;
  }
}
