/*
 * Shows a list in a popup window. A tap on an entry first closes the popup, then passes the
 * entry's position to the item listener. The list's adapter is either set directly or, through
 * refreshData, replaced by a NormalSpinerAdapter filled with strings.
 */
package com.dalmevio.chow.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalmevio.chow.adapter.AbstractSpinerAdapter;
import com.dalmevio.chow.adapter.NormalSpinerAdapter;

import java.util.List;

/**
 * A drop-down list under a search field: picking an entry tells the item listener its position
 * and closes the list.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private final Context context;
    private final ListView listView;
    private BaseAdapter adapter;
    private AbstractSpinerAdapter.IOnItemSelectListener itemListener;

    public SpinerPopWindow(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable and drawn on a white background, so it takes key input while it
        // is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        itemListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /** Shows list with the entry at selIndex marked. */
    public void refreshData(List<String> list, int selIndex) {
        // An adapter of any other type, or no adapter, is swapped for a new NormalSpinerAdapter,
        // so the cast below always holds.
        if (!(adapter instanceof NormalSpinerAdapter)) {
            setAdapter(new NormalSpinerAdapter(context));
        }
        ((NormalSpinerAdapter) adapter).refreshData(list, selIndex);
    }

    public void notifyBaseAdapter() {
        // Does nothing when no adapter has been set yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The popup is closed before notifying, so the listener runs with it already dismissed.
        dismiss();
        if (itemListener != null) {
            itemListener.onItemClick(pos);
        }
    }
}
