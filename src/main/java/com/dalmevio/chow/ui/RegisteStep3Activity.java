/*
 * Final registration screen: it collects an avatar, a nickname, a password typed twice and a
 * gender, checks them, and passes them to the control's registerStep3 together with the verify_key
 * and account extras from the starting intent. The avatar comes from an image-picker activity that
 * returns through onNewIntent. The first image's path is stored and shown. Submission can start
 * from the finish menu item, from the Enter key, or from the IME done action on the confirm field.
 * registerStep3CallBack closes the flow: it reconnects IM with the stored credentials, opens the
 * main activity and finishes.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.im.interfaces.IMInterfaces;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.ServiceUtil;
import com.dalmevio.chow.util.TipTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class RegisteStep3Activity extends BaseActivity<LoginControl> implements View.OnTouchListener {

    @InjectView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @InjectView(R.id.et_nickName)
    EditText mEtNickName;
    @InjectView(R.id.et_password)
    EditText mEtPassword;
    @InjectView(R.id.ib_take_photo)
    ImageButton mIbTakePhoto;
    @InjectView(R.id.et_confirm)
    EditText mEtConfirm;
    @InjectView(R.id.rb_man)
    RadioButton mRbMan;
    @InjectView(R.id.rb_woman)
    RadioButton mRbWoman;
    @InjectView(R.id.ll_sex)
    RadioGroup mLlSex;
    @InjectView(R.id.root_scroll_view)
    ScrollView mRootScrollView;

    /**
     * An empty string means no gender was picked, and submit refuses to continue. The radio
     * handlers set it to "M" or "F".
     */
    private String userGender = "";
    /**
     * Stays empty until onNewIntent receives an image; submit passes it as it is.
     */
    private String avatarPath = "";
    /**
     * The same placeholder shows while loading, for an empty uri and on failure. Images are cached
     * in memory and on disk and fade in over 200 ms.
     */
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_registestep3);
        // Must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.inject(this);
        initActionBar(false, R.string.title_actionbar_register_step_finish);
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .build();

        // Any touch on the scroll view hides the keyboard. onTouch returns false, so scrolling
        // still works.
        mRootScrollView.setOnTouchListener(this);

        initListener();
    }

    private void initListener() {
        mEtConfirm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only an Enter key-down is consumed (returns true). Key-up and other keys fall
                // through to the EditText.
                boolean mCanLogin = false;
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    submit();
                    mCanLogin = true;
                }
                return mCanLogin;
            }
        });
        mEtConfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers an Enter reported as an editor action. Returning false leaves
                // the default editor handling in place.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                }
                return false;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the extra is missing or the list is empty, the previous avatar and path are kept.
        ArrayList<ImageInfoEntity> images = (ArrayList<ImageInfoEntity>) intent.getSerializableExtra("images");
        if (images != null && images.size() > 0) {
            avatarPath = images.get(0).getImagePath();
            ImageLoader.getInstance().displayImage("file://"+avatarPath, mIvUserAvatar, options);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.register_step_3, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is consumed here without navigating, because it reaches the final return true.
            case android.R.id.home:
                break;
            case R.id.menu_finish:
                if (submit()) {

                }

                break;

            default:

                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Checks run in order: nickname non-empty, password non-empty, gender chosen, trimmed password
     * at least 6 characters, and trimmed confirm equal to trimmed password. Each failed check
     * shows a toast and returns true; passing them all returns false. Example: a password of "
     * abcde " trims to length 5 and stops at the length toast.
     */
    private boolean submit() {
        if (checkEditInput(mEtNickName, "\u8bf7\u8f93\u5165\u59d3\u540d")
                && checkEditInput(mEtPassword, "\u8bf7\u521b\u5efa\u5bc6\u7801")) {
            if ("".equals(userGender)) {
                TipTool.onCreateToastDialog(this, "\u8bf7\u9009\u62e9\u6027\u522b");
            } else if (mEtPassword.getText().toString().trim().length()<6) {
                TipTool.onCreateToastDialog(this, "\u5bc6\u7801\u6700\u77ed\u957f\u5ea6\u4e3a6\u4f4d");
            } else if (!mEtConfirm.getText().toString().trim().equals(mEtPassword.getText().toString().trim())) {
                TipTool.onCreateToastDialog(this, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
            } else {

                KeyBoardUtil.hideKeyboard(this);


                // registerStep3 is called only when the upload_avatar_uri extra is non-null and
                // non-empty. The password and nickname are sent untrimmed.
                String uri = getIntent().getStringExtra("upload_avatar_uri");
                if (uri != null && !"".equals(uri)) {
                    mControl.registerStep3(getIntent().getStringExtra("verify_key"), getIntent().getStringExtra("account"), mEtPassword.getText().toString(), mEtNickName.getText().toString(), userGender, avatarPath, uri);
                }
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.iv_user_avatar, R.id.ib_take_photo})
    public void onAvatarClick() {
        // Both extra arguments are null. The picked image comes back through onNewIntent.
        NavigateManager.ImagePick.gotoImagePickActivity(this, null, null);
    }

    @OnClick(R.id.rb_man)
    public void onRbManCheck() {
        userGender = "M";
    }

    @OnClick(R.id.rb_woman)
    public void onRbWomanCheck() {
        userGender = "F";
    }


    /**
     * Trimming makes whitespace-only input count as empty, and that shows the given tip.
     */
    private boolean checkEditInput(EditText editText, String tips) {
        String input = editText.getText().toString().trim();
        if (input == null || "".equals(input)) {
            TipTool.onCreateToastDialog(this, tips);
            return false;
        }
        return true;
    }

    /**
     * The disconnect action is turned into an explicit intent before startService. The IM login
     * reads its account and password from AccountSharePreference.
     */
    public void registerStep3CallBack() {
        //退出服务,先断开连接
        startService(ServiceUtil.createExplicitFromImplicitIntent(this, new Intent("com.dalmevio.chow.action.DISCONNECT")));
        //登录IM服务器
        IMInterfaces.login(this, ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).IMCurrentAccount(), ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).IMCurrentPass());

        NavigateManager.gotoMainActivity(this, 2);
        // Finishing after the navigation keeps Back from returning to this form.
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyBoardUtil.hideKeyboard(this);
        return false;
    }
}
