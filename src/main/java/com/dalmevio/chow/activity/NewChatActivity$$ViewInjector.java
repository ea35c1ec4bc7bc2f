/*
 * Ties the chat screen's views to NewChatActivity's fields. inject finds each id in source through
 * the finder and casts it to its field's type, and reset sets those same fields back to null. The
 * layout must be in place before inject runs, since every lookup is required.
 */
package com.dalmevio.chow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class NewChatActivity$$ViewInjector {
  /**
   * Binds each view from the layout to its field; findRequiredView throws if an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final NewChatActivity target, Object source) {
    View view;
    // The description string names the field in the error thrown when this id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_topcontainer, "field 'rlTopcontainer'");
    // If a view of another class has this id, the cast throws ClassCastException.
    target.rlTopcontainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_chat_container, "field 'llChatContainer'");
    target.llChatContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_gotologin, "field 'tvGotologin'");
    target.tvGotologin = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_error, "field 'llError'");
    target.llError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
  }

  /** Clears every field bound in inject. */
  public static void reset(NewChatActivity target) {
    // After reset these fields read null, so nothing may touch the views until inject runs again.
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.llRight = null;
    target.rlTopcontainer = null;
    target.llChatContainer = null;
    target.tvGotologin = null;
    target.llError = null;
    target.llBack = null;
  }
}
