/*
 * Fills the eight view fields of NotificationStatusChangeAdapter.ViewHolder by looking up each id
 * in source and casting the view to the field's type: one CircleImageView, five TextViews, one
 * RelativeLayout and one FlagCircleImageView. reset sets all eight back to null. findRequiredView
 * is given a field description for the case where an id is not found.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class NotificationStatusChangeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationStatusChangeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_pic, "field 'mCivPic'");
    target.mCivPic = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.hv_user_name, "field 'mHvUserName'");
    target.mHvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.hv_company, "field 'mHvCompany'");
    target.mHvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.hv_user_view, "field 'mHvUserView'");
    target.mHvUserView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_change_noti, "field 'mTvChangeNoti'");
    target.mTvChangeNoti = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house, "field 'mTvHouse'");
    target.mTvHouse = (TextView) view;
    view = finder.findRequiredView(source, R.id.hv_create_time, "field 'mHvCreateTime'");
    target.mHvCreateTime = (TextView) view;
    // The agent head is cast to FlagCircleImageView, the type getView needs for
    // fillCircleHeadView.
    view = finder.findRequiredView(source, R.id.fciv_agent_head, "field 'mFcivAgentHead'");
    target.mFcivAgentHead = (FlagCircleImageView) view;
  }

  public static void reset(NotificationStatusChangeAdapter.ViewHolder target) {
    target.mCivPic = null;
    target.mHvUserName = null;
    target.mHvCompany = null;
    target.mHvUserView = null;
    target.mTvChangeNoti = null;
    target.mTvHouse = null;
    target.mHvCreateTime = null;
    target.mFcivAgentHead = null;
  }
}
