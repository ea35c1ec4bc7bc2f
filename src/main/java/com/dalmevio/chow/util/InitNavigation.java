/*
 * Configures a screen's title bar from a NavigationEntity and holds the form-value map that the
 * bar's click handlers pass on. The constructor only stores the views, any of which may be null,
 * and the navigation. initTitleBar then sets the title, colour, back button and right controls.
 * The click listeners read the map field when clicked, so a map set later through updateMap is the
 * one they pass to ActionUtil. getValues turns the current map into a query string.
 */
package com.dalmevio.chow.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevio.chow.entity.NavigationEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sets up an agent screen's title bar from its NavigationEntity and keeps the screen's form values
 * (the map its widgets fill), which the bar's actions and the screen's requests send along.
 */
public class InitNavigation {
    private final Activity activity;
    private final LinearLayout llBack;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final NavigationEntity navigation;
    private final Handler handler;
    private final RelativeLayout rlTop;
    private final TextView tvLine;
    /**
     * Not final because updateMap replaces it; it is never null, since both assignments substitute
     * an empty HashMap.
     */
    private Map map;
    /**
     * Only stored and returned by this class.
     */
    private boolean mulDetail;

    public InitNavigation(Activity activity, LinearLayout llBack, TextView tvTitle, TextView tvRight, ImageView ivRight,
                          NavigationEntity navigation, Map map, Handler handler, RelativeLayout rlTop, TextView tvLine) {
        this.activity = activity;
        this.llBack = llBack;
        this.tvTitle = tvTitle;
        this.tvRight = tvRight;
        this.ivRight = ivRight;
        this.navigation = navigation;
        this.map = map == null ? new HashMap() : map;
        this.handler = handler;
        this.rlTop = rlTop;
        this.tvLine = tvLine;
    }

    /** Title, main colour, right button and back button as the navigation asks. */
    public void initTitleBar() {
        // With no navigation, only the back button is wired, to close the activity; title, colour
        // and right controls keep their layout state.
        if (navigation == null) {
            if (llBack != null) {
                llBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
            return;
        }
        if (tvTitle != null && navigation.getTitle() != null) {
            tvTitle.setText(navigation.getTitle());
        }
        String color = navigation.getMain_color();
        // The colour must start with "#" and be longer than 6 characters: "#FF8800" (7) is applied
        // to the bar and its line, while "#FFF" (4) or "red" leaves both unchanged.
        if (rlTop != null && !IsNullOrEmpty.isEmpty(color) && color.startsWith("#") && color.length() > 6) {
            rlTop.setBackgroundColor(Color.parseColor(color));
            if (tvLine != null) {
                tvLine.setBackgroundColor(Color.parseColor(color));
            }
        }
        if (llBack != null) {
            // limit_back only hides the button; the listener below is still set.
            llBack.setVisibility(navigation.isLimit_back() ? View.GONE : View.VISIBLE);
            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // back_action is read at click time: when present it goes to ActionUtil with
                    // the handler and the current map, otherwise the activity closes.
                    if (navigation.getBack_action() != null) {
                        new ActionUtil(activity, navigation.getBack_action(), v, handler, null, map, null).ActionClick();
                    } else {
                        activity.finish();
                    }
                }
            });
        }
        // One listener serves both the text and the icon button; it passes the title's current
        // text as the last argument and does nothing without a right_action.
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigation.getRight_action() != null) {
                    new ActionUtil(activity, navigation.getRight_action(), v, handler, null, map,
                            tvTitle == null ? null : tvTitle.getText().toString()).ActionClick();
                }
            }
        };
        if (tvRight != null) {
            // Text and icon are decided separately, so both can show, or neither.
            if (!IsNullOrEmpty.isEmpty(navigation.getRight_text())) {
                tvRight.setText(navigation.getRight_text());
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setOnClickListener(right);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
        if (ivRight != null) {
            if (!IsNullOrEmpty.isEmpty(navigation.getRight_icon())) {
                ivRight.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(navigation.getRight_icon(), ivRight);
                ivRight.setOnClickListener(right);
            } else {
                ivRight.setVisibility(View.GONE);
            }
        }
    }

    /** Whether the screen shows several details (tabs); kept for the bar's actions. */
    public void setMulDetail(boolean mulDetail) {
        this.mulDetail = mulDetail;
    }

    public boolean isMulDetail() {
        return mulDetail;
    }

    /** Takes the screen's current form values. */
    public void updateMap(Map map) {
        this.map = map == null ? new HashMap() : map;
    }

    /** The form values as a query string "k1=v1&k2=v2", values URL-encoded, empty ones left out. */
    public String getValues() {
        // Entries with a null key, a null value, or a value whose text IsNullOrEmpty treats as
        // empty (blank or "null") are skipped. For example {name="a b", page=2, q=""} gives
        // "name=a+b&page=2", in the map's iteration order; keys are not encoded.
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getKey() == null || e.getValue() == null || IsNullOrEmpty.isEmpty("" + e.getValue())) {
                continue;
            }
            // The separator goes in only before a second or later kept entry, so skipped entries
            // leave no stray "&".
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(e.getKey()).append('=').append(URLEncoder.encode("" + e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                // Without UTF-8 encoding the value is appended as plain text.
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
