/*
 * Lets the user choose one video through the system picker, keeps its file path, and uploads that
 * file together with the intent's form fields. The chooser result sets videoPath and the label.
 * The upload button checks that videoPath still names an existing file before upload builds the
 * parameters and calls postFiles.
 */
package com.dalmevio.chow.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.util.ImageUtils;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * An "uploadVideo" action's screen: a video picked from the phone's videos is posted as the
 * multipart field "video" to extra "baseUri" (server root + the action's uri) with the action's
 * fields (extra "postMap") and the token; the answer's action (e.g. back) runs once the server has
 * taken it. Extra "action" (the ActionEntity) gives the title.
 */
public class UploadVideoActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int PICK_VIDEO = 1;

    /**
     * Null until a pick resolves to a file path; stays unchanged when a later pick is cancelled.
     */
    private String videoPath;
    private TextView tvVideo;
    private Button btUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasp_upload_video);
        ActionEntity action = (ActionEntity) getIntent().getSerializableExtra("action");
        initTitleBar(action != null && !IsNullOrEmpty.isEmpty(action.getTitle()) ? action.getTitle()
                : getString(R.string.as2_upload_video_title));
        tvVideo = (TextView) findViewById(R.id.tv_video);
        findViewById(R.id.bt_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without an app that handles ACTION_PICK for videos, startActivityForResult
                    // throws ActivityNotFoundException; the catch turns this into a toast instead
                    // of a crash.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(UploadVideoActivity.this, getString(R.string.as2_no_video), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btUpload = (Button) findViewById(R.id.bt_upload);
        btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFile check also refuses a video that was deleted or moved after it was
                // picked.
                if (videoPath == null || !new File(videoPath).isFile()) {
                    Toast.makeText(UploadVideoActivity.this, getString(R.string.as2_video_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                upload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the previous choice in place.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // When the URI cannot be resolved to a path, videoPath becomes null, the label shows
            // the no-video text, and upload is refused.
            videoPath = ImageUtils.getFilePathByFileUri(this, data.getData());
            tvVideo.setText(videoPath == null ? getString(R.string.as2_no_video) : new File(videoPath).getName());
        }
    }

    @SuppressWarnings("unchecked")
    private void upload() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Unchecked cast: a "postMap" extra that is not a Map throws ClassCastException here.
        Map<String, String> postMap = (Map<String, String>) getIntent().getSerializableExtra("postMap");
        if (postMap != null) {
            params.putAll(postMap);
        }
        // The token is added after postMap, so it overrides any token the action's fields carried.
        params.put("token", token);
        // The "baseUri" extra is used as the complete URL; nothing is appended to it.
        postFiles(getIntent().getStringExtra("baseUri"), params, new File[]{new File(videoPath)}, "video", btUpload);
    }
}
