/*
 * Gives the form and search-bar widgets a shared button whose text tracks one value stored in a
 * form map under the widget's id. Subclasses pick a widget by index from widgetEntity. bindChoices
 * parses the widget's select text into options, shows the names of the stored value and opens a
 * dialog on a tap. A pick goes through choose, which writes the map, gives it to the
 * InitNavigation when there is one, redraws the text and runs onChosen, in that order.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The button all form and search-bar widgets are drawn as. A search-bar widget (isPic false) shows
 * its name in the bar's colour; a form widget (isPic true) sits after its title. gap is the text
 * between widgets of one row.
 */
public class BaseButton extends Button {
    protected final Activity activity;
    protected final int position;
    protected final int index;
    protected final List<WidgetEntity> widgetEntity;
    protected final boolean isPic;
    protected final int color;

    /** A plain text widget. */
    public BaseButton(Activity context, boolean isPic, int color) {
        // No widget list is kept, so widget() and everything built on it (options, showValue,
        // bindChoices) cannot be used on buttons made this way.
        this(context, 0, 0, null, "", isPic, color);
    }

    public BaseButton(Activity context, int position, int index, List<WidgetEntity> widgetEntity, String gap, boolean isPic, int color) {
        super(context);
        this.activity = context;
        this.position = position;
        this.index = index;
        this.widgetEntity = widgetEntity;
        this.isPic = isPic;
        this.color = color;
        setBackgroundDrawable(null);
        setPadding(8, 0, 8, 0);
        setTextSize(14);
        setGravity(isPic ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        // For a search-bar widget, color is a colour resource id read with getColor; a form widget
        // ignores it.
        setTextColor(getResources().getColor(isPic ? R.color.font_text : color));
        if (!isPic) {
            // Width 0 with weight 1 splits the bar evenly: three such widgets in one row each get
            // a third of it.
            setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** An icon (drawable resource) at the right of the text. */
    public void setIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setCompoundDrawables(null, null, drawable, null);
    }

    protected WidgetEntity widget() {
        return widgetEntity.get(index);
    }

    /**
     * The options of the widget's select text: a JSON array of {name, value} objects or of plain
     * texts (name and value alike). Each entry is {name, value}.
     */
    protected List<String[]> options() {
        List<String[]> list = new ArrayList<String[]>();
        String select = widget().getSelect();
        if (IsNullOrEmpty.isEmpty(select)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(select);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    // An object entry without "value" falls back to "id", so
                    // [{"name":"North","id":"3"},"Rent"] gives {North, 3} and {Rent, Rent}.
                    String value = o.has("value") ? o.optString("value") : o.optString("id");
                    list.add(new String[]{o.optString("name"), value});
                } else {
                    list.add(new String[]{array.optString(i), array.optString(i)});
                }
            }
        } catch (JSONException e) {
            // not a list: no options
        }
        return list;
    }

    /** The name of the option whose value is value, or null. */
    protected String nameOf(String value) {
        // Options are parsed again on each call, and the first option with that value wins.
        for (String[] o : options()) {
            if (o[1].equals(value)) {
                return o[0];
            }
        }
        return null;
    }

    /** Shows value's text (name when empty) in the form's colours. */
    protected void showValue(String text) {
        if (IsNullOrEmpty.isEmpty(text)) {
            setText(widget().getName());
            setTextColor(getResources().getColor(R.color.font_text));
        } else {
            setText(text);
            setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Lets the user pick one option (or several, multi) from the widget's options; the value(s)
     * (joined by ",") go into map under the widget's id. "清空" clears it.
     */
    protected void bindChoices(final Map map, final InitNavigation initNavigation, final boolean multi) {
        Object current = map.get(widget().getId());
        // A value already in the map beats the widget's default. A non-empty value is written back
        // and passed to the navigation, so it takes effect before any tap.
        String value = current == null ? widget().getValue() : current.toString();
        if (!IsNullOrEmpty.isEmpty(value)) {
            map.put(widget().getId(), value);
            if (initNavigation != null) {
                initNavigation.updateMap(map);
            }
        }
        showValue(textOf(value));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Options and checked states are rebuilt from the map on each tap, so the dialog
                // starts from the current value even if something else changed it.
                final List<String[]> options = options();
                String[] names = new String[options.size()];
                final boolean[] checked = new boolean[options.size()];
                Object now = map.get(widget().getId());
                List<String> chosen = new ArrayList<String>();
                if (now != null && now.toString().length() > 0) {
                    // The stored value is split on "," to pre-check options, e.g. "2,5" checks the
                    // options whose values are 2 and 5.
                    for (String s : now.toString().split(",")) {
                        chosen.add(s);
                    }
                }
                for (int i = 0; i < options.size(); i++) {
                    names[i] = options.get(i)[0];
                    checked[i] = chosen.contains(options.get(i)[1]);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(widget().getName());
                if (multi) {
                    builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // Toggles only change this array; nothing reaches the map until the
                            // positive button is pressed.
                            checked[which] = isChecked;
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    // Checked values are joined in option order, not in the order
                                    // they were ticked.
                                    sb.append(sb.length() > 0 ? "," : "").append(options.get(i)[1]);
                                }
                            }
                            choose(map, initNavigation, sb.toString());
                        }
                    });
                } else {
                    builder.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A single choice is applied as soon as an item is tapped, with no
                            // confirm step.
                            choose(map, initNavigation, options.get(which)[1]);
                        }
                    });
                }
                builder.setNegativeButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing stores the empty string rather than removing the key, and
                        // showValue then shows the widget's name again.
                        choose(map, initNavigation, "");
                    }
                }).show();
            }
        });
    }

    /**
     * Turns a stored value into display text one comma part at a time. A part with no matching
     * option is shown as it is, so with options {A, 1} and {B, 2} the value "1,4" shows as "A,4".
     */
    private String textOf(String value) {
        if (IsNullOrEmpty.isEmpty(value)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String v : value.split(",")) {
            String name = nameOf(v);
            sb.append(sb.length() > 0 ? "," : "").append(name == null ? v : name);
        }
        return sb.toString();
    }

    protected void choose(Map map, InitNavigation initNavigation, String value) {
        // The map is written before updateMap and onChosen run, so both already see the new value.
        map.put(widget().getId(), value);
        if (initNavigation != null) {
            initNavigation.updateMap(map);
        }
        showValue(textOf(value));
        onChosen();
    }

    /** Called after a pick; search-bar widgets reload their list here. */
    protected void onChosen() {
    }
}
