/*
 * Robolectric tests that drive the app's screens through ScreenWalker while MapTestBase places the
 * device in 望京, Beijing. One test starts the locating screen and checks both the address it shows
 * and the city and coordinates it stores in LocationSharedPreference. Another picks 上海 from the
 * city list and follows that choice into the toast, the stored selection, the house list and the
 * main screen's city label. The third checks that the home's recommended houses change from 天津's
 * to 北京's once 北京 is chosen. Before each assertion, ScreenWalker.settle gives the asynchronous
 * work time to finish.
 */
package com.dalmevio.chow.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.ui.CityListActivity;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.GetLocationActivity;
import com.dalmevio.chow.util.SpUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.devland.esperandro.Esperandro;

/**
 * Locating the user, and choosing the city the app looks in.
 */
public class CityAndLocationTest extends MapTestBase {

    @Test
    public void locatingShowsAndKeepsTheDevicesAddress() throws Exception {
        Activity activity = ScreenWalker.start(new Intent(app(), GetLocationActivity.class));
        // Gives the screen 1500 ms to receive its fix; read earlier, the visible text may not yet
        // hold the address.
        ScreenWalker.settle(1500);
        // The visible text is passed as the failure message, so a failing run shows what was on
        // screen.
        assertTrue(ScreenWalker.visibleText(activity).toString(),
                ScreenWalker.visibleText(activity).contains("北京市朝阳区望京街"));
        LocationSharedPreference sp = Esperandro.getPreferences(LocationSharedPreference.class, app());
        assertEquals("北京市", sp.city());
        // The stored coordinates are strings, so they are parsed and compared as doubles; 39.996
        // and 116.470 are MapTestBase's LAT and LNG.
        assertEquals(39.996, Double.parseDouble(sp.latitude()), 1e-9);
        assertEquals(116.470, Double.parseDouble(sp.longitude()), 1e-9);
    }

    @Test
    public void choosingACityChangesWhatTheListsShow() throws Exception {
        // Stores Beijing (id "1") as the selected city and keeps the device's fix, which is what
        // lets the list put the located city first.
        inBeijing();
        Activity activity = ScreenWalker.start(new Intent(app(), CityListActivity.class));
        ScreenWalker.settle(1500);
        ListView cities = (ListView) activity.findViewById(R.id.lv_city);
        // the served cities, the located one first
        assertEquals("北京", ((City) cities.getAdapter().getItem(0)).getName());
        // Scans the whole adapter and stays -1 if 上海 is missing; the check below also fails if 上海
        // is at position 0.
        int shanghai = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if ("上海".equals(((City) cities.getAdapter().getItem(i)).getName())) {
                shanghai = i;
            }
        }
        assertTrue(shanghai > 0);

        // The shadow's performItemClick runs the list's item-click listener, as a real tap would.
        Shadows.shadowOf(cities).performItemClick(shanghai);
        ScreenWalker.settle(1500);
        assertEquals("已切换到上海", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // "2" is the id stored for 上海, just as beijing() gives Beijing the id "1".
        assertEquals("2", SpUtil.getSelectedCity(app()).getId());

        // The house list opened with TYPE_HOUSE_ERP should show only 上海's houses, so 陆家嘴花园 must
        // appear and 望京花园 must not.
        Intent list = new Intent(app(), FilterContainerActivity.class);
        list.putExtra("filterListType", EFilterList.TYPE_HOUSE_ERP);
        Activity houses = ScreenWalker.start(list);
        ScreenWalker.settle(3000);
        List<String> text = ScreenWalker.visibleText(houses);
        assertTrue(text.toString(), text.toString().contains("陆家嘴花园"));
        assertFalse(text.toString(), text.toString().contains("望京花园"));

        // the main screen's home tab names the chosen city
        Activity main = ScreenWalker.walkToMain(new ScreenWalker.Visitor() {
            // The visitor does nothing with each screen; walkToMain is used only to reach the main
            // screen.
            @Override
            public void visit(Activity screen) {
            }
        });
        TextView city = (TextView) main.findViewById(R.id.tv_homecity);
        assertEquals("上海", city.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theHomesRecommendedHousesFollowTheChosenCity() throws Exception {
        // the device stands in 北京, but no city is chosen yet: the home shows the app's city, 天津
        Activity main = ScreenWalker.walkToMain(new ScreenWalker.Visitor() {
            @Override
            public void visit(Activity screen) {
            }
        });
        assertTrue(homeShows(main, "海河花园"));
        assertFalse(homeShows(main, "望京花园"));

        // Tapping the city label starts the city list; waitForNext waits up to 2000 ms for that
        // intent, and start launches it.
        main.findViewById(R.id.tv_homecity).performClick();
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        ListView cities = (ListView) list.findViewById(R.id.lv_city);
        // The loop does not break, so every item named 北京 gets clicked.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if ("北京".equals(((City) cities.getAdapter().getItem(i)).getName())) {
                Shadows.shadowOf(cities).performItemClick(i);
            }
        }
        ScreenWalker.settle(1500);
        assertEquals("已切换到北京", ShadowToast.getTextOfLatestToast());
        // Walks to the main screen again after the list has finished, so the home reloads for the
        // new city.
        main = ScreenWalker.walkToMain(new ScreenWalker.Visitor() {
            @Override
            public void visit(Activity screen) {
            }
        });
        assertTrue(homeShows(main, "望京花园"));
        assertFalse(homeShows(main, "海河花园"));
    }

    /** Whether the main screen's home shows the text once its recommended page has come. */
    private static boolean homeShows(Activity main, String text) {
        // Polls up to 20 times at 200 ms each, about 4000 ms at most, and stops early once the
        // text appears; the line after the loop gives the final answer.
        for (int i = 0; i < 20 && !ScreenWalker.visibleText(main).contains(text); i++) {
            ScreenWalker.settle(200);
        }
        return ScreenWalker.visibleText(main).contains(text);
    }
}
