/*
 * Binds the registration screen's views to the activity's fields and sends clicks to its handler
 * methods, then clears those fields again. inject looks up each id in source through the finder,
 * casts the view to its field's widget type and stores it on target. Four of the views also get a
 * click listener that calls a no-argument method on target. reset nulls the same fields, so it
 * belongs after inject, once the views are no longer needed.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class RegisteStep3Activity$$ViewInjector {
  /**
   * Each description string names the field and method involved, so the finder can report which
   * binding failed if an id is missing. A cast fails with ClassCastException if the layout's
   * widget type differs from the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.RegisteStep3Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onAvatarClick'");
    target.mIvUserAvatar = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked view p0 is ignored, so both avatar views lead to the same handler.
          target.onAvatarClick();
        }
      });
    target.mEtNickName = (EditText) finder.findRequiredView(source, R.id.et_nickName, "field 'mEtNickName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.ib_take_photo, "field 'mIbTakePhoto' and method 'onAvatarClick'");
    target.mIbTakePhoto = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAvatarClick();
        }
      });
    target.mEtConfirm = (EditText) finder.findRequiredView(source, R.id.et_confirm, "field 'mEtConfirm'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'mRbMan' and method 'onRbManCheck'");
    target.mRbMan = (RadioButton) view;
    // A click listener rather than a checked-change listener means onRbManCheck runs on every tap,
    // even when the button is already checked.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onRbManCheck();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'mRbWoman' and method 'onRbWomanCheck'");
    target.mRbWoman = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onRbWomanCheck();
        }
      });
    target.mLlSex = (RadioGroup) finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    view = finder.findRequiredView(source, R.id.root_scroll_view, "field 'mRootScrollView'");
    target.mRootScrollView = (ScrollView) view;
  }

  /**
   * Nulls exactly the nine fields inject assigned; the click listeners stay attached to the views.
   */
  public static void reset(com.dalmevio.chow.ui.RegisteStep3Activity target) {
    target.mIvUserAvatar = null;
    target.mEtNickName = null;
    target.mEtPassword = null;
    target.mIbTakePhoto = null;
    target.mEtConfirm = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mLlSex = null;
    target.mRootScrollView = null;
  }
}
