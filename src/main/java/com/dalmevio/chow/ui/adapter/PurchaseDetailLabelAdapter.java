package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;

import java.util.ArrayList;

/**
 * The labels of a house's detail as a grid of plain text cells (DetailLabelView); they are shown,
 * not chosen.
 */
public class PurchaseDetailLabelAdapter extends BaseListAdapter<String> {

    public PurchaseDetailLabelAdapter(Context context, ArrayList<String> labels) {
        super(context, labels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_purchase_detail_label, parent, false);
        }
        TextView tvLabel = (TextView) convertView.findViewById(R.id.tv_label_item);
        tvLabel.setText(getItem(position));
        return convertView;
    }
}
