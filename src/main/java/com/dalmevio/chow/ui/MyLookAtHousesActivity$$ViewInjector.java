/*
 * Binds the activity's view fields to views found by id in a given source, and clears them again.
 * inject looks up each required view through the ButterKnife finder, casts it to the field's
 * declared widget type and stores it in the target. It also routes clicks on the back icon to the
 * target's backOperation. reset sets the same thirteen fields back to null, so inject must run
 * after the layout holding these ids exists.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MyLookAtHousesActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.MyLookAtHousesActivity target, Object source)
  {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // for that failure; the view is then cast, so a widget of another type fails at the cast.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'backOperation'");
    target.mIvBack = (android.widget.ImageView)view;
    // The anonymous listener captures target, which is why the parameter is final; each tap on the
    // back icon only forwards to backOperation.
    view.setOnClickListener(new android.view.View.OnClickListener()
      {
        @Override
        public void onClick(android.view.View p0)
        {
          target.backOperation();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_house_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRlTitleBar'");
    target.mRlTitleBar = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.rb_left, "field 'mRbLeft'");
    target.mRbLeft = (android.widget.RadioButton)view;
    view = finder.findRequiredView(source, R.id.rb_right, "field 'mRbRight'");
    target.mRbRight = (android.widget.RadioButton)view;
    view = finder.findRequiredView(source, R.id.rg_container, "field 'mRgContainer'");
    target.mRgContainer = (android.widget.RadioGroup)view;
    view = finder.findRequiredView(source, R.id.lv_with_look, "field 'mLvWithLook'");
    target.mLvWithLook = (android.widget.ListView)view;
    view = finder.findRequiredView(source, R.id.rl_with_look_fail, "field 'mRlWithLookFail'");
    target.mRlWithLookFail = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.rl_with_look_container, "field 'mRlWithLookContainer'");
    target.mRlWithLookContainer = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.fl_rootview, "field 'mFlRootview'");
    target.mFlRootview = (android.widget.FrameLayout)view;
    view = finder.findRequiredView(source, R.id.ll_content_type, "field 'mLlContentType'");
    target.mLlContentType = (android.widget.LinearLayout)view;
    view = finder.findRequiredView(source, R.id.tv_with_look_hint, "field 'mTvWithLookHint'");
    target.mTvWithLookHint = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.iv_with_look_hint, "field 'mIvWithLookHint'");
    target.mIvWithLookHint = (android.widget.ImageView)view;
  }

  /**
   * Clears every field that inject set, so the activity stops holding the views; the back icon's
   * click listener is not removed here.
   */
  public static void reset(com.dalmevio.chow.ui.MyLookAtHousesActivity target)
  {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlTitleBar = null;
    target.mRbLeft = null;
    target.mRbRight = null;
    target.mRgContainer = null;
    target.mLvWithLook = null;
    target.mRlWithLookFail = null;
    target.mRlWithLookContainer = null;
    target.mFlRootview = null;
    target.mLlContentType = null;
    target.mTvWithLookHint = null;
    target.mIvWithLookHint = null;
  }
}
