/*
 * Binds the share_name and share_address text views of a location row to its ViewHolder after the
 * BaseViewHolder fields, and nulls both on reset; a missing id makes findRequiredView fail naming
 * the field.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder$$ViewInjector;

public class ChatLocationAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatLocationAdapter.ViewHolder target, Object source) {
    BaseViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.share_name, "field 'mShareName'");
    target.mShareName = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_address, "field 'mShareAddress'");
    target.mShareAddress = (TextView) view;
  }

  public static void reset(ChatLocationAdapter.ViewHolder target) {
    BaseViewHolder$$ViewInjector.reset(target);

    target.mShareName = null;
    target.mShareAddress = null;
  }
}
