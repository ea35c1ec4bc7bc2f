/*
 * Profile screen shown when no user is logged in. It offers a fading header, the app version, an
 * update banner, and actions to log in, register, send feedback, rate the app in a market, share
 * it and phone an agent. onCreate builds the view tree through FadingActionBarHelper before
 * injecting views, then fills the static data and starts an upgrade check. checkUpdateBack later
 * reads "update" from mModel and reveals the banner. Two bottom popups, one for rating and one for
 * sharing, are created once in onCreate and shown on demand. The back key closes them before the
 * default back handling, and activity results are passed to the share adapter.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AppInfoEntity;
import com.dalmevio.chow.entity.UpdateEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.ui.adapter.EvaluateAdapter;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.listener.MarketItemClickListener;
import com.dalmevio.chow.ui.listener.ShareItemClickListener;
import com.dalmevio.chow.ui.share.ShareControlEntity;
import com.dalmevio.chow.ui.share.ShareManager;
import com.dalmevio.chow.ui.share.detail.AppShareImpl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;
import com.dalmevio.chow.util.AppInfoUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.ExpandableTextView;
import com.manuelpeinado.fadingactionbar.FadingActionBarHelper;

import java.util.List;

public class UnLoginActivity extends BaseActivity<LoginControl> implements
		View.OnClickListener {

	@InjectView(R.id.tv_update_btn)
	TextView mTvUpdateBtn;

	@InjectView(R.id.tv_version_number)
	TextView mTvVersionNumber;

	@InjectView(R.id.tv_content)
	TextView mTvContent;

	@InjectView(R.id.ib_expand)
	ImageButton mIbExpand;

	@InjectView(R.id.eptv_update)
	ExpandableTextView mEptvUpdate;

	@InjectView(R.id.ll_update)
	LinearLayout mLlUpdate;

	@InjectView(R.id.tv_evaluate)
	TextView mTvEvaluate;

	@InjectView(R.id.tv_share_app)
	TextView mTvShareApp;

	@InjectView(R.id.tv_feedBack)
	TextView mTvFeedBack;

	@InjectView(R.id.tv_version)
	TextView mTvVersion;

	@InjectView(R.id.image_header)
	ImageView mImageHeader;

	@InjectView(R.id.btn_login)
	Button mBtnLogin;

	@InjectView(R.id.tv_regist)
	TextView mTvRegist;

	@InjectView(R.id.tv_phone_num)
	TextView mTvPhoneNum;

	private static final int GO_TO_LOGIN = 100;

	private BottomGirdActionView scoreBottomView;

	private BottomGirdActionView shareBottomView;

	/**
	 * Null until the share popup is first shown and replaced on every showing. onActivityResult
	 * therefore checks it before forwarding.
	 */
	private ShareAdapter mShareAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化actionbar滑动
		final FadingActionBarHelper helper = (FadingActionBarHelper) new FadingActionBarHelper()
				.actionBarBackground(R.drawable.actionbar_bg)
				.headerLayout(R.layout.head)
				.contentLayout(R.layout.activity_un_login)
				.headerOverlayLayout(R.layout.head_overlay);
		helper.setChangeActionBarbackgroupEnable(false);
		// The helper composes the header, the overlay and activity_un_login into one view. It has
		// to be set as content before ButterKnife.inject, which finds the views inside it.
		setContentView(helper.createView(this));
		helper.initActionBar(this);

		ButterKnife.inject(this);
		initActionBar(true, null);
		initViewData();

		initBottomGirdView();
	}

	@Override
	protected void onNewIntent(Intent data) {
		super.onNewIntent(data);
		// 将活动栈格式化
		Intent intent = new Intent(this, NewProfileActivity.class);
		intent.putExtra("type", data.getIntExtra("type", -1));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// 关闭该活动
		finish();
	}

	/**
	 * 给控件添加数据
	 */
	private void initViewData() {

		// 版本号
		PackageManager manager = getPackageManager();
		PackageInfo info = null;
		// Looking up this app's own package. If the lookup fails, the exception is swallowed, info
		// stays null, and the version text keeps its layout value.
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (info != null) {
			mTvVersion.setText(String.format(
					getString(R.string.user_bottom_tip1), info.versionName));
		}

		// 为注册按钮加下划线
		mTvRegist.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
		// be switched back on afterwards.
		mTvRegist.getPaint().setAntiAlias(true);

		// 检测版本更新
		mControl.checkAppUpgrade();

		// 给分享 评价等按钮设置监听器
		mTvEvaluate.setOnClickListener(this);
		mTvShareApp.setOnClickListener(this);
		mTvPhoneNum.setOnClickListener(this);

	}

	/**
	 * 点击去登录
	 * 
	 * @param btn
	 */
	@OnClick(R.id.btn_login)
	public void onLoginClick(Button btn) {
		Intent intent = new Intent(this, NewStyleLoginActivity.class);
		// The "from_unlogin" extra tells the login screen that it was opened from here.
		intent.putExtra("from_unlogin", true);
		startActivity(intent);
	}

	/**
	 * 注册
	 * 
	 * @param textView
	 */
	@OnClick(R.id.tv_regist)
	public void onRegistClick(TextView textView) {
		Intent intent = new Intent(this, RegisteStep1Activity.class);
		startActivity(intent);
	}

	/**
	 * 点击反馈
	 * 
	 * @param tv
	 */
	@OnClick(R.id.tv_feedBack)
	public void onFeedBackClick(TextView tv) {
		DefaultSharePrefrence sharePref = (DefaultSharePrefrence) getSharePrefence(DefaultSharePrefrence.class);
		// The stored value is parsed as a long id, so a non-numeric value throws
		// NumberFormatException.
		long improtant_user_id = Long.valueOf(sharePref.fangshixiong_im());
		UserEntity userEntity = UserEntity.findById(UserEntity.class,
				improtant_user_id);
		NavigateManager.Chat.gotoChat(this, userEntity);
	}

	/**
	 * 检查版本返回
	 */
	public void checkUpdateBack() {
		// Reads the upgrade result stored under "update". The banner layout stays hidden until
		// this runs.
		final UpdateEntity entity = (UpdateEntity) mModel.get("update");
		mLlUpdate.setVisibility(View.VISIBLE);
		mTvVersionNumber.setText(String.format(
				getString(R.string.download_title_version),
				entity.getNew_version()));
		mEptvUpdate.setText(entity.getDesc());

		// The listener captures the final entity and passes its version and download URL to the
		// application's update routine.
		mTvUpdateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EallApplication.getInstance().update(entity.getNew_version(),
						entity.getUrl());
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Only the three ids registered in initViewData are handled, and any other id is ignored.
		switch (view.getId()) {
		case R.id.tv_evaluate:
			showMarketScoreView();
			break;
		case R.id.tv_share_app:
			showShareView();
			break;
		case R.id.tv_phone_num:
			dailChowAgent();
			break;
		}

	}

	/**
	 * 给chow管家打电话
	 */
	public void dailChowAgent() {

		// The number is read from the displayed text when the view is clicked. The call starts
		// only after the user confirms the dialog.
		final String phoneNum = mTvPhoneNum.getText().toString();
		TipDialog.onWarningDialog(this, "确认拨打电话？", "提示", "拨打",
				new TipDialog.SureListener() {

					@Override
					public void onClick(View view) {

						if (phoneNum != null) {
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + phoneNum));
							UnLoginActivity.this.startActivity(intent);
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the share adapter only once the share popup has been shown at least once.
		super.onActivityResult(requestCode, resultCode, data);
		// 分享
		if (mShareAdapter != null) {
			mShareAdapter.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 初始化底部评论和分享弹出框
	 */
	private void initBottomGirdView() {

		// 初始化评论弹出框
		initScoreView();
		// 初始化分享弹出框
		initShareView();
	}

	/**
	 * 初始化评分窗
	 */
	private void initScoreView() {
		scoreBottomView = new BottomGirdActionView(this, true,
				getString(R.string.point_select_market));
		scoreBottomView.attachView();
	}

	/**
	 * 初始化分享窗
	 */
	private void initShareView() {
		shareBottomView = new BottomGirdActionView(this, false,
				getString(R.string.share), true);

		shareBottomView.attachView();
	}

	/**
	 * 显示评论窗(底部)
	 */
	private void showMarketScoreView() {
		// Rating needs at least one installed market app. When the query returns none, a toast is
		// shown instead of the popup.
		if (scoreBottomView != null) {
			// 渠道列表
			List<AppInfoEntity> appInfoList = AppInfoUtil.queryAppInfo(this);
			if (appInfoList.isEmpty()) {
				TipTool.onCreateToastDialog(this,
						getString(R.string.no_market));
			} else {
				EvaluateAdapter mEvaluateAdapter = new EvaluateAdapter(this,
						appInfoList);
				scoreBottomView.show(mEvaluateAdapter,
						new MarketItemClickListener(this));
			}
		}
	}

	/**
	 * 显示分享窗(底部）
	 */
	private void showShareView() {
		if (shareBottomView != null) {
			// A fresh adapter is built on each showing, so onActivityResult always reaches the
			// most recent one.
			ShareManager manager = new ShareManager(this);
			List<ShareControlEntity> listData = manager.fillData();
			mShareAdapter = new ShareAdapter<>(this, listData,
					new AppShareImpl());
			shareBottomView.show(mShareAdapter, new ShareItemClickListener());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press that closes a popup is consumed. Otherwise the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (back()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean back() {
		boolean processed = false;
		// The share popup is checked first, and only one popup is hidden per press.
		if (shareBottomView != null && shareBottomView.isShow()) {
			shareBottomView.hide();
			processed = true;
		} else if (scoreBottomView != null && scoreBottomView.isShow()) {
			scoreBottomView.hide();
			processed = true;
		}
		return processed;
	}

}
