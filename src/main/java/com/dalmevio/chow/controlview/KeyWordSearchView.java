/*
 * Wraps a search bar's keyword EditText, which is built lazily. The constructor only picks the
 * widget at index, and initKeyWordSearchView creates the field, so refreshView does nothing before
 * that call. Each change writes the text into map under the widget id and then hands the map to
 * initNavigation, which must not be null.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;
import java.util.Map;

/**
 * The search bar's keyword field; the keyword is kept in the form map under the widget id.
 */
public class KeyWordSearchView {
    private final Activity activity;
    private final WidgetEntity widget;
    private final Map map;
    private final InitNavigation initNavigation;
    private EditText editText;

    public KeyWordSearchView(Activity activity, int index, List<WidgetEntity> widgetEntity, Map map, InitNavigation initNavigation) {
        this.activity = activity;
        this.widget = widgetEntity.get(index);
        this.map = map;
        this.initNavigation = initNavigation;
    }

    public View initKeyWordSearchView() {
        editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setHint(IsNullOrEmpty.isEmpty(widget.getPlaceholder()) ? widget.getName() : widget.getPlaceholder());
        if (!IsNullOrEmpty.isEmpty(widget.getValue())) {
            editText.setText(widget.getValue());
            // A starting value is stored and passed on before any typing, so the first search
            // already uses it.
            map.put(widget.getId(), widget.getValue());
            initNavigation.updateMap(map);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                map.put(widget.getId(), s.toString());
                initNavigation.updateMap(map);
            }
        });
        return editText;
    }

    /** Shows text (a keyword picked elsewhere). */
    public void refreshView(String text) {
        if (editText != null) {
            // setText runs the watcher above, so a keyword shown here is also stored in the map
            // and passed to the navigation.
            editText.setText(text);
        }
    }
}
