/*
 * Binds and unbinds the one text view of ConfigPriceAdapter's row holder: inject finds
 * tv_config_text in the source and casts it into tvConfigText, and reset sets that field back to
 * null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ConfigPriceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfigPriceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_config_text, "field 'tvConfigText'");
    target.tvConfigText = (TextView) view;
  }

  public static void reset(ConfigPriceAdapter.ViewHolder target) {
    target.tvConfigText = null;
  }
}
