/*
 * onCreate fills the form from the extras. A tap on the photo opens AlbumsActivity with room for
 * one picture, and onActivityResult keeps the picked path in photoPath. save reads photoPath to
 * choose between a multipart upload and a plain POST. While a request is in flight the save button
 * is disabled and the loading dialog is shown, and both callbacks reverse this.
 */
package com.dalmevio.chow.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FileUploadUtil;
import com.dalmevio.chow.util.ImageUtils;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.NetTool;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The agent's own info from the "me" screen (extras "photo", "username", "gender"): the name, the
 * gender (男/女) and a new photo picked from the album are posted with the token to
 * "wasp/edit_user_info" under the server root (the photo as the multipart field "head_image").
 * Once the server has taken them the "me" screen is told to load again ("refreshMe").
 */
public class EditUserInfoActivity extends BaseActivity {
    /**
     * This request code lets onActivityResult tell the album's answer apart from any other.
     */
    private static final int PICK_PHOTO = 1;

    private ImageView ivPhoto;
    private EditText etUsername;
    private RadioGroup rgGender;
    private Button btSave;
    /**
     * This stays null until a picture is picked, and it decides in save whether a file is sent.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasp_edit_user_info);
        initTitleBar(getString(R.string.as2_edit_title));
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        etUsername = (EditText) findViewById(R.id.et_username);
        rgGender = (RadioGroup) findViewById(R.id.rg_gender);
        btSave = (Button) findViewById(R.id.bt_save);

        String photo = getIntent().getStringExtra("photo");
        // The default picture is shown first, so it stays in place when there is no photo or
        // ImageLoader was never initialised.
        ivPhoto.setImageResource(R.drawable.mine_default_photo);
        if (!IsNullOrEmpty.isEmpty(photo) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(photo, ivPhoto);
        }
        String username = getIntent().getStringExtra("username");
        etUsername.setText(username == null ? "" : username);
        String gender = getIntent().getStringExtra("gender");
        // The extra is compared with the same string resources that save sends, so any other value
        // leaves both gender buttons unchecked.
        if (getString(R.string.as2_female).equals(gender)) {
            rgGender.check(R.id.rb_female);
        } else if (getString(R.string.as2_male).equals(gender)) {
            rgGender.check(R.id.rb_male);
        }

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditUserInfoActivity.this, AlbumsActivity.class);
                intent.putExtra("num", "1");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AlbumsActivity answers a pick with InputActivity.ALBUM, not RESULT_OK. Its
        // RESULT_CANCELED answer falls through here and keeps the earlier photo.
        if (requestCode == PICK_PHOTO && resultCode == InputActivity.ALBUM && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("selectedimages");
            if (picked != null && !picked.isEmpty()) {
                photoPath = picked.get(0);
                // The thumbnail is only for the preview. If decoding fails, photoPath is still set
                // and the old image stays on screen.
                Bitmap thumb = ImageUtils.getImageThumbnail(photoPath, 160, 160);
                if (thumb != null) {
                    ivPhoto.setImageBitmap(thumb);
                }
            }
        }
    }

    private void save() {
        String username = etUsername.getText().toString().trim();
        if (IsNullOrEmpty.isEmpty(username)) {
            Toast.makeText(this, getString(R.string.as2_username_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("username", username);
        // When neither gender button is checked, no "gender" field is sent at all.
        if (rgGender.getCheckedRadioButtonId() == R.id.rb_male) {
            params.put("gender", getString(R.string.as2_male));
        } else if (rgGender.getCheckedRadioButtonId() == R.id.rb_female) {
            params.put("gender", getString(R.string.as2_female));
        }
        // The relative path is appended directly to the server root that initSharePrefrence read.
        String url = baseUri + "wasp/edit_user_info";
        SuccessfulCallback success = new SuccessfulCallback() {
            @Override
            public void success(String str) {
                dialog.dismiss();
                btSave.setClickable(true);
                // handleAnswer returns true only for code 0, after it has already shown the desc
                // and run the action or closed the screen. The "me" screen is therefore refreshed
                // only when the server took the edit.
                if (handleAnswer(str)) {
                    sendBroadcast(new Intent("refreshMe"));
                }
            }

            @Override
            public void success(InputStream ism, long conentLength) {
            }
        };
        FailCallback fail = new FailCallback() {
            @Override
            public void fail(String msg) {
                dialog.dismiss();
                btSave.setClickable(true);
                NetTool.showExceptionDialog(EditUserInfoActivity.this, msg);
            }
        };
        // The button is disabled and the dialog shown before the request, and both callbacks above
        // undo this.
        btSave.setClickable(false);
        dialog.show();
        if (photoPath != null) {
            // The picked file goes through FileUploadUtil.getimage with a cache-dir target named
            // head_image.jpg. The File it returns is what gets uploaded, under the field
            // "head_image".
            File photo = FileUploadUtil.getimage(photoPath, new File(getCacheDir(), "head_image.jpg").getAbsolutePath(),
                    null, "", "", 0.8, 640);
            OkhttpFactory.getInstance().post_files(this, url, params, new File[]{photo}, success, fail, "head_image");
        } else {
            // With no newly picked photo, only the text fields are posted.
            OkhttpFactory.getInstance().start(NetworkFactory.POST, url, params, success, fail);
        }
    }
}
