/*
 * Fills the two views of a GroupAdapter row holder, the icon and the name, by required lookup of
 * their ids in the source. reset sets both fields back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class GroupAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GroupAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_group_icon, "field 'ivGroupIcon'");
    target.ivGroupIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = (TextView) view;
  }

  public static void reset(GroupAdapter.ViewHolder target) {
    target.ivGroupIcon = null;
    target.tvGroupName = null;
  }
}
