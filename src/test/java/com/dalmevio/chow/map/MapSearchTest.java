package com.dalmevio.chow.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dalmevio.chow.entity.ErpHouseListEntity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.NewMapOverlay;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.NewMapHouseActivity;
import com.dalmevio.chow.util.SpUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import de.devland.esperandro.Esperandro;

/**
 * Map search (NewMapHouseActivity, opened from the home tab's map entry).
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MapSearchTest extends MapTestBase {

    private static int count(Marker marker) {
        return Integer.parseInt(((NewMapOverlay) marker.getExtraInfo().getSerializable("extra")).getHouse_count());
    }

    @Test
    public void withTheDeviceInAnotherCityAndNoCityChosenTheMapShowsTheAppsCity() throws Exception {
        // the device stands in 北京 and tells the server so at start; the app's city stays 天津
        Activity main = ScreenWalker.walkToMain(new ScreenWalker.Visitor() {
            @Override
            public void visit(Activity screen) {
            }
        });
        LocationSharedPreference located = Esperandro.getPreferences(LocationSharedPreference.class, app());
        for (int i = 0; i < 50 && located.city_location() == null; i++) {
            ScreenWalker.settle(200);
        }
        main.findViewById(R.id.ll_maphouse).performClick();
        Activity activity = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(3000);
        BaiduMap map = mapView(activity.getWindow().getDecorView()).getMap();
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.117, 117.195), 10));
        ScreenWalker.settle(3000);
        assertNotNull("天津's district", marker(map, "和平"));
    }

    @Test
    public void opensOnTheDeviceWithAreasThenADistrictLeadsToItsAreasCommunitiesAndHouses() throws Exception {
        // the app starts in Beijing, locating the device, and its home tab opens the map
        Activity main = startInBeijing();
        main.findViewById(R.id.ll_maphouse).performClick();
        Intent next = ScreenWalker.waitForNext(2000);
        assertEquals(NewMapHouseActivity.class.getName(), next.getComponent().getClassName());
        Activity activity = ScreenWalker.start(next);
        ScreenWalker.settle(3000);
        MapView view = mapView(activity.getWindow().getDecorView());
        BaiduMap map = view.getMap();

        // opens at zoom 14 on the device's location, with the business areas around (the app's
        // region level) counted from the store
        LatLng centre = map.getProjection().fromScreenLocation(new Point(view.getWidth() / 2, view.getHeight() / 2));
        assertEquals(39.996, centre.latitude, 0.0005);
        assertEquals(116.470, centre.longitude, 0.0005);
        assertNotNull("area marker", marker(map, "望京"));
        assertNull(marker(map, "朝阳"));

        // in rent mode the community at zoom 17 lists its rental houses
        ((RadioGroup) activity.findViewById(R.id.rg_title)).check(R.id.radio_1);
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.995, 116.472), 17));
        ScreenWalker.settle(3000);
        tap(view, marker(map, "望京花园"));
        ScreenWalker.settle(3000);
        assertTrue(ScreenWalker.visibleText(activity).toString(),
                ScreenWalker.visibleText(activity).contains("望京花园 (1套)"));
        ListView houses = (ListView) activity.findViewById(R.id.lv_house);
        assertEquals(1, houses.getAdapter().getCount());
        assertEquals("8001", ((ErpHouseListEntity) houses.getAdapter().getItem(0)).getId());

        // for sale, zoomed out to 10 the districts of the chosen city show; a tapped one gives the areas
        ((RadioGroup) activity.findViewById(R.id.rg_title)).check(R.id.radio_0);
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.996, 116.470), 10));
        ScreenWalker.settle(3000);
        Marker chaoyang = marker(map, "朝阳");
        assertNotNull("district marker", chaoyang);
        assertEquals(2, count(chaoyang));
        assertNull("天津", marker(map, "和平"));
        tap(view, chaoyang);
        ScreenWalker.settle(3000);
        assertNull(marker(map, "朝阳"));
        assertNotNull("area marker", marker(map, "国贸"));

        // zoomed in on 国贸, the tapped area gives its communities
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.909, 116.460), 15));
        ScreenWalker.settle(3000);
        tap(view, marker(map, "国贸"));
        ScreenWalker.settle(3000);
        Marker flats = marker(map, "国贸公寓");
        assertNotNull("community marker", flats);
        assertEquals(1, count(flats));
        assertNull(marker(map, "国贸"));

        // at zoom 17 tapping the community lists its houses
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.910, 116.458), 17));
        ScreenWalker.settle(3000);
        tap(view, marker(map, "国贸公寓"));
        ScreenWalker.settle(3000);
        assertTrue(ScreenWalker.visibleText(activity).toString(),
                ScreenWalker.visibleText(activity).contains("国贸公寓 (1套)"));
        houses = (ListView) activity.findViewById(R.id.lv_house);
        assertEquals(1, houses.getAdapter().getCount());
        assertEquals("9002", ((ErpHouseListEntity) houses.getAdapter().getItem(0)).getId());
    }

    @Test
    public void afterZoomingInWithinTheAreasAPanLoadsTheAreasOfThePlaceReached() throws Exception {
        Activity main = startInBeijing();
        main.findViewById(R.id.ll_maphouse).performClick();
        Activity activity = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(3000);
        BaiduMap map = mapView(activity.getWindow().getDecorView()).getMap();
        assertNotNull("area marker", marker(map, "望京"));
        assertNull(marker(map, "中关村"));

        // a closer look at the same level, then a pan to 中关村 at that zoom
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.996, 116.470), 15));
        ScreenWalker.settle(3000);
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.983, 116.316), 15));
        ScreenWalker.settle(3000);
        assertNotNull("area marker", marker(map, "中关村"));
    }

    /** Beijing chosen before (the server keeps the client's choice); the app starts to its main screen. */
    private Activity startInBeijing() throws Exception {
        SpUtil.setSelectCity(app(), beijing());
        server.getStore().object("client_cities").put(new UrlManager(app()).getUdId(), "1");
        return ScreenWalker.walkToMain(new ScreenWalker.Visitor() {
            @Override
            public void visit(Activity screen) {
            }
        });
    }
}
