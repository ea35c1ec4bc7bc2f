/*
 * Binds MainChatFragment's view fields to the views found by ID through a ButterKnife Finder, and
 * clears them again in reset. inject must run after the fragment's views exist and before the
 * fields are used; reset sets all eleven fields back to null.
 */
package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.ColorBonusView;
import com.dalmevio.chow.widget.CircleImageView;
import com.dalmevio.chow.widget.swipemenulistview.SwipeMenuListView;

public class MainChatFragment$$ViewInjector {
  /**
   * Each lookup searches source for a required ID; the quoted text names the field in the error
   * raised when the view is absent. A view whose type does not match the field's type throws
   * ClassCastException on assignment.
   */
  public static void inject(ButterKnife.Finder finder, final MainChatFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_notification, "field 'civNotification'");
    target.civNotification = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_unread_notification_count, "field 'tvUnreadNotificationCount'");
    target.tvUnreadNotificationCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_notification_icon, "field 'rlNotificationIcon'");
    target.rlNotificationIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_icon_notification, "field 'tvIconNotification'");
    target.tvIconNotification = (TextView) view;
    view = finder.findRequiredView(source, R.id.cbv_bonus, "field 'cbvBonus'");
    target.cbvBonus = (ColorBonusView) view;
    view = finder.findRequiredView(source, R.id.rl_notification, "field 'rlNotification'");
    target.rlNotification = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.notification_divider, "field 'notificationDivider'");
    // Kept as a plain View, so no cast is needed.
    target.notificationDivider = view;
    view = finder.findRequiredView(source, R.id.smlv_conversation, "field 'smlvConversation'");
    target.smlvConversation = (SwipeMenuListView) view;
    view = finder.findRequiredView(source, R.id.iv_loading_data, "field 'ivLoadingData'");
    target.ivLoadingData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = (RelativeLayout) view;
  }

  /**
   * Dropping every reference lets the view hierarchy be released while the fragment object lives
   * on; the fields must not be used again until the next inject.
   */
  public static void reset(MainChatFragment target) {
    target.civNotification = null;
    target.tvUnreadNotificationCount = null;
    target.rlNotificationIcon = null;
    target.tvIconNotification = null;
    target.cbvBonus = null;
    target.rlNotification = null;
    target.notificationDivider = null;
    target.smlvConversation = null;
    target.ivLoadingData = null;
    target.tvNodata = null;
    target.rlNodata = null;
  }
}
