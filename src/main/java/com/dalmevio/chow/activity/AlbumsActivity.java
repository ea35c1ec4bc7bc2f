/*
 * Builds the picture list once in onCreate, then lets grid taps toggle paths in the selected list,
 * which refuses to grow past max, and hands that list back on confirm. The images and selected
 * lists are the shared state: the grid listener, the confirm button and the adapter all read them,
 * and the adapter redraws each cell's tick from selected on every notifyDataSetChanged. loadImages
 * must fill images before the empty label and the adapter look at it, because nothing reloads the
 * list afterwards.
 */
package com.dalmevio.chow.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The phone's pictures to pick several from (the forms' "from the album"): extra "num" is how many
 * may still be picked. The picked files' paths go back as "selectedimages" with result code
 * InputActivity.ALBUM; nothing picked goes back as cancelled. The pictures are those the media
 * store knows, newest first, and the photos the forms took in the app's picture folder that it does
 * not know yet.
 */
public class AlbumsActivity extends BaseActivity {
    private final List<String> images = new ArrayList<String>();
    private final ArrayList<String> selected = new ArrayList<String>();
    private int max = 1;
    private Button btConfirm;
    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasp_albums);
        initTitleBar(getString(R.string.as2_albums_title));
        try {
            // A missing "num" makes getStringExtra return null, and Integer.parseInt(null) throws
            // NumberFormatException, so it falls back to 1. Math.max turns "0" or "-2" into 1,
            // while "3" stays 3.
            max = Math.max(1, Integer.parseInt(getIntent().getStringExtra("num")));
        } catch (NumberFormatException e) {
            max = 1;
        }
        // This runs before the empty check and the adapter because both read images. The list is
        // never refreshed while the screen is open.
        loadImages();
        findViewById(R.id.tv_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = (GridView) findViewById(R.id.gv_albums);
        adapter = new AlbumAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // A tap on a picked path always removes it, even at the limit. The limit only
                // stops adding: with max 2 and two picked, a third new tap shows the toast and
                // returns without redrawing.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= max) {
                    Toast.makeText(AlbumsActivity.this, getString(R.string.as2_albums_max, max), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        showCount();
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected list itself is put in the intent as the ArrayList extra.
                if (selected.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent data = new Intent();
                    data.putStringArrayListExtra("selectedimages", selected);
                    setResult(InputActivity.ALBUM, data);
                }
                finish();
            }
        });
    }

    private void showCount() {
        btConfirm.setText(getString(R.string.as2_albums_done, selected.size(), max));
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the file path column (DATA) is read, newest modified first. Rows whose path is
            // null or no longer a file are skipped.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no media store here: only the app's own photos below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // getExternalFilesDir can return null when external storage is unavailable, and listFiles
        // returns null when the folder does not exist. Both cases skip the app's own photos.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] own = dir == null ? null : dir.listFiles();
        if (own != null) {
            Arrays.sort(own, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The comparison is reversed (b before a), so the app's own photos are also
                    // listed newest first, after every media-store entry.
                    return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
                }
            });
            for (File f : own) {
                String name = f.getName().toLowerCase();
                // The extension check ignores case, so "IMG.JPG" passes. A photo the media store
                // already listed is skipped, so each path appears once and keeps its media-store
                // position.
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                        && !images.contains(f.getAbsolutePath())) {
                    images.add(f.getAbsolutePath());
                }
            }
        }
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused, so every field of it must be reset below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(AlbumsActivity.this).inflate(R.layout.item_wasp_album, parent, false);
            String path = images.get(position);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_album);
            // A 120x120 thumbnail is decoded each time the cell is bound. When decoding fails the
            // image is cleared, so a recycled cell never keeps the previous picture.
            Bitmap thumb = ImageUtils.getImageThumbnail(path, 120, 120);
            if (thumb != null) {
                iv.setImageBitmap(thumb);
            } else {
                iv.setImageDrawable(null);
            }
            ((CheckBox) view.findViewById(R.id.cb_album)).setChecked(selected.contains(path));
            return view;
        }
    }
}
