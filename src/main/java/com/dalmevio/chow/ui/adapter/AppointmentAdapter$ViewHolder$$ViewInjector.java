/*
 * Binds each view field of AppointmentAdapter.ViewHolder to the child view with the matching id
 * under a source object, and clears those fields again. inject looks up thirteen views through the
 * ButterKnife Finder and casts each one to the field's declared type. reset sets the same thirteen
 * fields to null, so the holder stops referring to the row's views.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class AppointmentAdapter$ViewHolder$$ViewInjector
{
  /**
   * One local variable is reused for every lookup. The description string passed to
   * findRequiredView names the field, so the error ButterKnife reports for a missing view points
   * at that field. Each cast must match the widget type in the inflated layout, or the assignment
   * throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, AppointmentAdapter.ViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.app_user_name, "field 'mAppUserName'");
    target.mAppUserName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.app_company, "field 'mAppCompany'");
    target.mAppCompany = ((TextView)view);
    view = finder.findRequiredView(source, R.id.bonus_unit, "field 'mBonusUnit'");
    target.mBonusUnit = ((TextView)view);
    view = finder.findRequiredView(source, R.id.app_bonus_view, "field 'mAppBonusView'");
    target.mAppBonusView = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.app_appointment_status, "field 'mAppAppointmentStatus'");
    target.mAppAppointmentStatus = ((TextView)view);
    view = finder.findRequiredView(source, R.id.app_date, "field 'mAppDate'");
    target.mAppDate = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'");
    target.mTvNote = ((TextView)view);
    view = finder.findRequiredView(source, R.id.app_accept, "field 'mAppAccept'");
    target.mAppAccept = ((TextView)view);
    view = finder.findRequiredView(source, R.id.app_cancel, "field 'mAppCancel'");
    target.mAppCancel = ((ImageButton)view);
    view = finder.findRequiredView(source, R.id.app_status_text, "field 'mAppStatusText'");
    target.mAppStatusText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.create_time, "field 'mCreateTime'");
    target.mCreateTime = ((TextView)view);
    // The agent head is cast to the app's own circle image widget, so the layout must declare that
    // class for iv_agent_head.
    view = finder.findRequiredView(source, R.id.iv_agent_head, "field 'mIvAgentHead'");
    target.mIvAgentHead = ((FlagCircleImageView)view);
  }

  /**
   * Each field assigned in inject is nulled here. A field added to inject needs a matching line in
   * this method.
   */
  public static void reset(AppointmentAdapter.ViewHolder target)
  {
    target.mAppUserName = null;
    target.mAppCompany = null;
    target.mBonusUnit = null;
    target.mAppBonusView = null;
    target.mAppAppointmentStatus = null;
    target.mAppDate = null;
    target.mTvPrice = null;
    target.mTvNote = null;
    target.mAppAccept = null;
    target.mAppCancel = null;
    target.mAppStatusText = null;
    target.mCreateTime = null;
    target.mIvAgentHead = null;
  }
}
