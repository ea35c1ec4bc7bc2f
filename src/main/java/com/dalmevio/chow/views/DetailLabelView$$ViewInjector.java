/*
 * Binds the label text and label grid of a DetailLabelView to their layout ids. reset sets both
 * fields back to null.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailLabelView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailLabelView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'");
    target.mTvLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_label, "field 'mGvLabel'");
    target.mGvLabel = (GridView) view;
  }

  public static void reset(DetailLabelView target) {
    target.mTvLabel = null;
    target.mGvLabel = null;
  }
}
