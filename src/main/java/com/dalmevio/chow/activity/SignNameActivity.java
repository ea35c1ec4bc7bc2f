/*
 * Collects a finger-drawn signature on a PadView, writes it to a PNG in the cache directory and
 * uploads it through postFiles. onCreate builds the pad and wires the clear and submit buttons.
 * Submit is refused until the pad holds at least one drawn segment. submit then saves the bitmap,
 * turns the action's uri_param JSON into form fields and an optional root, and builds the URL.
 * PadView keeps one Path that both onDraw and toBitmap render, so the uploaded image matches what
 * was on screen.
 */
package com.dalmevio.chow.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.NetTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A "signName" action's signature pad: what is drawn with a finger is posted as a PNG (multipart
 * field "sign_image") with the action's uri_param fields and the token to the action's uri under
 * the server root (or under uri_param's "http"); the answer's action (e.g. back) runs once the
 * server has taken it.
 */
public class SignNameActivity extends BaseActivity {
    private PadView pad;
    private Button btSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasp_sign_name);
        // May be null when the intent carries no action; every later use of it checks for null
        // first.
        final ActionEntity action = (ActionEntity) getIntent().getSerializableExtra("action");
        initTitleBar(action != null && !IsNullOrEmpty.isEmpty(action.getTitle()) ? action.getTitle()
                : getString(R.string.as2_sign_title));
        // The pad is created in code and fills the fl_pad container.
        pad = new PadView(this);
        ((FrameLayout) findViewById(R.id.fl_pad)).addView(pad, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.bt_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pad.clear();
            }
        });
        btSubmit = (Button) findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pad stays empty until a finger actually moves, so a single tap without
                // moving still counts as no signature.
                if (pad.isEmpty()) {
                    Toast.makeText(SignNameActivity.this, getString(R.string.as2_sign_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                submit(action);
            }
        });
    }

    private void submit(ActionEntity action) {
        // The file name is fixed, so each submit overwrites the previous signature image.
        File file = new File(getCacheDir(), "sign_name.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality argument has no effect for PNG, which is lossless.
            pad.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If writing fails, the error message is shown and nothing is posted.
            NetTool.showExceptionDialog(this, e.getMessage());
            return;
        } finally {
            // Closing in finally releases the stream on both the success and the failure path; a
            // failure to close is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The root defaults to baseUri and is replaced only when uri_param has an "http" key.
        String root = baseUri;
        if (action != null && !IsNullOrEmpty.isEmpty(action.getUri_param())) {
            try {
                // Invalid JSON sends no extra fields. If the failure happens partway through the
                // loop, the keys already copied, and any root already set, stay in place.
                JSONObject uriParam = new JSONObject(action.getUri_param());
                Iterator<String> keys = uriParam.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // "http" is not sent as a field; it swaps the root instead. For example,
                    // {"http":"H","id":"7"} with uri "u" gives the URL "Hu" and the fields id=7
                    // and token.
                    if ("http".equals(key)) {
                        root = uriParam.getString(key);
                    } else {
                        params.put(key, uriParam.getString(key));
                    }
                }
            } catch (JSONException e) {
                // no fields to send along
            }
        }
        // The token is put last, so it overrides any "token" key that came from uri_param.
        params.put("token", token);
        // A null action or a null uri leaves the URL as the root alone.
        String url = root + (action == null || action.getUri() == null ? "" : action.getUri());
        postFiles(url, params, new File[]{file}, "sign_image", btSubmit);
    }

    /** The pad: keeps the strokes drawn on it and draws them black on white. */
    static class PadView extends View {
        /**
         * Holds every stroke since the last clear; each ACTION_DOWN starts a new subpath inside
         * the same Path.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * True until the first move event and again after clear; submit reads it through isEmpty.
         */
        private boolean empty = true;

        PadView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // The width is 6 raw pixels, not dp, so strokes look thinner on denser screens.
            paint.setStrokeWidth(6);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on DOWN is what makes the view receive the MOVE events that
                    // follow.
                    path.moveTo(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    // Only a move marks the pad as signed, because a lone moveTo draws nothing.
                    empty = false;
                    invalidate();
                    return true;
                default:
                    // UP and every other action fall through to the default View handling.
                    return super.onTouchEvent(event);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            // Clears all strokes at once and marks the pad empty again, so submit is refused until
            // something new is drawn.
            path.reset();
            empty = true;
            invalidate();
        }

        /** The signature as drawn, on white. */
        Bitmap toBitmap() {
            // The max(1, …) guard keeps createBitmap from failing on a zero size, for example
            // before the view has been laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB bitmap starts transparent, and the view's white background is not part of
            // this canvas, so it is filled white explicitly.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
