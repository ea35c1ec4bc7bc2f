/*
 * Wraps the Baidu LocationClient. The constructor configures a high-accuracy request that includes
 * addresses and registers an inner listener. That listener turns each raw result into an onSucceed
 * or onFailed call on an OnGetLocationListener. Callers set that listener, call startGetLocation,
 * and call stopGetLocation when done; after stopping, the client reference is null and this
 * instance cannot be started again.
 */
package com.dalmevio.chow.module;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalmevio.chow.ui.listener.OnGetLocationListener;
import com.orhanobut.logger.Logger;

/**
 * desc:<baidu定位管理器>
 */
public class LocationManager {


    private LocationClient mLocationClient;

    public LocationManager(Context context) {
        // Options are applied and the listener is registered before any start, so even the first
        // result uses them.
        mLocationClient = new LocationClient(context);
        initOption();
        mLocationClient.registerLocationListener(new WarpLocationListener());
    }

    public LocationManager(Context context, OnGetLocationListener getLocationListener) {
        this(context);
        setGetLocationListener(getLocationListener);
    }

    private OnGetLocationListener mGetLocationListener;

    /**
     * A null listener is rejected with a RuntimeException; a valid one receives onPrepare
     * immediately, before any location is requested.
     */
    public void setGetLocationListener(OnGetLocationListener getLocationListener) {
        if (getLocationListener == null) {
            throw new RuntimeException("请在使用 LocationManager服务获取位置信息时，实现获取位置信息成功后的回调接口 OnGetLocationListener，否则请不要使用...");
        }
        mGetLocationListener = getLocationListener;
        mGetLocationListener.onPrepare();
    }

    /**
     * 接收定位结果，网络或GPS定位成功时回调成功，否则回调失败
     */
    public class WarpLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only network and GPS fixes count as success; a null result or any other location
            // type code goes to onFailed. The listener field is used without a check, so it must
            // be set before results arrive.
            if (location == null) {
                Logger.i("定位失败");
                mGetLocationListener.onFailed();
            } else {
                if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
                    Logger.i("位置获取成功");
                    mGetLocationListener.onSucceed(location);
                } else {
                    Logger.i("定位失败");
                    mGetLocationListener.onFailed();
                }
            }

        }
    }

    private void initOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        mLocationClient.setLocOption(option);
    }

    public void startGetLocation() {
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    public void stopGetLocation() {
        mLocationClient.stop();
        mLocationClient = null;
    }

}
