/*
 * Binds DetailOnlyTextView's single tvHeaderName field to the required tv_header_name view in a
 * source, and reset sets it back to null.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailOnlyTextView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailOnlyTextView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = (TextView) view;
  }

  public static void reset(DetailOnlyTextView target) {
    target.tvHeaderName = null;
  }
}
