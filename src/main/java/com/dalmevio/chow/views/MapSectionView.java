/*
 * Builds one colored section view for a NearbyEntity, with the entity's name as the title and its
 * PoiEntity list as rows. Up to three rows show at once. A longer list shows a more section that,
 * when clicked, hides itself and appends the remaining rows. A null or empty list shows the
 * no-data view instead. getItemView builds each row from the title, detail and distance in meters.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.map.NearbyEntity;
import com.dalmevio.chow.entity.map.PoiEntity;

import java.util.List;

public class MapSectionView {
    private NearbyEntity mEntity;
    private Context mContext;
    /**
     * A color resource id, resolved through getResources in getView, not a color value.
     */
    private int color_id;

    public MapSectionView(Context mContext, NearbyEntity mEntity, int color_id) {
        this.mContext = mContext;
        this.mEntity = mEntity;
        this.color_id = color_id;
    }

    public View getView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.three_or_more_layout, null);
        v.setBackgroundColor(mContext.getResources().getColor(color_id));
        TextView appealTypeNameTextView = (TextView) v.findViewById(R.id.section_title);
        appealTypeNameTextView.setText(mEntity.getName());
        LinearLayout three_container = (LinearLayout) v.findViewById(R.id.three_container);
        // Both containers are emptied before filling so only this entity's rows appear.
        three_container.removeAllViews();
        final LinearLayout more_container = (LinearLayout) v.findViewById(R.id.more_container);
        more_container.removeAllViews();
        final List<PoiEntity> poiEntities = mEntity.getInfos();
        if (poiEntities == null || poiEntities.size() == 0) {
            v.findViewById(R.id.no_data_section).setVisibility(View.VISIBLE);
        } else {
            // Example: five entries put rows 0 to 2 here and leave rows 3 and 4 for the more
            // click.
            if (poiEntities.size() <= 3) {
                for (PoiEntity poiEntity : poiEntities) {
                    three_container.addView(getItemView(poiEntity));
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    three_container.addView(getItemView(poiEntities.get(i)));
                }
                final View more_section = v.findViewById(R.id.more_section);
                more_section.setVisibility(View.VISIBLE);
                more_section.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hiding the more section first means it can be clicked once, so the
                        // remaining rows are appended a single time.
                        more_section.setVisibility(View.GONE);
                        for (int i = 3; i < poiEntities.size(); i++) {
                            more_container.addView(getItemView(poiEntities.get(i)));
                        }
                    }
                });
            }
        }
        return v;
    }

    public View getItemView(PoiEntity info) {
        View ItemView = LayoutInflater.from(mContext).inflate(R.layout.one_item_layout, null);
        TextView section_name = (TextView) ItemView.findViewById(R.id.section_name);
        TextView section_detail = (TextView) ItemView.findViewById(R.id.section_detail);
        TextView section_distance = (TextView) ItemView.findViewById(R.id.section_distance);
        section_name.setText(info.getTitle());
        section_detail.setText(info.getDetail());
        // The distance is shown as given with an m suffix, so a distance of 120 shows as 120m.
        section_distance.setText(info.getDistance() + "m");
        return ItemView;
    }


}
