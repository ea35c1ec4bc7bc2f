/*
 * Keeps one checked flag per label in a boolean array parallel to data. The constructor seeds the
 * array from defaultData, each check box click writes its state back, and getLabels reads it out.
 * Because the state lives in the array and not in the views, recycled cells still show the right
 * check mark.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dalmevio.chow.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The labels of a purchase demand as a grid of check boxes (PurchaseLabelDialog). The labels in
 * defaultData start checked; getLabels returns the checked ones in the order of data.
 */
public class PurchaseLabelAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final String[] mData;
    /**
     * mChecked[i] belongs to mData[i]. Both lengths are fixed at construction.
     */
    private final boolean[] mChecked;

    public PurchaseLabelAdapter(Context context, String[] data, String[] defaultData) {
        mInflater = LayoutInflater.from(context);
        // Null data gives zero cells and an empty getLabels result.
        mData = data == null ? new String[0] : data;
        mChecked = new boolean[mData.length];
        if (defaultData != null) {
            // contains compares with equals. Defaults that are not among the labels are ignored,
            // and a label repeated in data is checked at each place. For example, data
            // {"A","B","C"} with defaults {"C","X"} gives flags {false,false,true}.
            java.util.List<String> defaults = Arrays.asList(defaultData);
            for (int i = 0; i < mData.length; i++) {
                mChecked[i] = defaults.contains(mData[i]);
            }
        }
    }

    /**
     * The checked labels, in the order they are shown.
     */
    public ArrayList<String> getLabels() {
        ArrayList<String> labels = new ArrayList<String>();
        // Walks in data order, so neither the order of defaults nor the order of clicks matters.
        // The example above returns ["C"].
        for (int i = 0; i < mData.length; i++) {
            if (mChecked[i]) {
                labels.add(mData[i]);
            }
        }
        return labels;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public String getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_purchase_label, parent, false);
        }
        CheckBox cbLabel = (CheckBox) convertView.findViewById(R.id.cb_label);
        cbLabel.setOnClickListener(null);
        cbLabel.setText(mData[position]);
        cbLabel.setChecked(mChecked[position]);
        // A new listener is set on every bind and captures this position. A recycled box therefore
        // writes to the flag of the label it shows now.
        cbLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked is its new state.
                mChecked[position] = ((CheckBox) v).isChecked();
            }
        });
        return convertView;
    }
}
