package com.dalmevio.chow;

import android.support.v4.content.FileProvider;

import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.constant.Hosts;

import de.devland.esperandro.Esperandro;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.StubServer;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Runs the app under Robolectric against a fresh stand-in server on a free loopback port, with the
 * app's first address pointed at it and no one signed in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        forgetPreferences();
        server = StubServer.start(0);
        Hosts.setDynamicHost(server.getBaseUrl());
        UrlManager.HOST = Hosts.NewAPI;
        UrlManager.cleanUpToken();
    }

    /**
     * Esperandro keeps each preference object it made, holding the application of the test that
     * asked first; each test has an application of its own, so the kept ones are dropped.
     */
    private static void forgetPreferences() throws Exception {
        Field instance = Esperandro.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object esperandro = instance.get(null);
        if (esperandro != null) {
            Field made = Esperandro.class.getDeclaredField("preferenceInstances");
            made.setAccessible(true);
            ((Map<?, ?>) made.get(esperandro)).clear();
        }
    }

    @After
    public void stopServer() throws Exception {
        StubServer.stop();
        forgetPreferences();
        forgetFileRoots();
    }

    /**
     * FileProvider keeps the roots it read for its authority, made under the data directory of
     * the test that asked first; each test has a data directory of its own, so they are dropped.
     */
    private static void forgetFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
