/*
 * Binds the views of the logged-out profile screen to UnLoginActivity's fields by resource id. It
 * attaches click listeners for feedback, login and register, each of which passes the clicked
 * view, cast to its declared type, to the matching handler. reset nulls the same fourteen fields.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.ExpandableTextView;

public class UnLoginActivity$$ViewInjector {
  /**
   * Each lookup throws if the id is missing from the inflated layout. The quoted text names the
   * field, and any handler, for that error.
   */
  public static void inject(ButterKnife.Finder finder, final UnLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_update_btn, "field 'mTvUpdateBtn'");
    target.mTvUpdateBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_version_number, "field 'mTvVersionNumber'");
    target.mTvVersionNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ib_expand, "field 'mIbExpand'");
    target.mIbExpand = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.eptv_update, "field 'mEptvUpdate'");
    target.mEptvUpdate = (ExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate'");
    target.mLlUpdate = (LinearLayout) view;
    // Evaluate, share and phone views get no listener here. The activity registers itself for them
    // in initViewData.
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate'");
    target.mTvEvaluate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_share_app, "field 'mTvShareApp'");
    target.mTvShareApp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_feedBack, "field 'mTvFeedBack' and method 'onFeedBackClick'");
    target.mTvFeedBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0
        ) {
          // p0 is the view this listener was set on, so the cast to TextView matches the field
          // type.
          target.onFeedBackClick((TextView) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_header, "field 'mImageHeader'");
    target.mImageHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLoginClick'");
    target.mBtnLogin = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0
        ) {
          // The login view is declared as a Button, so its handler receives it as a Button.
          target.onLoginClick((Button) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onRegistClick'");
    target.mTvRegist = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0
        ) {
          target.onRegistClick((TextView) p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = (TextView) view;
  }

  /**
   * Clears every field assigned by inject so the views can be released with the layout.
   */
  public static void reset(UnLoginActivity target) {
    target.mTvUpdateBtn = null;
    target.mTvVersionNumber = null;
    target.mTvContent = null;
    target.mIbExpand = null;
    target.mEptvUpdate = null;
    target.mLlUpdate = null;
    target.mTvEvaluate = null;
    target.mTvShareApp = null;
    target.mTvFeedBack = null;
    target.mTvVersion = null;
    target.mImageHeader = null;
    target.mBtnLogin = null;
    target.mTvRegist = null;
    target.mTvPhoneNum = null;
  }
}
