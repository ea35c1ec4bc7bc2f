/*
 * Binds the title-bar views of an ImagePickActivity. inject finds each required view by id in the
 * source and casts it into its field, and reset clears the same three fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ImagePickActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView raise an error naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final ImagePickActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
  }

  public static void reset(ImagePickActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
