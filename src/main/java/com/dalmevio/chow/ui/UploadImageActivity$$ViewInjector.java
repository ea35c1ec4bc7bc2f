/*
 * Fills the seven view fields that UploadImageActivity marks with @InjectView, including the
 * camera and album buttons and the photo grid. inject finds each id in source through the Finder
 * and casts it to the field's type, and reset puts all seven back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.MyGridView;

public class UploadImageActivity$$ViewInjector {
  /**
   * A cast fails if the layout gives an id a different widget class, and the quoted field name
   * labels the error for a missing view.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.UploadImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera'");
    target.ivCamera = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_album, "field 'ivAlbum'");
    target.ivAlbum = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = (MyGridView) view;
  }

  public static void reset(com.dalmevio.chow.ui.UploadImageActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.ivCamera = null;
    target.ivAlbum = null;
    target.gvPhoto = null;
  }
}
