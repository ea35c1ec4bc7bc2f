/*
 * Builds one form button from the widget at data[position].widget[index] and checks the whole form
 * before acting on a tap. The check reads mMap at tap time, so values entered after the button was
 * built count. It walks rows and widgets in order and stops at the first required widget that has
 * no value. Only when none is found is the widget's action, if any, handed to ActionUtil with the
 * same map and handler.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.TestViewEntity;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;
import java.util.Map;

/**
 * A form's button (e.g. submit): when every required field of the form has a value, it runs its
 * action with the form's values; otherwise it names the first empty one.
 */
public class ActionButton extends BaseButton {
    public ActionButton(final Activity context, int position, int index, final List<TestViewEntity> data, final Map mMap, final Handler handler) {
        // isPic true with colour 0 keeps the base class from applying a search-bar colour; the
        // lines below then give this button its own centred white-on-main look.
        super(context, true, 0);
        final WidgetEntity widget = data.get(position).getWidget().get(index);
        setText(widget.getName());
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        setBackgroundColor(getResources().getColor(R.color.main_color));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TestViewEntity row : data) {
                    if (row.getWidget() == null) {
                        continue;
                    }
                    for (WidgetEntity w : row.getWidget()) {
                        Object value = mMap.get(w.getId());
                        // A value counts as missing when it is absent or its text is empty, e.g.
                        // an input cleared back to "".
                        if (w.is_must() && (value == null || IsNullOrEmpty.isEmpty(value.toString()))) {
                            String name = IsNullOrEmpty.isEmpty(row.getTitle()) ? w.getName() : row.getTitle();
                            Toast.makeText(context, context.getString(R.string.wasp_must_fill, name), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                if (widget.getAction() != null) {
                    new ActionUtil(context, widget.getAction(), v, handler, null, mMap, null).ActionClick();
                }
            }
        });
    }
}
