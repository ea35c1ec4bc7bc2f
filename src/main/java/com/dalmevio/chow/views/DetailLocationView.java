/*
 * Shows the location section of a listing detail screen: a community name, an address line, a map
 * image with a marker and two tap targets. getView inflates the section layout, binds its views,
 * takes city, district, area and community strings from whichever of four entity types it receives
 * and passes them to dealWithMapView, which fills the texts and installs the click handlers. The
 * section is added to the parent only when the entity is one of those four types.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.widget.LocationImageView;

public class DetailLocationView extends DetailViewInteface<Object> {
    @InjectView(R.id.tv_community)
    TextView tvCommunity;
    @InjectView(R.id.tv_community_detail)
    TextView tvCommunityDetail;

    @InjectView(R.id.rl_community)
    RelativeLayout rlCommunity;

    @InjectView(R.id.tv_house_address)
    TextView tvHouseAddress;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.iv_map_layout)
    LocationImageView ivMapLayout;
    @InjectView(R.id.iv_marker)
    ImageView ivMarker;
    @InjectView(R.id.map_click)
    View mapClick;
    @InjectView(R.id.ll_map)
    LinearLayout llMap;

    LatLng location;
    private String community_id;

    public DetailLocationView(Activity context) {
        super(context);
    }

    public DetailLocationView(Activity ctx, String community_id) {
        super(ctx);
        this.community_id = community_id;
    }

    @Override
    protected void getView(Object entity, LinearLayout view) {

        // Inflated with a null parent so it can be bound and filled first; it is attached to view
        // only at the end of getView.
        final View inflate = LayoutInflater.from(mContext).inflate(
                R.layout.detail_house_location_layout, null);
        // Binding has to happen before the branches below, which read tvCommunityDetail and the
        // other bound fields.
        ButterKnife.inject(this, inflate);

        // Resale and rental entities carry a community id, so the community-detail link is shown
        // for them; new-project and community entities hide it. The new-project branch passes an
        // empty business area and uses the project name as the community.
        if (entity instanceof HouseBuyDetailEntity) {
            tvCommunityDetail.setVisibility(View.VISIBLE);
            HouseBuyDetailEntity houseBuyDetailEntity = (HouseBuyDetailEntity) entity;
            dealWithMapView(entity, houseBuyDetailEntity.getCity_name(),
                    houseBuyDetailEntity.getDistrict_name(),
                    houseBuyDetailEntity.getRegion(),
                    houseBuyDetailEntity.getCommunity());
        } else if (entity instanceof HouseNewDetailEntity) {
            tvCommunityDetail.setVisibility(View.GONE);
            HouseNewDetailEntity houseNewDetailEntity = (HouseNewDetailEntity) entity;
            dealWithMapView(entity, houseNewDetailEntity.getCity(),
                    houseNewDetailEntity.getDistrict(), "",
                    houseNewDetailEntity.getProject_name());
        } else if (entity instanceof HouseRentDetailEntity) {
            tvCommunityDetail.setVisibility(View.VISIBLE);
            HouseRentDetailEntity houseRentDetailEntity = (HouseRentDetailEntity) entity;
            dealWithMapView(entity, houseRentDetailEntity.getCity_name(),
                    houseRentDetailEntity.getDistrict_name(),
                    houseRentDetailEntity.getRegion(),
                    houseRentDetailEntity.getCommunity());
        } else if (entity instanceof CommunityDetailEntity) {
            tvCommunityDetail.setVisibility(View.GONE);
            CommunityDetailEntity communityDetailEntity = (CommunityDetailEntity) entity;
            dealWithMapView(entity, communityDetailEntity.getCity_name(),
                    communityDetailEntity.getDistrict_name(),
                    communityDetailEntity.getBiz_area_name(),
                    communityDetailEntity.getCommunity_name());
        } else {
            // Any other type, or null, leaves the parent untouched: the inflated view is dropped
            // without being added.
            return;
        }
        view.addView(inflate);
    }

    /**
     * Fills the location texts and wires the map and community-detail taps; obj is kept only to
     * choose the analytics event and the community-detail target when a tap happens.
     */
    private void dealWithMapView(final Object obj, final String city,
                                 final String district, final String bizArea, final String community) {

        // The marker's visibility is changed only when the map image reports success; the listener
        // is installed before setMapView so that load is observed.
        if (ivMapLayout != null) {
            ivMapLayout
                    .setOnLoadMapImageListener(new LocationImageView.OnLoadMapImageListener() {

                        @Override
                        public void onSuccess() {
                            ivMarker.setVisibility(View.VISIBLE);
                        }
                    });
            ivMapLayout.setMapView(community, "file:///android_asset/marker.png");
        }
        tvCommunity.setText(community);
        // Address joins an empty first part with district, business area and community through
        // FormatUtil.getZCQYString; a new-project entity contributes "" for the area.
        tvHouseAddress.setText(FormatUtil.getZCQYString("" , district, bizArea, community));
        mapClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only resale entities log the map-click event; every entity type then opens the
                // nearby-map screen with the same four strings.
                if (obj instanceof HouseBuyDetailEntity)
                    EallApplication.getInstance().getMobclickAgent().onEvent(
                            mContext, "click_buy_house_details_map");


                NavigateManager.MapView.gotoMapNearbyActivity(
                        mContext, district, bizArea, community, city);
            }
        });
        tvCommunityDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listing type "sale" or "rent" follows the entity's class; for new-project or
                // community entities the tap does nothing, matching the link being hidden for them
                // in getView.
                if (obj instanceof HouseBuyDetailEntity) {
                    HouseBuyDetailEntity houseBuyDetailEntity = (HouseBuyDetailEntity) obj;
                    NavigateManager.gotoCommunityDetailActivity(mContext,
                            houseBuyDetailEntity.getCommunity_id(), "sale");
                } else if (obj instanceof HouseRentDetailEntity) {
                    HouseRentDetailEntity houseRentDetailEntity = (HouseRentDetailEntity) obj;
                    NavigateManager.gotoCommunityDetailActivity(mContext,
                            houseRentDetailEntity.getCommunity_id(), "rent");
                }

            }
        });

    }
}
