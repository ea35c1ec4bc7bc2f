/*
 * Starts one AMap location client on the first start command and copies each successful fix's
 * latitude, longitude and address into Global as strings. If building or starting the client
 * throws, client goes back to null so a later start command retries. onDestroy stops and releases
 * it.
 */
package com.dalmevio.chow.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dalmevio.chow.module.Global;

/**
 * Keeps the agent's location up to date in Global while the agent screens run; stopped when the
 * app is left.
 */
public class LocationService extends Service {
    private AMapLocationClient client;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeat start commands reuse the running client instead of making a second one.
        if (client == null) {
            try {
                client = new AMapLocationClient(getApplicationContext());
                client.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // Error code 0 marks a usable fix; failed fixes leave the previous Global
                        // values in place.
                        if (location != null && location.getErrorCode() == 0) {
                            Global.Latitude = location.getLatitude() + "";
                            Global.Longitude = location.getLongitude() + "";
                            Global.Address = location.getAddress();
                        }
                    }
                });
                client.startLocation();
            } catch (RuntimeException e) {
                client = null;
            }
        }
        // START_STICKY has the system restart the service after killing it; the intent is not
        // read, so a null one is harmless.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // Cleared so a later start command builds a fresh client.
            client = null;
        }
        super.onDestroy();
    }
}
