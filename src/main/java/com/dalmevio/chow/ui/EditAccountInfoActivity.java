package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.ui.control.LoginControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TipTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 编辑个人资料. NavigateManager.gotoEditAccountInfoActivity sends the account's current
 * "user_name", "user_gender" and "user_avatar". Saving sends the name, the gender ("M" or "F") and
 * the avatar (a newly picked picture's path, else the current address) through
 * LoginControl.updateProfile, which stores the answer in AccountSharePreference.
 */
public class EditAccountInfoActivity extends BaseActivity<LoginControl> {
    private String mUserName;
    private String mUserGender;
    private String mUserAvatar;

    private EditText mEtUserName;
    private RadioButton mRbMan;
    private RadioButton mRbWoman;
    private ImageView mIvUserAvatar;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account_info);
        initActionBar(true, R.string.screen_title_edit_account_info);
        mUserName = getIntent().getStringExtra("user_name");
        mUserGender = getIntent().getStringExtra("user_gender");
        mUserAvatar = getIntent().getStringExtra("user_avatar");

        mEtUserName = (EditText) findViewById(R.id.et_user_name);
        mRbMan = (RadioButton) findViewById(R.id.rb_man);
        mRbWoman = (RadioButton) findViewById(R.id.rb_woman);
        mIvUserAvatar = (ImageView) findViewById(R.id.iv_user_avatar);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_user_head)
                .showImageForEmptyUri(R.drawable.default_user_head)
                .showImageOnFail(R.drawable.default_user_head)
                .build();

        if (mUserName != null) {
            mEtUserName.setText(mUserName);
            mEtUserName.setSelection(mUserName.length());
        }
        if ("F".equals(mUserGender)) {
            mRbWoman.setChecked(true);
        } else {
            mRbMan.setChecked(true);
        }
        ImageLoader.getInstance().displayImage(mUserAvatar, mIvUserAvatar, options);
        mIvUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.ImagePick.gotoImagePickActivity(EditAccountInfoActivity.this, null, null);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The image picker comes back here with the picked images; the first becomes the avatar.
        @SuppressWarnings("unchecked")
        ArrayList<ImageInfoEntity> images = (ArrayList<ImageInfoEntity>) intent.getSerializableExtra("images");
        if (images != null && images.size() > 0) {
            mUserAvatar = images.get(0).getImagePath();
            ImageLoader.getInstance().displayImage("file://" + mUserAvatar, mIvUserAvatar, options);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        String name = mEtUserName.getText().toString().trim();
        if ("".equals(name)) {
            TipTool.onCreateToastDialog(this, getString(R.string.edit_account_info_name_null));
            return;
        }
        KeyBoardUtil.hideKeyboard(this);
        mControl.updateProfile(name, mRbWoman.isChecked() ? "F" : "M", mUserAvatar == null ? "" : mUserAvatar);
    }

    /**
     * LoginControl.updateProfile's callback: the new profile is stored; back to the profile screen.
     */
    public void updateProfileCallBack() {
        TipTool.onCreateToastDialog(this, getString(R.string.edit_account_info_saved));
        // The profile screen below is brought back and handed the intent, so it reads the stored
        // profile again (NewProfileActivity.onNewIntent).
        Intent intent = new Intent(this, NewProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
