/*
 * Binds the seven views of a conversation list row to ConversationListAdapter's holder, and
 * releases them again. inject looks up each id in the source with findRequiredView and casts the
 * result into the matching field: an avatar CircleImageView, name, company, content, time and
 * unread text views, and an authentication image. Each lookup passes the field name, which is
 * reported if the view is missing. reset sets the same seven fields back to null, so the holder
 * needs inject again before it can draw.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class ConversationListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConversationListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'mTvAgentName'");
    target.mTvAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'mTvUnread'");
    target.mTvUnread = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_authentication, "field 'ivAuthentication'");
    target.ivAuthentication = (ImageView) view;
  }

  public static void reset(ConversationListAdapter.ViewHolder target) {
    target.mAvatar = null;
    target.mTvAgentName = null;
    target.mTvCompany = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvUnread = null;
    target.ivAuthentication = null;
  }
}
