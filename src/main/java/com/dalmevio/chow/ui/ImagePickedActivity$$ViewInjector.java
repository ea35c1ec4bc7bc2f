/*
 * Binds the grid and pick button of ImagePickedActivity to views found by id in the given source,
 * and routes button clicks to its pickOnClick handler; reset clears both fields again.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ImagePickedActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ImagePickedActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_added_images, "field 'mGvAddedImages'");
    target.mGvAddedImages = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.btn_pick_image, "field 'mBtnPickImage' and method 'pickOnClick'");
    target.mBtnPickImage = (android.widget.Button) view;
    // The listener passes the clicked view on, so pickOnClick can switch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) { 
          target.pickOnClick(p0);
        }
      }
    );
  }

  public static void reset(ImagePickedActivity target) {
    target.mGvAddedImages = null;
    target.mBtnPickImage = null;
  }
}
