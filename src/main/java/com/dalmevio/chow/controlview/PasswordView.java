/*
 * Builds a masked single-line field from the widget at index and keeps map in step with it. A
 * non-empty starting value is stored and passed to initNavigation at once, and each edit stores
 * the new text and passes the map again. initNavigation must not be null.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;
import java.util.Map;

/**
 * A form's password field; what is typed is kept in the form map under the widget id.
 */
public class PasswordView extends EditText {
    public PasswordView(Activity context, int position, int index, final List<WidgetEntity> widgetEntity, final Map map, final InitNavigation initNavigation) {
        super(context);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final WidgetEntity widget = widgetEntity.get(index);
        // Only the placeholder is used as the hint; unlike the keyword field, there is no fallback
        // to the widget's name.
        setHint(widget.getPlaceholder());
        if (!IsNullOrEmpty.isEmpty(widget.getValue())) {
            setText(widget.getValue());
            map.put(widget.getId(), widget.getValue());
            initNavigation.updateMap(map);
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
                // An emptied field stores "" rather than removing the key.
                map.put(widget.getId(), s.toString());
                initNavigation.updateMap(map);
            }
        });
    }
}
