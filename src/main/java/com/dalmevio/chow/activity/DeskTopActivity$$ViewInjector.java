/*
 * Binds DeskTopActivity's four view fields to layout views by id in inject, and nulls them again
 * in reset. inject needs the layout to be in place already, and each cast assumes the view is of
 * that field's type.
 */
package com.dalmevio.chow.activity;

import android.view.View;
import com.dalmevio.chow.view.FloatView;
import com.dalmevio.chow.view.MyGridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DeskTopActivity$$ViewInjector {
  /**
   * Binds each view from the layout to its field; findRequiredView throws if an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final DeskTopActivity target, Object source) {
    View view;
    // The string names the field in the error that findRequiredView throws when this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
    target.tvSelected = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_desktop, "field 'gvDesktop'");
    target.gvDesktop = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.float_view, "field 'floatView'");
    target.floatView = (FloatView) view;
  }

  /** Clears every field bound in inject. */
  public static void reset(DeskTopActivity target) {
    target.tvSelected = null;
    target.gvDesktop = null;
    target.rlSearch = null;
    target.floatView = null;
  }
}
