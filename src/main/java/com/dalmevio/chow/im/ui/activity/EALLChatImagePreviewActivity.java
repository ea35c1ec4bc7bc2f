package com.dalmevio.chow.im.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.control.SingleControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo for the chat, written by the camera to a file in the app's cache.
 * NavigateManager.Chat.gotoChatImagePreview opens it for a result, with no extras; on success it
 * returns RESULT_OK with the saved picture's path as "theLarge", which EALLChatActivity reads.
 */
public class EALLChatImagePreviewActivity extends BaseActivity<SingleControl> {
    private static final int REQUEST_TAKE_PHOTO = 1;
    /** The file the camera writes the photo to. */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(true, R.string.screen_title_chat_image_preview);
        // On a re-creation the camera is already open.
        if (savedInstanceState == null) {
            takePhoto();
        } else {
            photoPath = savedInstanceState.getString("photoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(getCacheDir(), "chat_photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.screen_no_camera), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        String path = null;
        // The camera writes the full photo to the output file; one that ignores it hands back
        // only a small "data" Bitmap.
        if (resultCode == RESULT_OK && photoPath != null && new File(photoPath).length() > 0) {
            path = photoPath;
        } else if (resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            path = savePhoto((Bitmap) data.getExtras().get("data"));
        }
        if (path != null) {
            Intent result = new Intent();
            result.putExtra("theLarge", path);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Writes the photo as a JPEG into the app's cache and returns its path, or null on failure.
     */
    private String savePhoto(Bitmap bitmap) {
        File file = new File(getCacheDir(), "chat_photo_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
