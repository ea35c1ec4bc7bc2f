/*
 * Binds DetailExpandableTextView's title, content, expand and divider views plus its
 * ExpandableTextView by id from a source, assigning each to the matching field; reset returns all
 * five fields to null so the target no longer references that layout.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.ExpandableTextView;

public class DetailExpandableTextView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DetailExpandableTextView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand'");
    target.tvExpand = (TextView) view;
    view = finder.findRequiredView(source, R.id.eptv_update, "field 'eptvUpdate'");
    // eptv_update is cast to the app's ExpandableTextView widget rather than a plain TextView.
    target.eptvUpdate = (ExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = view;
  }

  public static void reset(DetailExpandableTextView target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvExpand = null;
    target.eptvUpdate = null;
    target.viewDivider = null;
  }
}
