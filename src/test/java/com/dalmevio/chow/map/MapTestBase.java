/*
 * Base for the map tests. Before each test it sets baidu.* system properties: the search base URL,
 * which points at this test's server, and the device's location in 望京, Beijing. After each test it
 * clears them, so none carry into later tests. Static helpers return the application context, set
 * Beijing as the selected city both in the app and on the stub server, and build the Beijing City.
 * Further helpers find the MapView, list and look up its markers, and tap on them; marker lookup
 * reads BaiduMap's private "overlays" list by reflection.
 */
package com.dalmevio.chow.map;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.devland.esperandro.Esperandro;

import server.StubServer;

/**
 * The device stands in 望京, Beijing (the location client's settings), the Baidu search stand-ins
 * ask this test's server, and Beijing is the selected city.
 */
public abstract class MapTestBase extends AppTestBase {
    /**
     * Shared by placeDevice and inBeijing, so the stored last fix equals the device's location
     * that the tests compare against.
     */
    static final String LAT = "39.996";
    static final String LNG = "116.470";

    @Before
    public void placeDevice() {
        // The search URL is the test server's base URL followed by "api/"; server comes from
        // AppTestBase.
        System.setProperty("baidu.search.url", server.getBaseUrl() + "api/");
        System.setProperty("baidu.location.latitude", LAT);
        System.setProperty("baidu.location.longitude", LNG);
        System.setProperty("baidu.location.city", "北京市");
        System.setProperty("baidu.location.province", "北京市");
        System.setProperty("baidu.location.district", "朝阳区");
        System.setProperty("baidu.location.street", "望京街");
    }

    @After
    public void clearDevice() {
        // Names are listed without the "baidu." prefix. They must match those set in placeDevice,
        // or a property survives into later tests.
        for (String name : new String[]{"search.url", "location.latitude", "location.longitude", "location.city",
                "location.province", "location.district", "location.street"}) {
            System.clearProperty("baidu." + name);
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Beijing as the selected city (on the server too, where the app's change of city left it)
     * and the device's last fix kept, as the app's locating does.
     */
    static void inBeijing() {
        SpUtil.setSelectCity(app(), beijing());
        // inBeijing is static and has no instance server, so it uses StubServer.get(). The
        // server's client_cities map then ties this device's udid to city id "1", Beijing's id.
        StubServer.get().getStore().object("client_cities").put(new UrlManager(app()).getUdId(), "1");
        LocationSharedPreference sp = Esperandro.getPreferences(LocationSharedPreference.class, app());
        // The fix is stored as strings, in the same form the locating screen stores it.
        sp.city("北京市");
        sp.latitude(LAT);
        sp.longitude(LNG);
    }

    static City beijing() {
        // The city's own point, 39.915/116.404, differs from the device's fix at LAT/LNG.
        City beijing = new City("北京", "1");
        beijing.setLatitude("39.915");
        beijing.setLongitude("116.404");
        return beijing;
    }

    /**
     * Depth-first search in child order that returns the first MapView found. It returns null when
     * there is none, and callers then fail on getMap.
     */
    static MapView mapView(View root) {
        if (root instanceof MapView) {
            return (MapView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MapView found = mapView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The markers the map holds now, in the order they were added. */
    public static List<Marker> markers(BaiduMap map) throws Exception {
        // Reads BaiduMap's private overlays list. Only Marker entries are kept, so other overlay
        // types are skipped.
        Field field = BaiduMap.class.getDeclaredField("overlays");
        field.setAccessible(true);
        List<Marker> markers = new ArrayList<Marker>();
        for (Object o : (List<?>) field.get(map)) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    static Marker marker(BaiduMap map, String title) throws Exception {
        for (Marker m : markers(map)) {
            // Returns the first marker with this title, or null; a marker with no title never
            // matches.
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    /** A finger tap on the marker's image, just above its point. */
    static void tap(MapView view, Marker marker) {
        // The projection turns the marker's map position into screen pixels. The touch goes 3 px
        // above that point so it lands on the marker's image.
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart, so the map reads them as a tap, not a
        // drag. Both events go straight to the MapView.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 3, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }
}
