/*
 * Starts one location request on creation; LocationManager reports back through the three listener
 * methods, moving the text from locating to either a failure message or the found address. Only
 * the success path writes to the location preferences. mLocationManager is the one piece of shared
 * state: it is non-null while a request may still be running and is cleared by stopLocating.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dalmevio.chow.R;
import com.dalmevio.chow.module.LocationManager;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.listener.OnGetLocationListener;

/**
 * 获取位置. NavigateManager.gotoGetLocation opens it with no extras. Locates the user once with
 * LocationManager, shows the address found and keeps it in the location preferences, as the
 * app's start-up location does.
 */
public class GetLocationActivity extends BaseActivity<SingleControl> implements OnGetLocationListener {
    private TextView mTvLocation;
    private LocationManager mLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_location);
        initActionBar(true, R.string.screen_title_get_location);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        // The activity is both the context and the listener. mTvLocation is looked up before this
        // line because the callbacks write to it.
        mLocationManager = new LocationManager(this, this);
        mLocationManager.startGetLocation();
    }

    @Override
    public void onPrepare() {
        mTvLocation.setText(R.string.hg_locating);
    }

    @Override
    public void onFailed() {
        mTvLocation.setText(R.string.hg_locate_failed);
    }

    @Override
    public void onSucceed(BDLocation location) {
        LocationSharedPreference sp = getSharePrefence(LocationSharedPreference.class);
        sp.addrStr(location.getAddrStr());
        sp.province(location.getProvince());
        sp.city(location.getCity());
        sp.district(location.getDistrict());
        sp.street(location.getStreet());
        sp.cityCode(location.getCityCode());
        sp.streetNumber(location.getStreetNumber());
        // Coordinates are kept as text, so a latitude of 31.2 is stored as "31.2".
        sp.latitude(String.valueOf(location.getLatitude()));
        sp.longitude(String.valueOf(location.getLongitude()));
        mTvLocation.setText(location.getAddrStr());
        // One fix is enough, so updates stop after the first success.
        stopLocating();
    }

    private void stopLocating() {
        // Clearing the field makes repeat calls do nothing, such as onDestroy after a success.
        if (mLocationManager != null) {
            mLocationManager.stopGetLocation();
            mLocationManager = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopLocating();
        super.onDestroy();
    }
}
