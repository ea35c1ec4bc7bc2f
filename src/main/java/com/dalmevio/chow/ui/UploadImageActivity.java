/*
 * Collects photos from the camera or a picker, shows them in a grid and saves them under the "id"
 * extra. Two lists are kept: images holds local paths still to upload, and databack holds every
 * grid entry, starting from the "imgdata" extra. Submitting passes images to the SingleControl.
 * submitPhotoCallBack merges the upload results from the model into databack, and either it or
 * submitPhotoFailed sends the joined values with myHouseModifyImage. myHouseModifyImageCallBack
 * then shows a toast and closes.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.entity.UploadImageBackEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.UploadImageGridAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.views.MyGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadImageActivity extends BaseActivity<SingleControl> implements View.OnClickListener {
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.iv_camera)
    ImageView ivCamera;
    @InjectView(R.id.iv_album)
    ImageView ivAlbum;
    @InjectView(R.id.gv_photo)
    MyGridView gvPhoto;
    public List<String> images;
    public List<UploadImageBackEntity> databack;
    /***
     * 拍照存储路径
     **/
    private String theLarge;
    private String id;
    /**
     * Set in submitPhotoCallBack to the count of existing entries plus the new results whose url
     * starts with "http:".
     */
    private int flag = 0;
    UploadImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadimage);
        ButterKnife.inject(this);
        initTitleBar("上传图片");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        initListner();
        images = new ArrayList<>();
        databack = new ArrayList<>();
        Intent intent = getIntent();
        // This replaces the empty list made just above. Without the extra it is null, and no
        // adapter is set until a photo is added.
        databack = (List<UploadImageBackEntity>) intent.getSerializableExtra("imgdata");
        id = intent.getStringExtra("id");
        if (databack != null && databack.size() > 0) {
            adapter = new UploadImageGridAdapter(this, databack, images);
            gvPhoto.setAdapter(adapter);
        }


    }

    private void initListner() {

        ivCamera.setOnClickListener(this);
        ivAlbum.setOnClickListener(this);
        tvRight.setOnClickListener(this);

    }

    public void submitPhotoCallBack() {
        // flag starts from the number of entries already in the grid, counted before the results
        // are appended.
        if (databack != null && databack.size() > 0) {
            flag = databack.size();
        } else {
            flag = 0;
        }
        List<UploadImageBackEntity> data = new ArrayList<>();
        // The upload results are read from the model under key GInteger(1) and appended after the
        // existing entries.
        data = mModel.getList(new ModelMap.GInteger(1));
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                databack.add(data.get(i));
            }
        }
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                String temp = data.get(i).getUrl();
                if (temp.startsWith("http:")) {
                    flag++;
                }
            }
        }
        // Non-null values are joined with ";" and no trailing separator; for example, "a", null,
        // "b" gives "a;b". The single-entry branch gives the same result as the general one.
        String content = "";
        for (int j = 0; j < databack.size(); j++) {
            if (databack.get(j).getValue() != null) {
                if (databack.size() == 1) {
                    content = databack.get(j).getValue();
                } else {
                    if (content.length() == 0) {
                        content = databack.get(j).getValue();
                    } else {
                        content = content + ";" + databack.get(j).getValue();
                    }

                }
            }
        }
        // The joined string covers both old and new entries, so it stands for the whole image list
        // of id.
        mControl.myHouseModifyImage(id, content);
    }

    public void myHouseModifyImageCallBack() {
        // The toast text depends only on whether databack has entries, not on what was uploaded.
        if (databack != null && databack.size() > 0) {
            Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "编辑成功", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    public void submitPhotoFailed() {
        // Saves the current list without the new uploads, with ";" after every non-null value. For example,
        // "a" and "b" give "a;b;".
        String content = "";
        if (databack != null && databack.size() > 0) {
            for (int j = 0; j < databack.size(); j++) {
                if (databack.get(j).getValue() != null) {
                    content += databack.get(j).getValue() + ";";
                }
            }
        }

        mControl.myHouseModifyImage(id, content);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                takePhoto();
                break;
            case R.id.iv_album:
                // onNewIntent reads the picked images from the "images" extra of the intent it
                // receives.
                NavigateManager.ImagePick.gotoImagePickActivity(UploadImageActivity.this, new ArrayList<ImageInfoEntity>(), 10, 0, null);
                break;
            case R.id.tv_right:
                // Only the local paths in images are uploaded; entries that came from "imgdata"
                // are never added to images.
                mControl.submitOnePhoto(images);
                break;
            default:
                break;
        }
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The name is the current time in year_month_day_hour_minute_second form, and the path
            // ends without a file extension.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            // theLarge keeps the path in a field because the camera writes to the EXTRA_OUTPUT
            // file and onActivityResult needs the path afterwards.
            theLarge = Environment.getExternalStorageDirectory().getAbsolutePath() + EALLParameters.SDCARD_PIC_PATH + filename;
            File imageFile = new File(theLarge);
            // mkdirs creates any missing folders on the path so the output file can be created
            // there.
            if (!imageFile.getParentFile().exists()) {
                imageFile.getParentFile().mkdirs();
            }
            Uri imageFileUri = Uri.fromFile(imageFile);
            Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
            it.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
            startActivityForResult(it, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            Toast.makeText(this, getString(R.string.no_sd), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null or empty databack is replaced by a fresh list before the new entries are added.
        if (databack == null || databack.size() == 0) {
            databack = new ArrayList<UploadImageBackEntity>();
        }
        ArrayList<ImageInfoEntity> imagedata = (ArrayList<ImageInfoEntity>) intent.getSerializableExtra("images");
        // Paths are appended, so images from earlier picks stay queued for upload.
        for (int i = 0; i < imagedata.size(); i++) {
            images.add(imagedata.get(i).getImagePath());
        }
        if (images != null && images.size() > 0) {

            // Each newly picked path becomes a new grid entry with only its url set.
            for (int j = 0; j < imagedata.size(); j++) {
                UploadImageBackEntity data = new UploadImageBackEntity();
                data.setUrl(imagedata.get(j).getImagePath());
                databack.add(data);
            }


            // The adapter is rebuilt on both lists rather than updated in place.
            adapter = new UploadImageGridAdapter(UploadImageActivity.this, databack, images);
            gvPhoto.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case SELECT_PIC_BY_TACK_PHOTO:
                if (resultCode == RESULT_OK) {
                    ImageInfoEntity entity = new ImageInfoEntity();
                    entity.setImagePath(theLarge);
                    entity.setSelected(true);
                    images.add(entity.getImagePath());
                    if (images != null && images.size() > 0) {
                        UploadImageBackEntity datas = new UploadImageBackEntity();
                        // The loop leaves the url at the last path in images, which is the photo
                        // just taken, so each capture adds one grid entry.
                        for (int j = 0; j < images.size(); j++) {
                            datas.setUrl(images.get(j));
                        }
                        if (databack == null) {
                            databack = new ArrayList<UploadImageBackEntity>();
                        }
                        databack.add(datas);
                        adapter = new UploadImageGridAdapter(UploadImageActivity.this, databack, images);
                        gvPhoto.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                } else if (resultCode == RESULT_CANCELED) {
                    finish();
                    return;
                }
                break;
            default:
                break;
        }
    }
}
