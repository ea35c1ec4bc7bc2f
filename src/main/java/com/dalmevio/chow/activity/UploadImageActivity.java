package com.dalmevio.chow.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.FileUploadUtil;
import com.dalmevio.chow.util.ImageUtils;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An "uploadImage" action's screen: pictures picked from the album (up to MAX_IMAGES; tapping a
 * picked one takes it out again) are posted with the token as the multipart field "image" to extra
 * "uri" (the action's address with its parameters); the answer's action (e.g. back) runs once the
 * server has taken them. Extra "action" (the ActionEntity) gives the title.
 */
public class UploadImageActivity extends BaseActivity {
    private static final int MAX_IMAGES = 9;
    private static final int PICK_IMAGES = 1;

    protected final List<String> images = new ArrayList<String>();
    private ImagesAdapter adapter;
    private Button btUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasp_upload_image);
        ActionEntity action = (ActionEntity) getIntent().getSerializableExtra("action");
        initTitleBar(action != null && !IsNullOrEmpty.isEmpty(action.getTitle()) ? action.getTitle()
                : getString(R.string.as2_upload_image_title));
        GridView grid = (GridView) findViewById(R.id.gv_images);
        adapter = new ImagesAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == images.size()) {
                    // the add tile: pick as many as may still be added
                    Intent intent = new Intent(UploadImageActivity.this, AlbumsActivity.class);
                    intent.putExtra("num", "" + (MAX_IMAGES - images.size()));
                    startActivityForResult(intent, PICK_IMAGES);
                } else {
                    images.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        btUpload = (Button) findViewById(R.id.bt_upload);
        btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.isEmpty()) {
                    Toast.makeText(UploadImageActivity.this, getString(R.string.as2_pick_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                upload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGES && resultCode == InputActivity.ALBUM && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("selectedimages");
            if (picked != null) {
                for (String path : picked) {
                    if (images.size() < MAX_IMAGES && !images.contains(path)) {
                        images.add(path);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** Where the pictures go: the action's address with its parameters. */
    protected String uploadUrl() {
        return getIntent().getStringExtra("uri");
    }

    /** The fields sent along with the pictures: the token. */
    protected HashMap<String, String> uploadParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        return params;
    }

    private void upload() {
        // each picture goes as a copy at most 1280 pixels wide
        File[] files = new File[images.size()];
        for (int i = 0; i < images.size(); i++) {
            files[i] = FileUploadUtil.getimage(images.get(i), new File(getCacheDir(), "upload" + i + ".jpg").getAbsolutePath(),
                    null, "", "", 0.8, 1280);
        }
        postFiles(uploadUrl(), uploadParams(), files, "image", btUpload);
    }

    /** The picked pictures, then the add tile while more may be added. */
    private class ImagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() < MAX_IMAGES ? images.size() + 1 : images.size();
        }

        @Override
        public Object getItem(int position) {
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(UploadImageActivity.this);
            int size = DisplayUtil.dip2px(UploadImageActivity.this, 100);
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < images.size()) {
                Bitmap thumb = ImageUtils.getImageThumbnail(images.get(position), 120, 120);
                iv.setImageBitmap(thumb);
            } else {
                iv.setImageResource(R.drawable.upimage_location);
            }
            return iv;
        }
    }
}
