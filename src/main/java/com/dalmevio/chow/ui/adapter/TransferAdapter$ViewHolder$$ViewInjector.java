/*
 * Binds the seven view fields of a TransferAdapter row holder to views found by resource id, and
 * clears them again on reset.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class TransferAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id is looked up in source through the finder and cast to the field's declared type.
   * ButterKnife's findRequiredView fails with the quoted field description when an id is absent,
   * so a row layout that lacks any of these ids fails here, not later when the row is filled.
   */
  public static void inject(ButterKnife.Finder finder, final TransferAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_line_up, "field 'tvLineUp'");
    target.tvLineUp = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_line_down, "field 'tvLineDown'");
    target.tvLineDown = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_layout_line, "field 'llLayoutLine'");
    target.llLayoutLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_event, "field 'tvEvent'");
    target.tvEvent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_layout_text, "field 'llLayoutText'");
    target.llLayoutText = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the holder no longer references the row's views.
   */
  public static void reset(TransferAdapter.ViewHolder target) {
    target.tvLineUp = null;
    target.ivLogo = null;
    target.tvLineDown = null;
    target.llLayoutLine = null;
    target.tvEvent = null;
    target.tvTime = null;
    target.llLayoutText = null;
  }
}
