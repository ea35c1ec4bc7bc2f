/*
 * Binds seventeen views of the MeActivity screen to the activity's fields of the same names, and
 * sets them all back to null in reset. inject needs the layout already in place in the given
 * source. Every lookup is required, so a layout that lacks any of these ids fails during inject
 * rather than later, when the field is first used. After reset the fields stay null until inject
 * runs again.
 */
package com.dalmevio.chow.activity;

import android.view.View;
import android.widget.Button;
import com.dalmevio.chow.view.CircularImageView;
import android.widget.LinearLayout;
import com.dalmevio.chow.view.NoScrollListView;
import android.widget.ScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MeActivity$$ViewInjector {
  /**
   * Binds each view from the layout to its field; findRequiredView throws if an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final MeActivity target, Object source) {
    View view;
    // The string after each id names the field, so the error thrown for a missing view says which
    // field could not be bound.
    view = finder.findRequiredView(source, R.id.ll_meheader, "field 'llMeheader'");
    target.llMeheader = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_listContainer, "field 'llListContainer'");
    target.llListContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_mine, "field 'lvMine'");
    // The view under lv_mine must be the custom NoScrollListView, or this cast throws
    // ClassCastException.
    target.lvMine = (NoScrollListView) view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_quit, "field 'llQuit'");
    target.llQuit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'llScan'");
    target.llScan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bt_quit, "field 'btQuit'");
    target.btQuit = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    // Likewise, iv_photo must be a CircularImageView.
    target.ivPhoto = (CircularImageView) view;
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_me, "field 'refreshMe'");
    // refresh_me must be the support library's SwipeRefreshLayout, not the platform one.
    target.refreshMe = (SwipeRefreshLayout) view;
  }

  /** Clears every field bound in inject. */
  public static void reset(MeActivity target) {
    // The order does not matter here; each field bound in inject is simply set to null.
    target.llMeheader = null;
    target.llPhoto = null;
    target.llListContainer = null;
    target.lvMine = null;
    target.scrollView = null;
    target.llQuit = null;
    target.llScan = null;
    target.tvCard = null;
    target.llCard = null;
    target.btQuit = null;
    target.tvAppVersion = null;
    target.tvCompany = null;
    target.ivPhoto = null;
    target.tvDepartment = null;
    target.tvName = null;
    target.tvTel = null;
    target.refreshMe = null;
  }
}
