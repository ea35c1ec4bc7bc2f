/*
 * Plays an audio URI with a single toggle button. A non-null player means a stream is being
 * prepared or played. A click either calls play to create it or calls stop to release it, and
 * completion, a setup failure and onDestroy also call stop, so a released player is never kept.
 */
package com.dalmevio.chow.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dalmevio.chow.R;

import java.io.IOException;

/**
 * Plays the recording of extra "uri" (an "audio" action); one button starts and stops it. Extra
 * "title" is the screen's title.
 */
public class VoiceActivity extends BaseActivity {
    private MediaPlayer player;
    private Button btPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btPlay = new Button(this);
        btPlay.setText(R.string.x19_play);
        setContentView(btPlay);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        btPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    stop();
                } else {
                    play(getIntent().getStringExtra("uri"));
                }
            }
        });
    }

    private void play(String uri) {
        // With no URI nothing happens: player stays null and the button keeps its play label.
        if (uri == null || uri.length() == 0) {
            return;
        }
        // A fresh player is made for each play, since stop releases the previous one.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of playback, the player is released and the button goes back to play,
                // so the next click starts over.
                stop();
            }
        });
        try {
            player.setDataSource(uri);
            // prepareAsync returns at once; playback begins in onPrepared, so the button shows
            // stop while the stream is still loading.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            btPlay.setText(R.string.x19_stop);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            // If setDataSource fails, the half-made player is released and the button is reset.
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            // Nulling the field is what makes the next click call play instead of stop.
            player = null;
        }
        btPlay.setText(R.string.x19_play);
    }

    @Override
    protected void onDestroy() {
        // Releasing here frees the player if the screen closes while audio is playing.
        stop();
        super.onDestroy();
    }
}
