/*
 * Builds a single-line field for a custom row from layout and style settings and keeps mMap in
 * step with its text. A non-empty starting value is written into mMap at once. Every later edit
 * overwrites that entry, so the map holds the current text even when it has been cleared to "".
 * isValid is a separate check that callers make.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.Map;

/**
 * A text (or password) field of a custom row; what is typed is kept in the form map under its id.
 * rule is a regular expression the text must match (checked by isValid).
 */
public class InputView extends EditText {
    private final String rule;

    public InputView(Activity activity, final String id, int width, int height, String rule, boolean bold, boolean password,
                     String fontColor, int fontSize, String placeHold, String value, String rule2, final Map mMap) {
        super(activity);
        this.rule = rule;
        setSingleLine(true);
        // width and height are in dp; 0 or less means fill the row's width or wrap the text's
        // height.
        setLayoutParams(new LinearLayout.LayoutParams(width > 0 ? DisplayUtil.dip2px(activity, width) : LinearLayout.LayoutParams.MATCH_PARENT,
                height > 0 ? DisplayUtil.dip2px(activity, height) : LinearLayout.LayoutParams.WRAP_CONTENT));
        getPaint().setFakeBoldText(bold);
        if (password) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Only a colour that starts with "#" and is longer than six characters is parsed, so
        // "#FF0000" applies while "#F00" is ignored.
        if (!IsNullOrEmpty.isEmpty(fontColor) && fontColor.startsWith("#") && fontColor.length() > 6) {
            setTextColor(Color.parseColor(fontColor));
        }
        if (fontSize > 0) {
            setTextSize(fontSize);
        }
        setHint(placeHold);
        if (!IsNullOrEmpty.isEmpty(value)) {
            setText(value);
            mMap.put(id, value);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mMap.put(id, s.toString());
            }
        });
    }

    /** Whether the text matches the rule (no rule: always). */
    public boolean isValid() {
        // String.matches needs the whole text to match: with the rule \d{3}, the text "1234"
        // fails.
        return IsNullOrEmpty.isEmpty(rule) || getText().toString().matches(rule);
    }
}
