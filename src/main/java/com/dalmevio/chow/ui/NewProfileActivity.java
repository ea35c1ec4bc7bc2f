/*
 * Profile screen showing the account's avatar and a greeting, with actions to edit account info,
 * log out or close. onCreate binds the views, builds the image options, and then updateInfo loads
 * the avatar and name from the account preferences. updateInfo also plays a three-stage entrance:
 * the name and bottom area fade in, then the avatar bounces in, then the close icon rotates into
 * place. Logging out asks for confirmation, requests logout from the control and ends the IM
 * session. finish adds a slide-out transition on every exit path.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.easeim.EallEMHelper;
import com.dalmevio.chow.im.interfaces.IMInterfaces;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.ServiceUtil;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.CircleImageView;
import com.hyphenate.EMCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class NewProfileActivity extends BaseActivity<LoginControl> {
    @InjectView(R.id.iv_close)
    ImageView mIvClose;
    @InjectView(R.id.profile_image)
    CircleImageView mProfileImage;
    @InjectView(R.id.tv_account_name)
    TextView mTvAccountName;
    @InjectView(R.id.ll_top_content)
    LinearLayout mLlTopContent;
    @InjectView(R.id.btn_edit_info)
    Button mBtnEditInfo;
    @InjectView(R.id.btn_exit)
    Button mBtnExit;
    @InjectView(R.id.ll_bottom_content)
    LinearLayout mLlBottomContent;
    @InjectView(R.id.rl_content)
    RelativeLayout mRlContent;
    @InjectView(R.id.ll_container)
    LinearLayout mLlContainer;

    private DisplayImageOptions options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_profile);
        ButterKnife.inject(this);
        // Order matters: initView hides the avatar so the animation can reveal it later, and
        // initData must build the options before updateInfo passes them to displayImage.
        initView();
        initData();
        updateInfo();



    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent reloads the avatar and name, and it replays the entrance
        // animation.
        updateInfo();
    }

    private void initView() {
        mProfileImage.setVisibility(View.GONE);
    }

    private void initAnim(){
        // One AlphaAnimation instance drives both the name and the bottom area, so both fade from
        // 0 to 1 together over 500 ms; fillAfter keeps them fully opaque.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0F,1F);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        mTvAccountName.startAnimation(alphaAnimation);
        mLlBottomContent.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Scales from zero to full size around the view's centre (0.5 of its own width and
                // height), with a bounce over 500 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0F,1F,0F,1F,
                        Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setInterpolator(new BounceInterpolator());
                // The avatar was GONE since initView and is shown only now, so it appears at the
                // start of this second stage.
                mProfileImage.setVisibility(View.VISIBLE);
                mTvAccountName.setVisibility(View.VISIBLE);
                mProfileImage.startAnimation(scaleAnimation);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Rotates the close icon from 90 to 0 degrees about its centre in 300 ms;
                        // close() plays the reverse, from 0 to 90.
                        RotateAnimation rotateAnimation = new RotateAnimation(90,0,
                                Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
                        rotateAnimation.setDuration(300);
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new AccelerateInterpolator());
                        mIvClose.startAnimation(rotateAnimation);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void initData() {
        // Fade in over 200 ms, cache in memory and on disk, and use the default head image while
        // loading, for a missing URI and on failure.
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheInMemory(true)
                .cacheOnDisc(true)//如果是false，不会在本地磁盘缓存
                .showImageOnLoading(R.drawable.default_user_head)
                .showImageForEmptyUri(R.drawable.default_user_head)
                .showImageOnFail(R.drawable.default_user_head)
                .build();
    }

    private void updateInfo() {
        // The avatar URL comes from the account preferences on every call, so edits saved there
        // show after the next onNewIntent.
        ImageLoader.getInstance().displayImage(getSharePrefence(AccountSharePreference.class).user_avatar(),
                mProfileImage, options);

        StringBuffer account = new StringBuffer(StringUtils.
                getUserNameFromAccountSharePreference(this));
        // The greeting is the stored user name followed by the new_profile_account_hello string.
        mTvAccountName.setText(account.append(getString(R.string.new_profile_account_hello)).toString());
        // Each updateInfo call restarts the whole animation chain from its first stage.
        initAnim();
    }


    @OnClick(R.id.btn_edit_info)
    public void editInfo() {
        // Records the analytics event first, then passes the current name, gender and avatar from
        // the preferences to the edit screen.
        onEvent(this, "click_personal_change_avatar");
        NavigateManager.gotoEditAccountInfoActivity(this,
                getSharePrefence(AccountSharePreference.class).user_name(),
                getSharePrefence(AccountSharePreference.class).user_gender(),
                getSharePrefence(AccountSharePreference.class).user_avatar());
    }

    @OnClick(R.id.btn_exit)
    public void exit() {
        onEvent(this, "click_personal_log_out");
        // Logout runs only when the user confirms through the dialog's sure listener; dismissing
        // the dialog does nothing.
        TipDialog.onWarningDialog(this, getString(R.string.new_profile_exit_dialog_title),
                getString(R.string.new_profile_exit_dialog_tips)
                , getString(R.string.new_profile_exit_dialog_exit),
                new TipDialog.SureListener() {

                    @Override
                    public void onClick(View v) {
                        // The control's logout is requested first, then the IM session is ended
                        // right away, without waiting for the control's result.
                        mControl.logout(NewProfileActivity.this);
                        loginoutIm();
                    }
                });
    }

    public void loginoutIm() {

        // Overwrites the imUser, nickName and avatar entries in the imInfo preferences with empty
        // strings; commit writes synchronously, and its result is not checked.
        SharedPreferences imInfo = getSharedPreferences("imInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = imInfo.edit();
        editor.putString("imUser", "");
        editor.putString("nickName", "");
        editor.putString("avatar", "");
        editor.commit();

        // All three callbacks are empty, so neither success nor an error from the IM logout
        // changes this screen.
        EallEMHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }

    @OnClick(R.id.iv_close)
    public void close() {
        // The screen finishes only when this 300 ms rotation ends, so the icon visibly turns
        // before the activity closes.
        RotateAnimation rotateAnimation = new RotateAnimation(0,90,
                Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        mIvClose.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
               finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void LogoutCallBack() {
        // After the tip is shown, the avatar is flagged for update in the account preferences.
        TipTool.onCreateTip(this, getString(R.string.new_prifile_exit));
        getSharePrefence(AccountSharePreference.class).updateAvatar(true);
        // The disconnect service starts only if the implicit action resolves to an explicit
        // intent; a null result skips it.
        Intent intent = ServiceUtil.createExplicitFromImplicitIntent(
                this, new Intent("com.dalmevio.chow.action.DISCONNECT"));
        if (null != intent) {
            startService(intent);
        }
        // Logs into IM with the current IM account and password stored in the account preferences.
        // It then starts the main screen and closes this one.
        IMInterfaces.login(this,
                getSharePrefence(AccountSharePreference.class).IMCurrentAccount(),
                getSharePrefence(AccountSharePreference.class).IMCurrentPass());
        NavigateManager.startMainActivity(NewProfileActivity.this);
        finish();
    }
    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so every exit (close, logout or back) uses the hold and
        // slide-bottom-out animations.
        overridePendingTransition(R.anim.hold_long, R.anim.slide_bottom_out);
    }
}
