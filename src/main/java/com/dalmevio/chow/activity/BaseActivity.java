package com.dalmevio.chow.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.ui.dialog.LoadingDialog;
import com.dalmevio.chow.update.UpdateManager;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.NetWorkUtil;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Base of the agent (wasp) screens: the loading dialog, the sign-in token and the server root the
 * screens' relative addresses hang on (preference file "token": keys "token" and "baseuri"), the
 * title bar, a location fix into Global, the server's version check and sign-out, and the
 * back-navigation flags of Global.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected LoadingDialog dialog;
    /** The sign-in token, as initSharePrefrence last read it. */
    protected String token = "";
    /** The server root that the answers' relative uris are put after. */
    protected String baseUri = "";
    /** Whether this screen is a top (tab) screen, which a "back to top" request leaves open. */
    protected boolean isTop = false;

    private AMapLocationClient locationClient;
    private boolean versionAsked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new LoadingDialog(this);
        initSharePrefrence();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen went back N screens (back_index -N) and closed itself, leaving Back_Index N:
        // each screen below that comes back counts one off and closes while more are to go, so
        // the one that is left sees 0 (and refreshes if asked).
        if (Global.Back_Index > 0) {
            Global.Back_Index--;
            if (Global.Back_Index > 0) {
                finish();
                return;
            }
        }
        if (Global.Back_Top && !isTop) {
            if (isTaskRoot()) {
                // nothing below: this is the top screen the request went back to
                Global.Back_Top = false;
            } else {
                finish();
                return;
            }
        }
        // a screen above may have signed in or out since this one last read the token
        initSharePrefrence();
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** Reads the token and the server root kept in the "token" preferences. */
    protected void initSharePrefrence() {
        SharedPreferences shared = getSharedPreferences("token", MODE_PRIVATE);
        token = shared.getString("token", "");
        baseUri = shared.getString("baseuri", "");
        if (baseUri == null || baseUri.length() == 0) {
            // first start: the server root is the app's API root until a server code changes it
            baseUri = UrlManager.HOST;
            shared.edit().putString("baseuri", baseUri).commit();
        }
    }

    /** Signs out here: forgets the token. */
    protected void clearToken() {
        SharedPreferences shared = getSharedPreferences("token", MODE_PRIVATE);
        shared.edit().remove("token").remove("imKey").remove("imUser").commit();
        UrlManager.cleanUpToken();
        token = "";
    }

    /** Throws when the device has no network to send a request over. */
    protected void checkNetWork() throws DalmevioNetworkDisableException {
        if (!new NetWorkUtil(this).isNetConnected()) {
            throw new DalmevioNetworkDisableException(getString(R.string.wasp_no_network));
        }
    }

    /** Shows title in the title bar (tv_title) and lets its back button (ll_back) close the screen. */
    protected void initTitleBar(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.ll_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /** Starts a location fix; each fix is kept in Global.Latitude, Longitude and Address. */
    protected void startLocation() {
        if (locationClient != null) {
            return;
        }
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        Global.Latitude = aMapLocation.getLatitude() + "";
                        Global.Longitude = aMapLocation.getLongitude() + "";
                        Global.Address = aMapLocation.getAddress();
                    }
                }
            });
            locationClient.startLocation();
        } catch (RuntimeException e) {
            // no location service here: the last fix (if any) stays in Global
            locationClient = null;
        }
    }

    protected void stopLocation() {
        if (locationClient != null) {
            try {
                locationClient.stopLocation();
                locationClient.onDestroy();
            } catch (RuntimeException ignored) {
            }
            locationClient = null;
        }
    }

    /** The last fix's latitude, "" before any. */
    protected String getLatitude() {
        return Global.Latitude == null ? "" : Global.Latitude;
    }

    protected String getLongitude() {
        return Global.Longitude == null ? "" : Global.Longitude;
    }

    /**
     * Looks in a server answer for a newer app version ({"version": {"version": "...", "url":
     * "..."}} at the top or in data) and offers the download once per screen.
     */
    protected void checkVersion(String content) {
        if (versionAsked || content == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject version = jsonObject.optJSONObject("version");
            if (version == null && jsonObject.optJSONObject("data") != null) {
                version = jsonObject.optJSONObject("data").optJSONObject("version");
            }
            if (version == null) {
                return;
            }
            String newVersion = version.optString("version");
            final String url = version.optString("url");
            if (newVersion.length() == 0 || url.length() == 0 || !isNewer(newVersion, currentVersion())) {
                return;
            }
            versionAsked = true;
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.wasp_update_title))
                    .setMessage(getString(R.string.wasp_update_message))
                    .setPositiveButton(getString(R.string.wasp_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            new UpdateManager(BaseActivity.this, true, url).showDownloadDialog();
                            d.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.wasp_later), null)
                    .setCancelable(false)
                    .show();
        } catch (JSONException e) {
            // not JSON: nothing to check
        }
    }

    private String currentVersion() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted versions number by number: "1.10" is newer than "1.9". */
    static boolean isNewer(String candidate, String current) {
        String[] a = candidate.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reads the answer of a write (a form, an upload): code 0 shows its desc (data.desc, else desc)
     * and runs data.action (e.g. back), or closes the screen when there is none; -999 signs out;
     * another code shows its desc. Returns whether the server took the write.
     */
    protected boolean handleAnswer(String str) {
        try {
            JSONObject answer = new JSONObject(str);
            int code = answer.optInt("code");
            if (code == 0) {
                JSONObject data = answer.optJSONObject("data");
                String desc = data != null && data.optString("desc").length() > 0 ? data.optString("desc")
                        : answer.optString("desc");
                if (desc.length() > 0) {
                    Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
                }
                ActionEntity action = data == null ? null : JsonPaser.parseAction(data.optJSONObject("action"));
                if (action != null) {
                    new ActionUtil(this, action, null, null, null, null, null).ActionClick();
                } else {
                    finish();
                }
                return true;
            } else if (code == -999) {
                QuitApp();
            } else {
                JsonPaser.CodeException(this, str);
            }
        } catch (JSONException e) {
            NetTool.showExceptionDialog(this, str);
        }
        return false;
    }

    /**
     * Posts files (under field) with params to url behind the loading dialog, with button off
     * meanwhile, and reads the answer with handleAnswer; a failure shows its message.
     */
    protected void postFiles(String url, HashMap<String, String> params, File[] files, String field, final View button) {
        button.setClickable(false);
        dialog.show();
        OkhttpFactory.getInstance().post_files(this, url, params, files, new SuccessfulCallback() {
            @Override
            public void success(String str) {
                dialog.dismiss();
                button.setClickable(true);
                handleAnswer(str);
            }

            @Override
            public void success(InputStream ism, long conentLength) {
            }
        }, new FailCallback() {
            @Override
            public void fail(String msg) {
                dialog.dismiss();
                button.setClickable(true);
                NetTool.showExceptionDialog(BaseActivity.this, msg);
            }
        }, field);
    }

    /**
     * The server ended this session (code -999): sign out here and start again from the login
     * screen, closing every screen above it.
     */
    protected void QuitApp() {
        clearToken();
        Intent intent = new Intent(this, WaspLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
