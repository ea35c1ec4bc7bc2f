/*
 * Holds twelve public view references for one message row, filled by
 * BaseViewHolder$$ViewInjector.inject and cleared by its reset.
 */
package com.dalmevio.chow.im.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class BaseViewHolder {
	/**
	 * Each annotation's id must match the id the injector looks up for the same field, and the
	 * field's type must fit the view that id inflates, or the injector's cast fails.
	 */
	@InjectView(R.id.tv_sendtime)
	public TextView mTvSendtime;
	@InjectView(R.id.iv_userhead)
	public CircleImageView mIvUserhead;
	@InjectView(R.id.target_empty)
	public View mTargetEmpty;
	@InjectView(R.id.ll_userhead)
	public LinearLayout mLlUserhead;
	@InjectView(R.id.me_empty)
	public View mMeEmpty;
	@InjectView(R.id.iv_userhead_me)
	public CircleImageView mIvUserheadMe;

	@InjectView(R.id.ll_userhead_me)
	public LinearLayout mLlUserheadMe;
	@InjectView(R.id.rl_main_content)
	public RelativeLayout mRlMainContent;
	@InjectView(R.id.tv_extra)
	public TextView mTvExtra;

	@InjectView(R.id.content_layout)
	public LinearLayout mContentLayout;
	@InjectView(R.id.pb_send)
	public ProgressBar mPbSend;

	@InjectView(R.id.failure)
	public ImageView mFailure;

}
