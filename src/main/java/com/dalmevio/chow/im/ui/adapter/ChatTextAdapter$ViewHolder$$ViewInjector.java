/*
 * Binds the tv_comment and tv_alter_info views of a text chat row to ChatTextAdapter.ViewHolder.
 * It runs the base holder injector first, so the base holder's views are set before these two.
 * reset clears the base fields first and then these two.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder$$ViewInjector;

public class ChatTextAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ChatTextAdapter.ViewHolder target, Object source)
  {
    BaseViewHolder$$ViewInjector.inject(finder, target, source);
    // findRequiredView fails, naming the quoted field, when the inflated row has no view with this
    // id.
    View view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = (TextView) view;
    View view1 = finder.findRequiredView(source, R.id.tv_alter_info, "field 'mTvAlterInfo'");
    target.mTvAlterInfo = (TextView) view1;
  }

  public static void reset(ChatTextAdapter.ViewHolder target)
  {
    BaseViewHolder$$ViewInjector.reset(target);
    target.mTvComment = null;
    target.mTvAlterInfo = null;
  }
}
