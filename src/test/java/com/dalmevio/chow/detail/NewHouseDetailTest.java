/*
 * Checks NewHouseDetailActivity and the community detail. Most tests open them directly through
 * NavigateManager from a bare activity, and the favourite test opens the project by tapping its
 * row in 北京's 新房 list. open and the community test reuse SecondHouseDetailTest's from, follow and
 * text, so each screen is started from the recorded intent and given 1500 ms for its requests
 * before its views are read. The favourite test counts the info rows and the map markers before
 * three taps and expects both to be unchanged after them.
 */
package com.dalmevio.chow.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.agents.SignIn;
import com.dalmevio.chow.lists.HouseListTest;
import com.dalmevio.chow.map.MapTestBase;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.NewHouseDetailActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;

import java.util.List;

/** The new-house project detail (its favourite taps reload it) and the community detail. */
public class NewHouseDetailTest extends AppTestBase {

    /**
     * Starts the project detail for this id from a plain activity and returns it once its requests
     * have had time to finish.
     */
    static Activity open(String id) throws Exception {
        NavigateManager.gotoNewHouseDetailActivity(SecondHouseDetailTest.from(), id);
        return SecondHouseDetailTest.follow();
    }

    @Test
    public void newHouseDetailShowsTheProject() throws Exception {
        Activity a = open("7001");
        assertEquals("朝阳新城", SecondHouseDetailTest.text(a, R.id.tv_housetitle));
        assertEquals("65000元/㎡", SecondHouseDetailTest.text(a, R.id.tv_price));
        assertEquals("首付两成，团购9.5折", SecondHouseDetailTest.text(a, R.id.tv_preferential));
        assertEquals("1/2", SecondHouseDetailTest.text(a, R.id.tv_imgDes));
        // The photo strip must hold two items for project 7001.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerview_horizontal)).getAdapter().getItemCount());
        assertTrue(ScreenWalker.visibleText(a).contains("开发商:朝阳置业"));
    }

    @Test
    public void favouriteTappedThriceLeavesTheRowsAndOneMarker() throws Exception {
        SignIn.as(server, "13800000000");
        // An empty visitor, since only reaching the main screen matters here.
        Activity main = ScreenWalker.walkToMain(new ScreenWalker.Visitor() {
            @Override
            public void visit(Activity screen) {
            }
        });
        // 北京's 新房 list, its 朝阳新城 row
        HouseListTest.chooseCity(main, "北京");
        // Lays the main screen out at 720 by 1280 so its cells have a size before ll_newhouse is
        // clicked.
        HouseListTest.layout(main);
        main.findViewById(R.id.ll_newhouse).performClick();
        Activity list = HouseListTest.follow(FilterContainerActivity.class);
        HouseListTest.layout(list);
        // withText finds the view that shows 朝阳新城 inside the list.
        View row = ScreenWalker.withText(list.findViewById(R.id.pull_refresh_list), "朝阳新城");
        // Climbs from that view through its parents to the enclosing wrap_layout row, which is the
        // view the click is sent to.
        while (row.getId() != R.id.wrap_layout) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity a = HouseListTest.follow(NewHouseDetailActivity.class);

        ViewGroup info = (ViewGroup) a.findViewById(R.id.ll_house_info);
        // The map object is read once. Its markers are counted before and after the taps.
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        int rows = info.getChildCount();
        // One marker before the taps, so a reload that added markers again would show two or more.
        assertEquals(1, MapTestBase.markers(map).size());
        // Three taps, each given 1500 ms to reach the server and come back.
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.iv_collection).performClick();
            ScreenWalker.settle(1500);
        }
        // The info rows, the single marker, the address and the developer line must all be as
        // before the taps.
        assertEquals(rows, info.getChildCount());
        assertEquals(1, MapTestBase.markers(map).size());
        assertEquals("望京东路", SecondHouseDetailTest.text(a, R.id.tv_address));
        assertTrue(ScreenWalker.visibleText(a).contains("开发商:朝阳置业"));
    }

    @Test
    public void communityDetailShowsItsSections() throws Exception {
        // Opens community 5001 in sale mode. The screen must show its name and at least three
        // section views in ll_container.
        NavigateManager.gotoCommunityDetailActivity(SecondHouseDetailTest.from(), "5001", "sale");
        Activity a = SecondHouseDetailTest.follow();
        List<String> shown = ScreenWalker.visibleText(a);
        assertTrue(shown.toString(), shown.contains("望京花园"));
        assertTrue(((LinearLayout) a.findViewById(R.id.ll_container)).getChildCount() >= 3);
    }
}
