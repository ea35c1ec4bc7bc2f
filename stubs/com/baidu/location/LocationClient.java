// Stand-in for the Baidu location SDK's LocationClient: the device's position finder. It reports
// one fixed network fix, given by settings (Java system properties) and defaulting to the
// app's default city's point (SpUtil.getDefaultCity):
//   baidu.location.latitude (39.141767), baidu.location.longitude (117.216585),
//   baidu.location.province (天津市), baidu.location.city (天津市), baidu.location.district (和平区),
//   baidu.location.street, baidu.location.streetNumber, baidu.location.cityCode (all ""),
//   baidu.location.addrStr (province + city + district + street + number, without repeats).
// requestLocation() delivers one fix; start() delivers one and then one every scan span (when the
// option's span is 1000 ms or more) until stop(). Fixes arrive on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            pending = false;
            BDLocation fix = currentFix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000 && !pending) {
                pending = true;
                handler.postDelayed(deliver, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (!started) {
            started = true;
            requestLocation();
        }
    }

    public void stop() {
        started = false;
        pending = false;
        handler.removeCallbacks(deliver);
    }

    public int requestLocation() {
        if (!pending) {
            pending = true;
            handler.post(deliver);
        }
        return 0;
    }

    private static BDLocation currentFix() {
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setLatitude(Double.parseDouble(setting("latitude", "39.141767")));
        fix.setLongitude(Double.parseDouble(setting("longitude", "117.216585")));
        String province = setting("province", "天津市");
        String city = setting("city", "天津市");
        String district = setting("district", "和平区");
        String street = setting("street", "");
        String streetNumber = setting("streetNumber", "");
        fix.setProvince(province);
        fix.setCity(city);
        fix.setDistrict(district);
        fix.setStreet(street);
        fix.setStreetNumber(streetNumber);
        fix.setCityCode(setting("cityCode", ""));
        String addr = (province.equals(city) ? "" : province) + city + district + street + streetNumber;
        fix.setAddrStr(setting("addrStr", addr));
        return fix;
    }

    private static String setting(String name, String def) {
        return System.getProperty("baidu.location." + name, def);
    }
}
