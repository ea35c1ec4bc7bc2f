/*
 * Plays one video in a full-screen VideoView with standard controls, starting at an offset given
 * in seconds. Playback starts only when a non-empty URI is given, and it is paused whenever the
 * activity is paused.
 */
package com.dalmevio.chow.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video of extra "uri" from second extra "time" on, with the player's controls; extra
 * "title" is the screen's title.
 */
public class VideoViewActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String uri = getIntent().getStringExtra("uri");
        if (uri != null && uri.length() > 0) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(uri));
            // The offset is in seconds and seekTo takes milliseconds, so a "time" of 90 seeks to
            // 90000; when the extra is absent, playback starts from 0.
            videoView.seekTo(getIntent().getIntExtra("time", 0) * 1000);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only while playing avoids touching a view that never started.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
