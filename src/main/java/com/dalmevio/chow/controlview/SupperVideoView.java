package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.dalmevio.chow.entity.DetailDataEntity;

import java.util.List;

/**
 * A detail's video: plays uri from a given time, remembers where it is, and goes back from full
 * screen to its place (toSmall) by showing the screen's title, bottom and tool bars again.
 */
public class SupperVideoView {
    private final Activity activity;
    private final RelativeLayout titleBar;
    private final String uri;
    private final String title;
    private final LinearLayout bottomBar;
    private final LinearLayout toolBar;
    private VideoView videoView;
    private int position;

    public SupperVideoView(Activity activity, RelativeLayout titleBar, String uri, String title, Handler handler, boolean isMulDetail,
                           List<DetailDataEntity> entity, LinearLayout bottomBar, LinearLayout toolBar) {
        this.activity = activity;
        this.titleBar = titleBar;
        this.uri = uri;
        this.title = title;
        this.bottomBar = bottomBar;
        this.toolBar = toolBar;
    }

    /** The player, to start at startMs milliseconds. */
    public View initVideoView(int startMs) {
        videoView = new VideoView(activity);
        videoView.setMediaController(new MediaController(activity));
        if (uri != null) {
            videoView.setVideoURI(Uri.parse(uri));
        }
        position = startMs;
        videoView.seekTo(startMs);
        return videoView;
    }

    public String getTitle() {
        return title;
    }

    /** Where playing has got to, in milliseconds. */
    public int getCurrntTime() {
        if (videoView != null && videoView.getCurrentPosition() > 0) {
            position = videoView.getCurrentPosition();
        }
        return position;
    }

    public void onPause() {
        if (videoView != null) {
            getCurrntTime();
            videoView.pause();
        }
    }

    /** Goes on playing from ms milliseconds. */
    public void seekToPlay(int ms) {
        position = ms;
        if (videoView != null) {
            videoView.seekTo(ms);
            videoView.start();
        }
    }

    /** Leaves full screen: the screen's bars show again. */
    public void toSmall() {
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        if (toolBar != null) {
            toolBar.setVisibility(View.VISIBLE);
        }
    }
}
