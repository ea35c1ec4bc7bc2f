/*
 * Binds the traffic view's three image buttons. inject looks up each required view by id in the
 * source and stores it in the target's field. It also sets a click listener on each view that
 * forwards the tapped view to the matching target method for subway, bus or nearby. reset nulls
 * the three fields but leaves the listeners in place.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailTrafficNearbyView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailTrafficNearbyView target, Object source) {
    // Each description names both the field and the method it feeds, so a missing id reports both
    // bindings.
    View view = finder.findRequiredView(source, R.id.iv_subway, "field 'ivSubway' and method 'onClickSubway'");
    target.ivSubway = (ImageView) view;
    // Each listener holds the final target and calls only its own handler, so the three images
    // never share a handler.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickSubway(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bus, "field 'ivBus' and method 'onClickBus'");
    target.ivBus = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickBus(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_nearby, "field 'ivNearby' and method 'onClickNearby'");
    target.ivNearby = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickNearby(p0);
        }
      });
  }

  public static void reset(com.dalmevio.chow.views.DetailTrafficNearbyView target) {
    target.ivSubway = null;
    target.ivBus = null;
    target.ivNearby = null;
  }
}
