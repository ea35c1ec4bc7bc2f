/*
 * Keeps six server address settings in a private preferences file named "url": the API, XMPP,
 * share, WAP and cal URLs plus the XMPP port, one string key per accessor pair. Every getter
 * returns "" when its key has never been written, and every setter opens a new editor for its
 * single key. The bulk operations (clear, clearDefined, initDefaults and listener registration)
 * act on the same file as the accessors through the shared preferences field.
 */
package com.dalmevio.chow.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import de.devland.esperandro.SharedPreferenceActions;

/**
 * This class implements an Android SharedPreference by extending the interface
 * com.dalmevio.chow.shareprefrence.UrlSharePreference
 */
public class UrlSharePreference$$Impl implements UrlSharePreference, SharedPreferenceActions {

    /**
     * Assigned once in the constructor; it holds the "url" file for every method below.
     */
    private SharedPreferences preferences;

    public UrlSharePreference$$Impl(Context context) {
        preferences = context.getSharedPreferences("url", Context.MODE_PRIVATE);
    }

    @Override
    public String api_url() {
        return preferences.getString("api_url", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void api_url(String apiUrl) {
        // Below API 9 only the synchronous commit is available; from that level apply is used,
        // which updates memory immediately and writes to disk later, hence the suppressed NewApi
        // warning.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("api_url",apiUrl).commit();
        else
            preferences.edit().putString("api_url",apiUrl).apply();
    }
    @Override
    public String xmpp_url() {
        return preferences.getString("xmpp_url", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void xmpp_url(String xmppUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("xmpp_url",xmppUrl).commit();
        else
            preferences.edit().putString("xmpp_url",xmppUrl).apply();
    }
    @Override
    public String share_url() {
        return preferences.getString("share_url", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void share_url(String shareUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("share_url",shareUrl).commit();
        else
            preferences.edit().putString("share_url",shareUrl).apply();
    }
    @Override
    public String xmpp_port() {
        // The port is kept as text, so "" comes back when it is unset, and callers must convert it
        // before using it as a number.
        return preferences.getString("xmpp_port", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void xmpp_port(String xmppPort) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("xmpp_port",xmppPort).commit();
        else
            preferences.edit().putString("xmpp_port",xmppPort).apply();
    }
    @Override
    public String wap_url() {
        return preferences.getString("wap_url", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void wap_url(String wapUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("wap_url",wapUrl).commit();
        else
            preferences.edit().putString("wap_url",wapUrl).apply();
    }
    @Override
    public String cal_url() {
        return preferences.getString("cal_url", "");
    }

    @SuppressLint("NewApi")
    @Override
    public void cal_url(String calUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().putString("cal_url",calUrl).commit();
        else
            preferences.edit().putString("cal_url",calUrl).apply();
    }

    @Override
    public SharedPreferences get() {
        // Exposes the backing preferences, so outside code can read or write these keys directly.
        return preferences;
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @SuppressLint("NewApi")
    @Override
    public void remove(String key) {
        // After removal the matching getter returns "" again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().remove(key).commit();
        else
            preferences.edit().remove(key).apply();
    }

    @Override
    public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @SuppressLint("NewApi")
    @Override
    public void clear() {
        // Removes every key in the "url" file, including any not declared by the interface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            preferences.edit().clear().commit();
        else
            preferences.edit().clear().apply();
    }

    @SuppressLint("NewApi")
    @Override
    public void clearDefined() {
        // Only the six declared keys are removed, batched into one editor so they are written out
        // together.
        SharedPreferences.Editor _editor = preferences.edit();
        _editor.remove("xmpp_port");
        _editor.remove("api_url");
        _editor.remove("wap_url");
        _editor.remove("share_url");
        _editor.remove("cal_url");
        _editor.remove("xmpp_url");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            _editor.commit();
        else
            _editor.apply();
    }

    @Override
    public void initDefaults() {
        // Each value is read and written back, so "" is stored for any key never set; afterwards
        // contains returns true for all six keys, though each write uses a separate editor.
        xmpp_port(xmpp_port());
        api_url(api_url());
        wap_url(wap_url());
        share_url(share_url());
        cal_url(cal_url());
        xmpp_url(xmpp_url());
    }

}
