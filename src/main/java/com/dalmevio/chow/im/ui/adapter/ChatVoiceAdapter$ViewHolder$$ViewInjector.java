/*
 * Binds the tv_time_me, tv_voice_content, content_layout, unread and tv_time views of a voice chat
 * row to ChatVoiceAdapter.ViewHolder, after the base holder injector runs. reset nulls the base
 * fields first and then these five.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder$$ViewInjector;

public class ChatVoiceAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ChatVoiceAdapter.ViewHolder target, Object source)
  {
    BaseViewHolder$$ViewInjector.inject(finder, target, source);
    View view = finder.findRequiredView(source, R.id.tv_time_me, "field 'mTvTimeMe'");
    target.mTvTimeMe = (TextView) view;
    View view1 = finder.findRequiredView(source, R.id.tv_voice_content, "field 'mTvVoiceContent'");
    target.mTvVoiceContent = (TextView) view1;
    View view2 = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = (LinearLayout) view2;
    // Each cast must match the view type in the layout. A view of another type under the same id
    // throws ClassCastException here.
    View view3 = finder.findRequiredView(source, R.id.unread, "field 'mUnread'");
    target.mUnread = (ImageView) view3;
    View view4 = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view4;
  }

  public static void reset(ChatVoiceAdapter.ViewHolder target)
  {
    BaseViewHolder$$ViewInjector.reset(target);
    target.mTvTimeMe = null;
    target.mTvVoiceContent = null;
    target.mContentLayout = null;
    target.mUnread = null;
    target.mTvTime = null;
  }
}
