/*
 * Keeps one random UUID for all instances in a static field. The first constructor call loads it
 * from preferences, or creates and saves it. getDeviceUuid is null until then.
 */
package com.dalmevio.chow.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One id for this install, made once and kept in the "device_id" preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static UUID uuid;

    public DeviceUuidFactory(Context context) {
        // The class lock stops two threads from each generating a different id.
        synchronized (DeviceUuidFactory.class) {
            if (uuid == null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
                String id = prefs.getString(PREFS_DEVICE_ID, null);
                if (id != null) {
                    // Stored text that is not a valid UUID makes this throw
                    // IllegalArgumentException.
                    uuid = UUID.fromString(id);
                } else {
                    uuid = UUID.randomUUID();
                    // commit writes synchronously, so the id is on disk before the constructor
                    // returns.
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
