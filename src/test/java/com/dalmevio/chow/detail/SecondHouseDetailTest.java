/*
 * Opens SecondHouseDetailActivity for sale, rent and new ids through NavigateManager. It checks
 * what the screen shows against the test server's data for those ids, including the photo pager,
 * the sub-screens, the visit chat and the favourite button. The package-private helpers from,
 * follow and text are shared with the other detail tests. from builds a bare activity to start
 * screens from. follow picks up the intent that the last navigation or click started, starts it
 * and waits 1500 ms so its server requests can land. Tests that need a signed-in user call
 * SignIn.as first; the others run as a guest.
 */
package com.dalmevio.chow.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.agents.SignIn;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The sale / rent / new detail (SecondHouseDetailActivity, by type) as the lists open it. */
public class SecondHouseDetailTest extends AppTestBase {

    /**
     * Under Robolectric, startActivity only records the intent, and follow builds and runs the
     * screen from it.
     */
    static Activity open(String id, String type) throws Exception {
        NavigateManager.gotoSecondHouseDetailActivity(from(), id, type);
        return follow();
    }

    /** A plain screen to start others from. */
    static Activity from() {
        // A fresh activity on each call, taken through its start-up by setup so it can be used to
        // start other screens.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the screen last asked for and lets its requests finish. */
    static Activity follow() throws Exception {
        // Takes the next started intent within 1000 ms.
        Intent intent = ScreenWalker.waitForNext(1000);
        Activity activity = ScreenWalker.start(intent);
        ScreenWalker.settle(1500);
        return activity;
    }

    /**
     * The id must name a TextView on that screen, or the cast fails.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void saleDetailShowsTheStoredHouse() throws Exception {
        Activity a = open("9001", "sale");
        assertEquals("望京花园 南向两居 满五唯一", text(a, R.id.tv_housetitle));
        // For a sale house, tv_count holds the price in 万. For rent it holds the monthly rent, as
        // the next test shows.
        assertEquals("520万", text(a, R.id.tv_count));
        assertEquals("S2016-9001", text(a, R.id.tv_title));
        assertEquals("1/3", text(a, R.id.tv_imgDes));
        // The calculator button shows for a sale house and is GONE for rent.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_calculator).getVisibility());
        List<String> shown = ScreenWalker.visibleText(a);
        assertTrue(shown.toString(), shown.contains("业主诚心出售，南北通透，小区安静，步行五分钟到地铁站。"));
        assertTrue(shown.toString(), shown.contains("王建国"));
        // House 9001 has three price-log rows and two visit rows in the test store. The visit chat
        // test below adds a third visit.
        assertEquals(3, ((android.widget.ListView) a.findViewById(R.id.lv_pricelog)).getAdapter().getCount());
        assertEquals(2, ((android.widget.ListView) a.findViewById(R.id.lv_visitehistory)).getAdapter().getCount());
    }

    @Test
    public void rentDetailShowsRentAndHidesTheCalculator() throws Exception {
        Activity a = open("8001", "rent");
        assertEquals("望京花园 整租两居", text(a, R.id.tv_housetitle));
        assertEquals("6500元/月", text(a, R.id.tv_count));
        assertEquals(View.GONE, a.findViewById(R.id.iv_calculator).getVisibility());
        assertEquals("家电齐全，拎包入住。", text(a, R.id.tv_description));
    }

    @Test
    public void newHouseByTypeShowsTheProjectWithoutFavouriteTap() throws Exception {
        // Signed in, so a favourite tap could reach the server. With type new, it must leave the
        // stored favorites list empty.
        SignIn.as(server, "13800000000");
        Activity a = open("7001", "new");
        assertEquals("朝阳新城", text(a, R.id.tv_housetitle));
        assertEquals("65000元/㎡", text(a, R.id.tv_count));
        a.findViewById(R.id.iv_collection).performClick();
        ScreenWalker.settle(800);
        assertEquals(0, server.getStore().list("favorites").size());
    }

    @Test
    public void unknownHouseShowsNothingAndKeepsTheScreen() throws Exception {
        // No house has id 404 in the store. The title stays empty and the screen must not finish
        // itself.
        Activity a = open("404", "sale");
        assertEquals(0, ((android.widget.TextView) a.findViewById(R.id.tv_housetitle)).getText().length());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void subScreensListThePricesVisitsAndReviews() throws Exception {
        Activity a = open("9001", "sale");
        // Each sub-screen is opened from the same detail a, which stays alive while follow starts
        // the next screen.
        a.findViewById(R.id.iv_pricehistory).performClick();
        Activity prices = follow();
        // The price history and the agent reviews set their own tv_title. The visits screen is
        // checked by its row count and an agent name.
        assertEquals("变价历史", text(prices, R.id.tv_title));
        assertEquals(3, ((android.widget.ListView) prices.findViewById(R.id.lv_mylist)).getAdapter().getCount());

        a.findViewById(R.id.iv_visithouselog).performClick();
        Activity visits = follow();
        assertEquals(2, ((android.widget.ListView) visits.findViewById(R.id.lv_mylist)).getAdapter().getCount());
        assertTrue(ScreenWalker.visibleText(visits).contains("李晓梅"));

        a.findViewById(R.id.iv_agentjudgehouse).performClick();
        Activity judges = follow();
        assertEquals("经纪人评房", text(judges, R.id.tv_title));
        assertTrue(ScreenWalker.visibleText(judges).contains("近地铁，适合上班族。"));
    }

    @Test
    public void visitLogChatOfAnAgentWithoutIdOpensNothing() throws Exception {
        // the newest visit was logged by an agent whose card came without an id
        server.getStore().list("agents").add(JSON.parseObject(
                "{\"id\": \"\", \"user_name\": \"赵强\", \"user_avatar\": \"\", \"phone\": \"\", \"im\": \"\"}"));
        server.getStore().list("house_visits").add(JSON.parseObject(
                "{\"house_id\": \"9001\", \"agent_id\": \"\", \"create_time\": \"2016-06-01\"}"));
        Activity a = open("9001", "sale");
        ListView visits = (ListView) a.findViewById(R.id.lv_visitehistory);
        // Two stored visits plus the one just added.
        assertEquals(3, visits.getAdapter().getCount());
        // getChildAt counts only the row views attached by layout, so child 0 is the top row, the
        // added visit.
        visits.getChildAt(0).findViewById(R.id.iv_secondchat).performClick();
        // No screen may start within 500 ms, and the detail must stay open.
        assertNull(ScreenWalker.waitForNext(500));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void photoPagerOpensAtTheTappedPhotoAndPages() throws Exception {
        Activity a = open("9001", "sale");
        ViewPager pager = (ViewPager) a.findViewById(R.id.images_pager);
        // Moving the small pager to index 1 must update the counter to 2/3 and the photo's type
        // label.
        pager.setCurrentItem(1);
        ScreenWalker.settle(200);
        assertEquals("2/3", text(a, R.id.tv_imgDes));
        assertEquals("卧室", text(a, R.id.tv_imgType));
        ((ViewGroup) pager).getChildAt(1).performClick();
        Activity photos = follow();
        ViewPager big = ScreenWalker.findPager(photos.getWindow().getDecorView());
        assertEquals(3, big.getAdapter().getCount());
        assertEquals(1, big.getCurrentItem());
        assertEquals("卧室", text(photos, R.id.tv_pictype));
        // Paging the gallery to index 2 updates its own type label, tv_pictype.
        big.setCurrentItem(2);
        ScreenWalker.settle(200);
        assertEquals("户型图", text(photos, R.id.tv_pictype));
    }
}
