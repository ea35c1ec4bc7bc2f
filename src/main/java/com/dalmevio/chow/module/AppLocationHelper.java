/*
 * Runs a one-shot device location lookup and saves the result into the location preferences.
 * startGetLocation builds a LocationManager with this object as its listener. On success,
 * onSucceed writes the address parts and coordinates and picks a city name. If no city entity is
 * stored yet, it asks the control to resolve that name, and the result later comes back through
 * resolveCityCallBack and is saved as the located city.
 */
package com.dalmevio.chow.module;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.dalmevio.chow.common.BaseAsynObject;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.EallLocation;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.listener.OnGetLocationListener;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.SpUtil;
import com.orhanobut.logger.Logger;

import de.devland.esperandro.Esperandro;

/**
 * desc:<app定位模块助手>
 */
public class AppLocationHelper extends BaseAsynObject<SingleControl> implements OnGetLocationListener {


    private Context mContext;

    public AppLocationHelper(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    /**
     * Each call builds a new LocationManager, because stopGetLocation discards the previous one's
     * client; building it also fires onPrepare on this object.
     */
    public void startGetLocation() {
        locationManager = new LocationManager(mContext, this);
        locationManager.startGetLocation();
    }


    LocationManager locationManager;

    @Override
    public void onPrepare() {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSucceed(BDLocation location) {
        LocationSharedPreference sp = Esperandro.getPreferences(LocationSharedPreference.class, mContext);
        sp.addrStr(location.getAddrStr());
        sp.province(location.getProvince());
        sp.city(location.getCity());
        sp.district(location.getDistrict());
        sp.street(location.getStreet());
        sp.cityCode(location.getCityCode());
        sp.streetNumber(location.getStreetNumber());
        // Latitude and longitude are stored as String.valueOf text, so a latitude of 39.9 is saved
        // as "39.9".
        sp.latitude(String.valueOf(location.getLatitude()));
        sp.longitude(String.valueOf(location.getLongitude()));
        EallLocation temLocation = EallLocation.wrapLocationFromBD(location);
        if (temLocation!=null){
            String temCity=temLocation.getCity();
            // A null or empty located city falls back to the user's selected city, so the resolve
            // request still gets a name.
            if (IsNullOrEmpty.isEmpty(temCity)){
                //定位的城市为空 就是用用户选择的城市
                City city= SpUtil.getSelectedCity(mContext);
                temCity=city.getName();
            }
            Logger.i("进入APP时定位 并且定位成功 "+temLocation.getAddrStr());
           LocationSharedPreference  sharePrefrence=getSharePreference(LocationSharedPreference.class,mContext);
            // Resolution is requested only while city_entity is unset; once it is set, later fixes
            // leave the stored entity alone.
            if (sharePrefrence.city_entity()==null){
                mControl.resolveCityByList(temCity);
            }
        }
        // Stopping here makes the lookup one-shot, and it also nulls the manager's client.
        locationManager.stopGetLocation();
    }
    public void resolveCityCallBack(){
        // Reads the city the control placed in the model under "city"; a null result leaves the
        // preferences unchanged.
        City city= (City) mModel.get("city");
        if (city!=null){
            LocationSharedPreference sharePrefrence=Esperandro.getPreferences(LocationSharedPreference.class,mContext);
            sharePrefrence.city_location(city);
        }
    }

}
