/*
 * Persists a device location record in a private preferences file named "location", with one key
 * per accessor pair: coordinates, address parts, a city code, and selected City, District and
 * BizArea objects. Each getter reads its key and falls back to a fixed default. Each setter opens
 * its own editor and writes one key. Object values go through the Esperandro serializer as
 * strings. Every member shares the single SharedPreferences held in preferences, so clearDefined
 * and initDefaults act on the same keys the accessors use, and listeners see every write made
 * here.
 */
package com.dalmevio.chow.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;

/**
 * This class implements an Android SharedPreference by extending the interface
 * com.dalmevio.chow.shareprefrence.LocationSharedPreference
 */
public class LocationSharedPreference$$Impl implements LocationSharedPreference, SharedPreferenceActions {

    /**
     * Opened once in the constructor and never reassigned; every read, write, listener and clear
     * goes through this instance.
     */
    private SharedPreferences preferences;

    public LocationSharedPreference$$Impl(Context context) {
        // Keys are stored under the literal names used below, so contains and remove must be
        // called with those same strings, such as "latitude".
        preferences = context.getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    @Override
    public String latitude() {
        // The default is only returned, not stored: contains("latitude") stays false until a
        // setter or initDefaults writes the key.
        return preferences.getString("latitude", "31.249162");
    }

    @SuppressLint("NewApi")
    @Override
    public void latitude(String latitude) {
        // Below API 9 only the synchronous commit exists, so it is used there; from that level
        // apply updates memory at once and writes to disk in the background, which is why the
        // NewApi lint warning is suppressed. Every writer below makes the same choice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("latitude",latitude).commit();
        else
            preferences.edit().putString("latitude",latitude).apply();
    }
    @Override
    public String longitude() {
        return preferences.getString("longitude", "121.487899");
    }

    @SuppressLint("NewApi")
    @Override
    public void longitude(String longitude) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("longitude",longitude).commit();
        else
            preferences.edit().putString("longitude",longitude).apply();
    }
    @Override
    public String addrStr() {
        // The fallback is an empty string rather than null, so callers see "" for an address that
        // was never set.
        return preferences.getString("addrStr", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void addrStr(String addrStr) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("addrStr",addrStr).commit();
        else
            preferences.edit().putString("addrStr",addrStr).apply();
    }
    @Override
    public String province() {
        return preferences.getString("province", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void province(String province) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("province",province).commit();
        else
            preferences.edit().putString("province",province).apply();
    }
    @Override
    public String city() {
        // Unlike the other address fields, the city falls back to a fixed, non-empty name.
        return preferences.getString("city", "北京");
    }

    @SuppressLint("NewApi")
    @Override
    public void city(String city) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("city",city).commit();
        else
            preferences.edit().putString("city",city).apply();
    }
    @Override
    public String district() {
        return preferences.getString("district", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void district(String district) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("district",district).commit();
        else
            preferences.edit().putString("district",district).apply();
    }
    @Override
    public String street() {
        return preferences.getString("street", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void street(String street) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("street",street).commit();
        else
            preferences.edit().putString("street",street).apply();
    }
    @Override
    public String streetNumber() {
        return preferences.getString("streetNumber", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void streetNumber(String streetNumber) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("streetNumber",streetNumber).commit();
        else
            preferences.edit().putString("streetNumber",streetNumber).apply();
    }
    @Override
    public String cityCode() {
        return preferences.getString("cityCode", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void cityCode(String cityCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("cityCode",cityCode).commit();
        else
            preferences.edit().putString("cityCode",cityCode).apply();
    }
    @Override
    public City city_entity() {
        // When the key is absent, null is handed to the deserializer; what comes back in that case
        // is decided by the Esperandro serializer, not here.
        return Esperandro.getSerializer().deserialize(preferences.getString("city_entity", null),City.class);
    }

    @SuppressLint("NewApi")
    @Override
    public void city_entity(City city) {
        // The whole City becomes one string under a single key, so changing one field of the
        // object means writing the full object again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("city_entity",Esperandro.getSerializer().serialize(city)).commit();
        else
            preferences.edit().putString("city_entity",Esperandro.getSerializer().serialize(city)).apply();
    }
    @Override
    public City city_location() {
        // Stored under its own key, separate from city_entity, so the two City values can differ.
        return Esperandro.getSerializer().deserialize(preferences.getString("city_location", null),City.class);
    }

    @SuppressLint("NewApi")
    @Override
    public void city_location(City city) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("city_location",Esperandro.getSerializer().serialize(city)).commit();
        else
            preferences.edit().putString("city_location",Esperandro.getSerializer().serialize(city)).apply();
    }
    @Override
    public District select_district() {
        return Esperandro.getSerializer().deserialize(preferences.getString("select_district", null),District.class);
    }

    @SuppressLint("NewApi")
    @Override
    public void select_district(District district) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("select_district",Esperandro.getSerializer().serialize(district)).commit();
        else
            preferences.edit().putString("select_district",Esperandro.getSerializer().serialize(district)).apply();
    }
    @Override
    public BizArea select_biz_area() {
        return Esperandro.getSerializer().deserialize(preferences.getString("select_biz_area", null),BizArea.class);
    }

    @SuppressLint("NewApi")
    @Override
    public void select_biz_area(BizArea biz_area) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("select_biz_area",Esperandro.getSerializer().serialize(biz_area)).commit();
        else
            preferences.edit().putString("select_biz_area",Esperandro.getSerializer().serialize(biz_area)).apply();
    }

    @Override
    public SharedPreferences get() {
        // Returns the live preferences object; edits made through it change the same keys the
        // accessors read.
        return preferences;
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @SuppressLint("NewApi")
    @Override
    public void remove(String key) {
        // Removing a key makes the matching getter fall back to its default again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().remove(key).commit();
        else
            preferences.edit().remove(key).apply();
    }

    @Override
    public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Listeners fire both for writes made by this class and for writes made through get().
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @SuppressLint("NewApi")
    @Override
    public void clear() {
        // Wipes every key in the "location" file, including any not declared by the interface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().clear().commit();
        else
            preferences.edit().clear().apply();
    }

    @SuppressLint("NewApi")
    @Override
    public void clearDefined() {
        // Unlike clear, only the thirteen declared keys are removed, and all through one editor,
        // so they disappear in a single commit or apply instead of thirteen separate writes.
        SharedPreferences.Editor _editor = preferences.edit();
        _editor.remove("select_district");
        _editor.remove("select_biz_area");
        _editor.remove("street");
        _editor.remove("city_entity");
        _editor.remove("cityCode");
        _editor.remove("province");
        _editor.remove("streetNumber");
        _editor.remove("longitude");
        _editor.remove("latitude");
        _editor.remove("city_location");
        _editor.remove("district");
        _editor.remove("addrStr");
        _editor.remove("city");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            _editor.commit();
        else
            _editor.apply();
    }

    @Override
    public void initDefaults() {
        // Reads each value, stored or default, and writes it straight back, so a missing key
        // becomes stored with its default. For example, an absent latitude is read as "31.249162"
        // and then saved, after which contains("latitude") returns true. Each call uses its own
        // editor and write, unlike clearDefined. For the object keys, the value written is
        // whatever the serializer returned for a missing entry, serialized again.
        select_district(select_district());
        select_biz_area(select_biz_area());
        street(street());
        city_entity(city_entity());
        cityCode(cityCode());
        province(province());
        streetNumber(streetNumber());
        longitude(longitude());
        latitude(latitude());
        city_location(city_location());
        district(district());
        addrStr(addrStr());
        city(city());
    }

}
