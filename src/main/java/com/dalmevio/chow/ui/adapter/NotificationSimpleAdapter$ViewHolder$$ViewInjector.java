/*
 * Fills the five view fields of NotificationSimpleAdapter.ViewHolder by looking up each id in
 * source and casting the view to the field's type. reset sets the same five fields back to null.
 * findRequiredView is given a field description for the case where an id is not found.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class NotificationSimpleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationSimpleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_icon, "field 'typeIcon'");
    target.typeIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_notify, "field 'tvNotify'");
    target.tvNotify = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (LinearLayout) view;
  }

  /**
   * Drops the view references held by the holder.
   */
  public static void reset(NotificationSimpleAdapter.ViewHolder target) {
    target.typeIcon = null;
    target.tvNotify = null;
    target.llContainer = null;
    target.tvTime = null;
    target.contentView = null;
  }
}
