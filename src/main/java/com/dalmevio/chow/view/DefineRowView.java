/*
 * Builds one horizontal row of views from a list of DefineRowEntity items and returns it for a
 * caller to place. The constructor reads baseuri and token from the "token" shared preferences.
 * drawDefineView then walks the list in order and turns each item into a view chosen by its type
 * string: an image, styled text, an input or password field, or an image-verify button. The shared
 * mMap is handed to click actions and input fields, and its entries are copied into the request
 * that the verify button sends. A successful verify reply starts a 60-second countdown, which
 * dealTimer builds and keeps in the timer field.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.controlview.InputView;
import com.dalmevio.chow.entity.DefineRowEntity;
import com.dalmevio.chow.ui.dialog.LoadingDialog;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.NetTool;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;
import com.example.eallnetwork.workUtils.VolleyHttpFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DefineRowView {
    /**
     * Raw map shared with ActionUtil and InputView; when the verify button is clicked, every entry
     * is copied into the request parameters through toString, so each value must be non-null.
     */
    private Map mMap;
    /**
     * Row width in pixels, used as given; unlike height it is not converted from dp.
     */
    private int width;
    private Handler handler;
    private Activity activity;
    private List<DefineRowEntity> data;
    /**
     * Row height in dp, converted with DisplayUtil.dip2px for the row and image items and passed
     * as is to each InputView.
     */
    private int height;
    private UrlManager urlManager;
    private LoadingDialog dialog;
    private String baseUri;
    private String token;
    private String background_url;
    private String background_color;
    /**
     * Holds the countdown most recently built by dealTimer; the success callback starts it right
     * after dealTimer assigns it, so each successful reply puts a new timer object here.
     */
    private CountDownTimer timer;

    public DefineRowView(Activity activity, List<DefineRowEntity> data, int height, String background_url, String
            background_color, int width, Map mMap, Handler handler) {
        this.activity = activity;
        this.data = data;
        this.height = height;
        this.background_color = background_color;
        this.background_url = background_url;
        this.width = width;
        this.mMap = mMap;
        this.handler = handler;
        urlManager = new UrlManager(activity);
        dialog = new LoadingDialog(activity);
        // Both values fall back to an empty string when absent, so the verify request URL is then
        // just the entity's post_url and the token parameter is empty.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("token", Context
                .MODE_PRIVATE);
        baseUri = sharedPreferences.getString("baseuri", "");
        token = sharedPreferences.getString("token", "");
    }

    /**
     * Creates a new row on each call; children appear left to right in list order, and an item
     * whose type matches none of the five handled strings adds no view.
     */
    public View drawDefineView() {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        // Height is converted from dp while width is the raw pixel value from the constructor;
        // both replace the MATCH_PARENT defaults.
        lp.height = DisplayUtil.dip2px(activity, height);
        lp.width = width;

        linearLayout.setLayoutParams(lp);
        linearLayout.removeAllViews();

        // A color is applied only to a string that starts with '#' and is longer than six
        // characters, e.g. "#FF0000" (7 chars) passes while "#F00" is ignored; Color.parseColor
        // still throws on a string that passes this check but is not valid hex.
        if (!IsNullOrEmpty.isEmpty(background_color) && background_color.startsWith("#") &&
                background_color.length() > 6) {
            linearLayout.setBackgroundColor(Color.parseColor(background_color));
        }

        // The background image is fetched through VolleyHttpFactory and set as the layout's
        // background.
        if (!IsNullOrEmpty.isEmpty(background_url)) {
            VolleyHttpFactory.getInstance(activity).setImageBitmapBackground(background_url, linearLayout);
        }

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Type is compared with equals, so each entity must carry a non-null type, and
                // matching is case-sensitive.
                String type = data.get(i).getType();
                final DefineRowEntity entity = data.get(i);

                if (type.equals("img")) {
                    final ImageView imageView = new ImageView(activity);
                    LinearLayout.LayoutParams lp_image = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                            .MATCH_PARENT);
                    lp_image.height = DisplayUtil.dip2px(activity, height);
                    // The image fills the row height and takes the entity's width, both in dp;
                    // R.drawable.no shows until Glide finishes loading.
                    lp_image.width = DisplayUtil.dip2px(activity, entity.getWidth());
                    imageView.setLayoutParams(lp_image);
                    Glide.with(activity)
                            .load(entity.getUrl())
                            .placeholder(R.drawable.no)
                            .into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An item without an action stays clickable but does nothing;
                            // ActionUtil receives the clicked view, the handler and mMap to carry
                            // the action out.
                            if (entity.getAction() != null) {
                                ActionUtil actionUtil = new ActionUtil(activity, entity.getAction(), imageView, handler, null, mMap, null);
                                actionUtil.ActionClick();
                            }
                        }
                    });
                    linearLayout.addView(imageView);
                } else if (type.equals("text")) {
                    final TextView textview = new TextView(activity);
                    LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp_text.width = DisplayUtil.dip2px(activity, entity.getWidth());
                    String align = entity.getAlign();
                    // align must be non-null; any value other than "right" or "center", including
                    // an empty string, falls back to left, and the same choice sets both the
                    // view's place in the row and its text gravity.
                    if (align.equals("right")) {
                        lp_text.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                        textview.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else if (align.equals("center")) {
                        lp_text.gravity = Gravity.CENTER;
                        textview.setGravity(Gravity.CENTER);
                    } else {
                        lp_text.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    textview.setLayoutParams(lp_text);
                    textview.setText(entity.getText());
                    // The size uses TextView's default unit, scaled pixels.
                    textview.setTextSize(entity.getFont_size());
                    if (!IsNullOrEmpty.isEmpty(entity.getFont_color()) && entity.getFont_color().startsWith("#")
                            && entity.getFont_color().length() > 6) {
                        textview.setTextColor(Color.parseColor(entity.getFont_color()));
                    }
                    // Bold is faked on the paint instead of by changing the typeface.
                    if (entity.isFont_bold()) {
                        TextPaint tp = textview.getPaint();
                        tp.setFakeBoldText(true);
                    }
                    if (entity.isDelete_line()) {
                        // OR-ing the flag keeps the paint flags that are already set.
                        textview.getPaint().setFlags(textview.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    if (!IsNullOrEmpty.isEmpty(entity.getBackground_color()) && entity.getBackground_color()
                            .startsWith("#")
                            && entity
                            .getBackground_color().length() > 6) {
                        textview.setBackgroundColor(Color.parseColor(entity.getBackground_color()));
                    }
                    // With a background image and a positive background_height, the layout params
                    // set above are replaced: the height becomes background_height in dp, the text
                    // is centered, and the alignment's layout gravity is dropped because the new
                    // params carry none.
                    if (!IsNullOrEmpty.isEmpty(entity.getBackground_url()) && entity.getBackground_height() > 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.height = DisplayUtil.dip2px(activity, entity.getBackground_height());
                        layoutParams.width = DisplayUtil.dip2px(activity, entity.getWidth());
                        textview.setLayoutParams(layoutParams);
                        textview.setGravity(Gravity.CENTER);
                        VolleyHttpFactory.getInstance(activity).setImageBitmapBackground(entity.getBackground_url(),
                                textview);
                    }
                    textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (entity.getAction() != null) {
                                ActionUtil actionUtil = new ActionUtil(activity, entity.getAction(), textview,
                                        handler, null, mMap, null);
                                actionUtil.ActionClick();
                            }
                        }
                    });
                    linearLayout.addView(textview);
                } else if (type.equals("input")) {
                    // Input and password differ only in the boolean that follows isFont_bold; rule
                    // is passed in two argument positions, and mMap goes to the field as well.
                    InputView inputView = new InputView(activity, entity.getId(), entity.getWidth(), height, entity
                            .getRule(), entity.isFont_bold(), false, entity.getFont_color(), entity.getFont_size(), entity
                            .getPlaceHold(), entity.getValue(), entity.getRule(), mMap);
                    linearLayout.addView(inputView);
                } else if (type.equals("password")) {
                    InputView inputView = new InputView(activity, entity.getId(), entity.getWidth(), height, entity
                            .getRule(), entity.isFont_bold(), true, entity.getFont_color(), entity.getFont_size(),
                            entity.getPlaceHold(), entity.getValue(), entity.getRule(), mMap);
                    linearLayout.addView(inputView);
                } else if (type.equals("imgVerify")) {
                    // The verify button shows the image at url as its background and posts a
                    // request on click; its size is the entity's width and height in dp, and
                    // padding is cleared so the countdown text uses the whole button.
                    final Button button = new Button(activity);
                    LinearLayout.LayoutParams lp_button = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp_button.height = DisplayUtil.dip2px(activity, entity.getHeight());
                    lp_button.width = DisplayUtil.dip2px(activity, entity.getWidth());
                    button.setLayoutParams(lp_button);
                    button.setTextSize(entity.getFont_size());
                    if (!IsNullOrEmpty.isEmpty(entity.getFont_color()) && entity.getFont_color().startsWith("#")
                            && entity.getFont_color().length() > 6) {
                        button.setTextColor(Color.parseColor(entity.getFont_color()));
                    }
                    VolleyHttpFactory.getInstance(activity).setImageBitmapBackground(entity.getUrl(), button);
                    button.setPadding(0, 0, 0, 0);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NetworkFactory factory = OkhttpFactory.getInstance();
                            SuccessfulCallback successfulCallback = new SuccessfulCallback() {
                                @Override
                                public void success(String str) {
                                    // The loading dialog shown before the request is dismissed
                                    // first on every outcome, including the stream variant and the
                                    // failure callback.
                                    dialog.dismiss();

                                    // An empty reply leaves the button unchanged. Code 0 switches
                                    // the background to verify_url and starts the countdown, -1
                                    // finishes the activity and shows desc as a toast when
                                    // present, and any other code shows desc in an error dialog.
                                    // optInt yields 0 when code is missing or not a number, so
                                    // such replies also take the first branch.
                                    if (!IsNullOrEmpty.isEmpty(str)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(str);
                                            if (jsonObject.optInt("code") == 0) {
                                                VolleyHttpFactory.getInstance(activity).setImageBitmapBackground
                                                        (entity.getVerify_url(), button);
                                                dealTimer(activity, button, entity.getUrl(), entity
                                                        .getVerify_url(), entity.getFont_size(), entity
                                                        .getFont_color());
                                                // dealTimer has to run first, because it assigns the
                                                // timer that is started here.
                                                timer.start();
                                            } else if (jsonObject.optInt("code") == -1) {
                                                activity.finish();
                                                String desc = jsonObject.optString("desc");
                                                if (!IsNullOrEmpty.isEmpty(desc)) {
                                                    Toast.makeText(activity, jsonObject.optString("desc"), Toast
                                                            .LENGTH_SHORT).show();
                                                }
                                            } else {
                                                NetTool.showExceptionDialog(activity, jsonObject.optString("desc"));
                                            }
                                        } catch (JSONException e) {
                                            // A reply that is not valid JSON is shown raw in the
                                            // error dialog.
                                            e.printStackTrace();
                                            NetTool.showExceptionDialog(activity, str);
                                        }
                                    }
                                }

                                @Override
                                public void success(InputStream ism, long conentLength) {
                                    dialog.dismiss();
                                }
                            };
                            FailCallback failCallback = new FailCallback() {
                                @Override
                                public void fail(String str) {
                                    dialog.dismiss();
                                    NetTool.showExceptionDialog(activity, str);
                                }
                            };
                            // The dialog is shown before the request starts, so that whichever
                            // callback runs can dismiss it.
                            dialog.show();
                            HashMap<String, String> params = new HashMap<>();
                            // Every mMap entry is copied first and the fixed keys are added
                            // afterwards, so a map key named b_v, b_p, token, b_w or udid is
                            // overwritten by these values.
                            Iterator iterator = mMap.keySet().iterator();
                            while (iterator.hasNext()) {
                                Object key = iterator.next();
                                params.put(key.toString(), mMap.get(key).toString());
                            }
                            params.put("b_v", urlManager.getVersion());
                            params.put("b_p", "android");
                            params.put("token", token);
                            // Screen width is sent as a decimal string.
                            params.put("b_w", UrlManager.getScreenWidth(activity) + "");
                            params.put("udid", urlManager.getUdId());
                            // 4098: request method code passed to the network factory
                            factory.start(4098, baseUri + entity.getPost_url(), params,
                                    successfulCallback, failCallback);

                        }
                    });
                    linearLayout.addView(button);
                }
            }
        }
        return linearLayout;
    }

    /**
     * Builds a countdown without starting it: 60 seconds, ticking every second, stored in timer.
     * The parameters are final so the anonymous timer can capture them.
     */
    private void dealTimer(final Activity activity, final Button button, final String url, final String verfiy_url,
                           final int font_size, final String font_color) {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The verify image and the text color and size are applied again on every tick,
                // once per second.
                VolleyHttpFactory.getInstance(activity).setImageBitmapBackground(verfiy_url, button);
                if (!IsNullOrEmpty.isEmpty(font_color) && font_color.startsWith("#") && font_color.length() > 6) {
                    button.setTextColor(Color.parseColor(font_color));
                }

                button.setTextSize(font_size);
                // Integer division floors the remaining time, e.g. with 59,600 ms left the label
                // reads "59s".
                button.setText(millisUntilFinished / 1000 + "s");
                // Clicks stay blocked for the whole countdown, so no second request can be sent
                // before onFinish.
                button.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Restores the original url background and clickability and clears the countdown
                // label.
                VolleyHttpFactory.getInstance(activity).setImageBitmapBackground(url, button);
                button.setClickable(true);
                button.setText("");
            }
        };
    }
}
