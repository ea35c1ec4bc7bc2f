/*
 * Binds the layout's iv_bg view to Splash1.mIvBg through ButterKnife's finder, which fails when
 * the view is absent; reset clears the reference again.
 */
package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class Splash1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Splash1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = (ImageView) view;
  }

  public static void reset(Splash1 target) {
    target.mIvBg = null;
  }
}
