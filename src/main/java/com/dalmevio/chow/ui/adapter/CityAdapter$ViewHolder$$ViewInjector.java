/*
 * Binds the two views of a CityAdapter row holder: inject looks up the city name text and the
 * current-location icon by id and stores them in the holder, and reset clears both fields to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class CityAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_current_location, "field 'mIvCurrentLocation'");
    target.mIvCurrentLocation = (ImageView) view;
  }

  public static void reset(CityAdapter.ViewHolder target) {
    target.mTvCity = null;
    target.mIvCurrentLocation = null;
  }
}
