package com.dalmevio.chow;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalmevio.chow.api.EallApi;
import com.dalmevio.chow.event.analyse.EallMobclickAgent;
import com.dalmevio.chow.orm.Database;
import com.dalmevio.chow.shareprefrence.FastJsonSerializer;
import com.dalmevio.chow.update.Updater;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import de.devland.esperandro.Esperandro;

/**
 * The application object. At start it sets up what the rest of the app reads from it: the API
 * object, the record database, the image loader, the preference serializer and the event
 * recorder.
 */
public class EallApplication extends Application {

    private static EallApplication instance;

    private EallApi api;

    private Database database;

    private EallMobclickAgent mobclickAgent;

    private Updater updater;

    public static EallApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Preferences that hold objects (cities, filter configs) are stored as JSON.
        Esperandro.setSerializer(new FastJsonSerializer());
        // Each record class gets its table on first use.
        database = new Database(this);
        api = new EallApi(getVersionName(), this);
        initImageLoader();
        updater = new Updater(this);
        mobclickAgent = new EallMobclickAgent();
        mobclickAgent.init();
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * The client version sent with each request: the manifest's version name, or "1.0" when it
     * has none.
     */
    private String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the default
        }
        return "1.0";
    }

    public EallApi getApi() {
        return api;
    }

    public Database getDatabase() {
        return database;
    }

    public EallMobclickAgent getMobclickAgent() {
        return mobclickAgent;
    }

    /**
     * Starts downloading the given version of the app from url.
     */
    public void update(String version, String url) {
        updater.getUpdaterPopup(url, version).run();
    }
}
