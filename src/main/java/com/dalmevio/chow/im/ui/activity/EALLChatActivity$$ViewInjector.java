/*
 * Binds the chat activity's views to its fields and clears them again. inject looks up each view
 * by resource id through the ButterKnife Finder, casts it to the field's declared type and stores
 * it on the target; reset nulls the same fields. Every lookup uses the Finder's required form, so
 * a layout missing any of these ids fails injection instead of leaving a null field. inject has to
 * run after the activity's content view is set, because the lookups search the source's view tree.
 */
package com.dalmevio.chow.im.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.utils.KFPullToRefreshListView;
import com.dalmevio.chow.views.MarqueeButton;

/**
 * Holds the static inject and reset pair that ButterKnife.inject(this) and a later reset use for
 * the chat activity. The description string passed with each lookup names the field, and for back
 * also the method, so a failed lookup reports which binding had no view.
 */
public class EALLChatActivity$$ViewInjector {
  /**
   * Each step reuses the single local view before assigning it, so the order of steps does not
   * affect the result. The casts follow the field types. If a layout element's class changes
   * without the field changing, this method throws a ClassCastException during injection rather
   * than later at the point of use.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.im.ui.activity.EALLChatActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_message_btn, "field 'mSendMessageBtn'");
    target.mSendMessageBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.plus_btn, "field 'mPlusBtn'");
    target.mPlusBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.choose_face_btn, "field 'mChooseFaceBtn'");
    target.mChooseFaceBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.switch_voice_keyboard_btn, "field 'mSwitchVoiceKeyboardBtn'");
    target.mSwitchVoiceKeyboardBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.message_content_edittext, "field 'mMessageContentEdittext'");
    target.mMessageContentEdittext = (EditText) view;
    view = finder.findRequiredView(source, R.id.press_to_speak_btn, "field 'mPressToSpeakBtn'");
    target.mPressToSpeakBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.input_bottom, "field 'mInputBottom'");
    target.mInputBottom = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.bottom_bar_linearlayout, "field 'mBottomBarLinearlayout'");
    target.mBottomBarLinearlayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.input_relativelayout, "field 'mInputRelativelayout'");
    target.mInputRelativelayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.inputbar_bottom_line_layout, "field 'mInputbarBottomLineLayout'");
    target.mInputbarBottomLineLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.face_detail, "field 'faceDetail'");
    target.faceDetail = (LinearLayout) view;
    // The pager is the support-library ViewPager, so the layout element must be that class for
    // this cast to succeed.
    view = finder.findRequiredView(source, R.id.face_viewpager, "field 'face_viewpager'");
    target.face_viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.page0_select, "field 'mPage0Select'");
    target.mPage0Select = (ImageView) view;
    view = finder.findRequiredView(source, R.id.page1_select, "field 'mPage1Select'");
    target.mPage1Select = (ImageView) view;
    view = finder.findRequiredView(source, R.id.page2_select, "field 'mPage2Select'");
    target.mPage2Select = (ImageView) view;
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mViewpagerIndicator'");
    target.mViewpagerIndicator = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_pick_photo, "field 'mTvPickPhoto'");
    target.mTvPickPhoto = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTakePhoto'");
    target.mTvTakePhoto = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pick_location, "field 'mTvPickLocation'");
    target.mTvPickLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pick_location_fake, "field 'mTvPickLocationFake'");
    target.mTvPickLocationFake = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_plus_select, "field 'mLlPlusSelect'");
    target.mLlPlusSelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_plus_detail, "field 'mLlPlusDetail'");
    target.mLlPlusDetail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bottom_bar_relativelayout, "field 'mBottomBarRelativelayout'");
    target.mBottomBarRelativelayout = (RelativeLayout) view;
    // The message list is the custom pull-to-refresh list class. The layout must declare that
    // class or a subclass, otherwise the cast fails.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (KFPullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.volume, "field 'mVolume'");
    target.mVolume = (ImageView) view;
    view = finder.findRequiredView(source, R.id.voice_record_cancel_up_textview, "field 'mVoiceRecordCancelUpTextview'");
    target.mVoiceRecordCancelUpTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.voice_record_cancel_textview, "field 'mVoiceRecordCancelTextview'");
    target.mVoiceRecordCancelTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.voice_record_layout, "field 'mVoiceRecordLayout'");
    target.mVoiceRecordLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.voice_rcd_hint_rcding, "field 'mVoiceRcdHintRcding'");
    target.mVoiceRcdHintRcding = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar1'");
    target.mProgressBar1 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.voice_rcd_hint_loading, "field 'mVoiceRcdHintLoading'");
    target.mVoiceRcdHintLoading = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.voice_rcd_hint_tooshort, "field 'mVoiceRcdHintTooshort'");
    target.mVoiceRcdHintTooshort = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.voice_rcd_hint_toolong, "field 'mVoiceRcdHintToolong'");
    target.mVoiceRcdHintToolong = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rcChat_popup, "field 'mRcChatPopup'");
    target.mRcChatPopup = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.show_image_temp, "field 'mShowImageTemp'");
    target.mShowImageTemp = (ImageView) view;
    view = finder.findRequiredView(source, R.id.chat_activity_cover, "field 'mChatActivityCover'");
    target.mChatActivityCover = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chat_name, "field 'mChatName'");
    target.mChatName = (MarqueeButton) view;
    // Back is the only view here that is bound both to a field and to a method, which is why its
    // description names both bindings.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'back'");
    target.mBack = (ImageView) view;
    // The anonymous listener captures target, which is why the parameter is final. A click ignores
    // the view argument and calls the activity's back method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.back();
        }
      });
    // The call button is looked up last. The activity hides it for one special partner, so it must
    // still exist in the layout even when it is not shown.
    view = finder.findRequiredView(source, R.id.im_talk, "field 'mTalk'");
    target.mTalk = (ImageView) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the activity stops holding
   * references to these views. Only fields are cleared here; nothing is unbound from the views
   * themselves.
   */
  public static void reset(com.dalmevio.chow.im.ui.activity.EALLChatActivity target) {
    target.mSendMessageBtn = null;
    target.mPlusBtn = null;
    target.mChooseFaceBtn = null;
    target.mSwitchVoiceKeyboardBtn = null;
    target.mMessageContentEdittext = null;
    target.mPressToSpeakBtn = null;
    target.mInputBottom = null;
    target.mBottomBarLinearlayout = null;
    target.mInputRelativelayout = null;
    target.mInputbarBottomLineLayout = null;
    target.faceDetail = null;
    target.face_viewpager = null;
    target.mPage0Select = null;
    target.mPage1Select = null;
    target.mPage2Select = null;
    target.mViewpagerIndicator = null;
    target.mTvPickPhoto = null;
    target.mTvTakePhoto = null;
    target.mTvPickLocation = null;
    target.mTvPickLocationFake = null;
    target.mLlPlusSelect = null;
    target.mLlPlusDetail = null;
    target.mBottomBarRelativelayout = null;
    target.mListview = null;
    target.mVolume = null;
    target.mVoiceRecordCancelUpTextview = null;
    target.mVoiceRecordCancelTextview = null;
    target.mVoiceRecordLayout = null;
    target.mVoiceRcdHintRcding = null;
    target.mProgressBar1 = null;
    target.mVoiceRcdHintLoading = null;
    target.mVoiceRcdHintTooshort = null;
    target.mVoiceRcdHintToolong = null;
    target.mRcChatPopup = null;
    target.mShowImageTemp = null;
    target.mChatActivityCover = null;
    target.mChatName = null;
    target.mBack = null;
    target.mTalk = null;
  }
}
