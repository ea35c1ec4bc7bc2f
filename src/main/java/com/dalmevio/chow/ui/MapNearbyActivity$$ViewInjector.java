/*
 * Binds the views of the MapNearbyActivity layout to the activity's fields and connects click
 * handlers to its navigation methods. inject looks up each id in source through the finder, casts
 * the view to the field's type and stores it. For every view except the map, it also attaches a
 * listener that calls the matching activity method. reset sets the same eight fields back to null.
 * inject has to run after the activity's layout is set, because every lookup is a required one.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.dalmevio.chow.R;

public class MapNearbyActivity$$ViewInjector {
    /**
     * Each description string names the field, and the method where there is one, so the finder
     * can report which binding failed if the id is missing. Each cast throws ClassCastException if
     * the layout declares a different view type for that id.
     */
    public static void inject(final ButterKnife.Finder finder, final MapNearbyActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = (MapView) view;
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'goBack'");
        target.mBack = (ImageView) view;
        // The listener captures the final target, so a click always calls back into the same
        // activity instance that was injected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.goto_list, "field 'mGotoList' and method 'gotoList'");
        target.mGotoList = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.gotoList();
            }
        });
        view = finder.findRequiredView(source, R.id.bus_icon, "field 'mBusIcon' and method 'goToBus'");
        target.mBusIcon = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.goToBus();
            }
        });
        view = finder.findRequiredView(source, R.id.train_icon, "field 'mTrainIcon' and method 'goToTrain'");
        target.mTrainIcon = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.goToTrain();
            }
        });
        view = finder.findRequiredView(source, R.id.school_icon, "field 'mSchoolIcon' and method 'goToSchool'");
        target.mSchoolIcon = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.goToSchool();
            }
        });
        view = finder.findRequiredView(source, R.id.shop_icon, "field 'mShopIcon' and method 'goToShop'");
        target.mShopIcon = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.goToShop();
            }
        });
        view = finder.findRequiredView(source, R.id.hospital_icon, "field 'mHospitalIcon' and method 'goToHospital'");
        target.mHospitalIcon = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.goToHospital();
            }
        });
    }

    /**
     * Only the activity's references are cleared here; the click listeners stay attached to the
     * views themselves.
     */
    public static void reset(MapNearbyActivity target) {
        target.mMapView = null;
        target.mBack = null;
        target.mGotoList = null;
        target.mBusIcon = null;
        target.mTrainIcon = null;
        target.mSchoolIcon = null;
        target.mShopIcon = null;
        target.mHospitalIcon = null;
    }
}
