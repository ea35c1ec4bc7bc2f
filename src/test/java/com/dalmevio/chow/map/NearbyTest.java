/*
 * Checks that the nearby-places screens and the house location map show stored places of one kind
 * around a place, using intents built the way the app's navigation builds them. Each test starts a
 * screen with ScreenWalker and waits for it to settle so its loading can finish. It then finds the
 * map view in the window's decor view and looks up markers by title, or reads the visible text.
 * Tapping a kind or a tab must replace the markers of the previous kind rather than add to them.
 */
package com.dalmevio.chow.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.ui.BaiduMapActivity;
import com.dalmevio.chow.ui.MapNearbyActivity;
import com.dalmevio.chow.ui.MapNearbyListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Places near a house: the nearby map and list (from a detail's location view) and the house's
 * location map (from a detail's map button).
 */
public class NearbyTest extends MapTestBase {

    /** As NavigateManager.MapView.gotoMapNearbyActivity builds it. */
    private static Intent nearbyIntent(String district, String bizArea, String community, String city) {
        // The extras name the place by city, district, area and community. nearby_type picks the
        // kind shown first, and the first test expects only that kind's markers until another kind
        // is tapped.
        Intent intent = new Intent(app(), MapNearbyActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("bizArea", bizArea);
        intent.putExtra("community", community);
        intent.putExtra("nearby_type", "公交");
        return intent;
    }

    @Test
    public void nearbyMapShowsStoredPlacesOfTheChosenKindAroundTheCommunity() throws Exception {
        // The settle time gives the screen's search time to finish before the map is read.
        Activity activity = ScreenWalker.start(nearbyIntent("朝阳", "望京", "望京花园", "北京"));
        ScreenWalker.settle(3000);
        BaiduMap map = mapView(activity.getWindow().getDecorView()).getMap();
        assertNotNull(marker(map, "望京西站"));
        assertNotNull(marker(map, "望京花园东区"));
        // Both are stored places. One is left out because it is of another kind, the other because
        // it lies too far from the community.
        assertNull("not a bus stop", marker(map, "阜通站"));
        assertNull("too far", marker(map, "国贸站"));

        // Switching to the train kind must add that kind's markers and drop those of the previous
        // kind, as the last assertion checks.
        activity.findViewById(R.id.train_icon).performClick();
        ScreenWalker.settle(2000);
        assertNotNull(marker(map, "阜通站"));
        assertNotNull(marker(map, "望京站"));
        assertNull(marker(map, "望京西站"));
    }

    @Test
    public void nearbyListShowsEachKindNearestFirst() throws Exception {
        Activity activity = ScreenWalker.start(nearbyIntent("朝阳", "望京", "望京花园", "北京"));
        ScreenWalker.settle(3000);
        // The launched intent is caught by waitForNext, so the target class can be checked before
        // the list screen is started.
        activity.findViewById(R.id.goto_list).performClick();
        Intent next = ScreenWalker.waitForNext(2000);
        assertEquals(MapNearbyListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = ScreenWalker.start(next);
        ScreenWalker.settle(4000);
        List<String> text = ScreenWalker.visibleText(list);
        String all = text.toString();
        for (String kind : new String[]{"公交", "地铁", "购物", "学校", "医院"}) {
            // All five kind headings must appear, not only the kind the intent named.
            assertTrue(all, text.contains(kind));
        }
        // nearest first within a kind
        assertTrue(all, text.indexOf("望京西站") < text.indexOf("望京花园东区"));
        assertTrue(all, text.indexOf("阜通站") < text.indexOf("望京站"));
        assertTrue(all, text.contains("望京医院"));
        // Several lines at one station are shown on one row, joined by two spaces.
        assertTrue(all, text.contains("地铁14号线  地铁15号线"));
        // A store entry beyond range must not reach the list.
        assertTrue(all, !text.contains("国贸商城"));
    }

    @Test
    public void unknownCommunityTellsNothingWasFound() throws Exception {
        // Empty district and area with an unknown community name: the screen reports this with a
        // toast instead of a map.
        ScreenWalker.start(nearbyIntent("", "", "没有这个小区", "北京"));
        ScreenWalker.settle(2000);
        assertEquals("抱歉，未能找到小区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void houseLocationMapShowsPlacesOfEachTab() throws Exception {
        // as NavigateManager.gotoBaiduMapActivity builds it from a house detail
        Intent intent = new Intent(app(), BaiduMapActivity.class);
        intent.putExtra("title", "位置及周边");
        // Coordinates are passed as strings, not numbers.
        intent.putExtra("lng", "116.472");
        intent.putExtra("lat", "39.995");
        Activity activity = ScreenWalker.start(intent);
        ScreenWalker.settle(3000);
        assertTrue(ScreenWalker.visibleText(activity).contains("位置及周边"));
        BaiduMap map = mapView(activity.getWindow().getDecorView()).getMap();
        assertNotNull(marker(map, "望京西站"));

        // The bank tab must show bank markers and remove the transit markers of the first tab.
        activity.findViewById(R.id.rl_bank).performClick();
        ScreenWalker.settle(2000);
        assertNotNull(marker(map, "招商银行望京支行"));
        assertNull(marker(map, "望京西站"));
    }
}
