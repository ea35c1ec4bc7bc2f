/*
 * Binds the tv_comment and tv_house_content views of a house-message row to its ViewHolder after
 * the shared BaseViewHolder fields, and nulls them on reset; findRequiredView fails with the
 * quoted field name if the layout lacks either id.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder$$ViewInjector;

public class ChatHouseAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatHouseAdapter.ViewHolder target, Object source) {
    BaseViewHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_content, "field 'mTvHouseContent'");
    target.mTvHouseContent = (TextView) view;
  }

  public static void reset(ChatHouseAdapter.ViewHolder target) {
    BaseViewHolder$$ViewInjector.reset(target);

    target.mTvComment = null;
    target.mTvHouseContent = null;
  }
}
