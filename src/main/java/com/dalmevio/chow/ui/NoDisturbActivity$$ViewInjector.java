/*
 * Binds the views of NoDisturbActivity's layout to its fields and wires four of them to its click
 * methods. inject finds each required view by id through the ButterKnife finder, casts it to the
 * field's type and, for the time row, cancel, confirm and back views, attaches a listener that
 * calls back into the activity. reset clears the same nine fields. inject needs the layout already
 * set, and the description passed with each id names the field and method for the library's error
 * when a view is missing.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.solok.datetime.WheelView;
import com.zcw.togglebutton.ToggleButton;

public class NoDisturbActivity$$ViewInjector
{
  /**
   * target is final so the anonymous listeners below can capture it; each listener only forwards
   * the click to the matching activity method.
   */
  public static void inject(ButterKnife.Finder finder, final NoDisturbActivity target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.tb_no_disturb, "field 'mTbNoDisturb'");
    target.mTbNoDisturb = ((ToggleButton)view1);
    View view2 = finder.findRequiredView(source, R.id.no_disturb_time, "field 'mNoDisturbTime'");
    target.mNoDisturbTime = ((TextView)view2);
    View view3 = finder.findRequiredView(source, R.id.no_disturb_rl, "field 'mNoDisturbRl' and method 'showTimePicker'");
    target.mNoDisturbRl = ((RelativeLayout)view3);
    // A tap anywhere on the time row calls showTimePicker, which takes no view argument.
    view3.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.showTimePicker();
      }
    });
    View view4 = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClickCancleTimePick'");
    target.mBtnCancel = ((Button)view4);
    // The cancel and confirm handlers are passed the clicked view to match their View parameter in
    // the activity.
    view4.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.onClickCancleTimePick(view);
      }
    });
    View view5 = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClickConfirmTimePick'");
    target.mBtnConfirm = ((Button)view5);
    view5.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.onClickConfirmTimePick(view);
      }
    });
    View view6 = finder.findRequiredView(source, R.id.wv_start, "field 'mWvStart'");
    target.mWvStart = ((WheelView)view6);
    View view7 = finder.findRequiredView(source, R.id.wv_end, "field 'mWvEnd'");
    target.mWvEnd = ((WheelView)view7);
    View view8 = finder.findRequiredView(source, R.id.ll_panel, "field 'mLlPanel'");
    target.mLlPanel = ((LinearLayout)view8);
    View view9 = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'close'");
    target.mIvBack = ((ImageView)view9);
    view9.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.close();
      }
    });
  }

  /**
   * Writes null to every field that inject set so the activity no longer holds the views; it needs
   * no finder because it only clears fields.
   */
  public static void reset(NoDisturbActivity target)
  {
    target.mTbNoDisturb = null;
    target.mNoDisturbTime = null;
    target.mNoDisturbRl = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mWvStart = null;
    target.mWvEnd = null;
    target.mLlPanel = null;
    target.mIvBack = null;
  }
}
