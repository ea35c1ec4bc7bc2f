/*
 * Inflates the detail radio layout and fills its non-scrolling list through a DetailRadioAdapter.
 * The adapter is built from the entity's radio options, multi-select flag, height and id, along
 * with the shared mMap. The method then colors the container and returns the inflated view.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.adapter.DetailRadioAdapter;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.Map;

public class DetailRadioView {
    private Activity mContext;
    private DetailDataEntity entity;
    /**
     * A new adapter is stored here on each drawItemView call.
     */
    private DetailRadioAdapter adapter;
    private Map mMap;

    public DetailRadioView(Activity context, DetailDataEntity entity, Map mMap) {
        this.mContext = context;
        this.entity = entity;
        this.mMap = mMap;
    }

    public View drawItemView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_detailradio,
                null);
        adapter = new DetailRadioAdapter(mContext, entity.getRadioData(), entity.is_mul(), entity.getHeight(), entity
                .getId(), mMap);
        NoScrollListView lvDetailradio = (NoScrollListView) view.findViewById(R.id.lv_detailradio);
        lvDetailradio.setAdapter(adapter);
        LinearLayout llRadiocontainer = (LinearLayout) view.findViewById(R.id.ll_radiocontainer);
        // The entity color is used only if it starts with '#' and has more than six characters,
        // e.g. "#FF0000"; otherwise, including for "#F00", the container falls back to white.
        if (!IsNullOrEmpty.isEmpty(entity.getBackground_color()) && entity.getBackground_color().startsWith("#") &&
                entity
                .getBackground_color().length() > 6) {
            llRadiocontainer.setBackgroundColor(Color.parseColor(entity.getBackground_color()));
        } else {
            llRadiocontainer.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return view;
    }
}
