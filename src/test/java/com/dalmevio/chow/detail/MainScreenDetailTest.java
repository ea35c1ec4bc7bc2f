/*
 * Drives the app from its main screen under Robolectric and checks where the main screen's views
 * lead. A house row opens SecondHouseDetailActivity with type sale and shows the price the test
 * server stores for that id, and repeated favourite taps leave the detail's fact and community
 * rows unchanged in number. The tax cell loads a page served by the test server, and the header
 * calculator starts CalculatorsActivity. Each test reaches the main screen with
 * ScreenWalker.walkToMain and finds its target with row. It then clicks the target and reads the
 * intent that started from ScreenWalker.waitForNext. The server object from AppTestBase is both
 * the backend the screens call and the store the assertions read.
 */
package com.dalmevio.chow.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.agents.SignIn;
import com.dalmevio.chow.ui.SecondHouseDetailActivity;
import com.dalmevio.chow.ui.calculator.CalculatorsActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * From the main screen, a listed house opens its detail (its favourite taps reload it) and the tax
 * cell its page.
 */
public class MainScreenDetailTest extends AppTestBase {

    /**
     * A visitor with an empty body, passed to walkToMain so the walk only navigates and inspects
     * none of the screens on the way.
     */
    private static final ScreenWalker.Visitor NONE = new ScreenWalker.Visitor() {
        @Override
        public void visit(Activity screen) {
        }
    };

    /** Lays the main screen out, scrolling its list until a row with this id shows. */
    private static View row(Activity main, int id) {
        // At most 12 rounds of lay out, look and scroll. A scroll follows each failed look, so the
        // list can move up to 11 times 500, or 5500 pixels, before the last look; after that the
        // method returns null.
        for (int i = 0; i < 12; i++) {
            View root = main.getWindow().getDecorView();
            // The decor view is measured and laid out at exactly 720 by 1280 pixels each round, so
            // the rows match the list's current scroll before the lookup.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            View found = root.findViewById(id);
            // isShown is false while the view or any ancestor is not visible. A view that exists
            // but sits in a hidden container does not count, and the scrolling goes on.
            if (found != null && found.isShown()) {
                return found;
            }
            // Scrolls the first RecyclerView in the tree. If there is none, the round only waits
            // and looks again.
            RecyclerView list = find(root);
            if (list != null) {
                list.scrollBy(0, 500);
            }
            // Gives the scroll, and any load it sets off, time to run its posted work before the
            // next look.
            ScreenWalker.settle(100);
        }
        return null;
    }

    /**
     * Depth-first, pre-order search: a RecyclerView is returned before its own children are
     * searched, and children are tried in index order.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listedHouseOpensItsDetailWithTheStoredData() throws Exception {
        Activity main = ScreenWalker.walkToMain(NONE);
        // findViewById gives the first view with this id in tree order, taken as soon as it is
        // shown.
        View house = row(main, R.id.container);
        assertNotNull("no house row on the main screen", house);
        house.performClick();
        // Waits up to 1000 ms for the intent the click started. The detail does not run until
        // ScreenWalker.start builds it.
        Intent next = ScreenWalker.waitForNext(1000);
        assertEquals(SecondHouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sale", next.getStringExtra("type"));
        Activity detail = ScreenWalker.start(next);
        // 1500 ms lets the detail's requests to the test server return before its text is read.
        ScreenWalker.settle(1500);
        JSONObject stored = null;
        // Scans the stored sale houses for the id the intent carries. If ids repeated, the last
        // match would be kept.
        for (Object o : server.getStore().list("sale_houses")) {
            if (((JSONObject) o).getString("id").equals(next.getStringExtra("id"))) {
                stored = (JSONObject) o;
            }
        }
        assertNotNull(stored);
        // The price cell must read the stored sale_price with 万 appended.
        assertEquals(stored.getString("sale_price") + "万", SecondHouseDetailTest.text(detail, R.id.tv_count));
    }

    @Test
    public void favouriteTappedTwiceLeavesOneSetOfRows() throws Exception {
        // Favouriting needs a signed-in user, so this account is signed in on the test server
        // before the walk to the main screen.
        SignIn.as(server, "13800000000");
        Activity main = ScreenWalker.walkToMain(NONE);
        row(main, R.id.container).performClick();
        Activity detail = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        ScreenWalker.settle(1500);
        ViewGroup facts = (ViewGroup) detail.findViewById(R.id.ll_container_house);
        ViewGroup community = (ViewGroup) detail.findViewById(R.id.ll_container_community);
        // The counts are taken after the first load. A tap that reloaded the detail and appended
        // rows again would make the counts grow.
        int factRows = facts.getChildCount();
        int communityRows = community.getChildCount();
        assertTrue(factRows > 0 && communityRows > 0);
        // Two taps with 1500 ms each. Only the row counts are compared afterwards, not the
        // favourite state.
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.iv_collection).performClick();
            ScreenWalker.settle(1500);
        }
        assertEquals(factRows, facts.getChildCount());
        assertEquals(communityRows, community.getChildCount());
    }

    @Test
    public void taxCellOpensThePageTheServerServes() throws Exception {
        Activity main = ScreenWalker.walkToMain(NONE);
        View cell = row(main, R.id.ll_querytaxation);
        assertNotNull("no tax cell on the main screen", cell);
        cell.performClick();
        Activity page = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        WebView web = (WebView) page.findViewById(R.id.cal_webView);
        // The shadow records the last URL the WebView was asked to load. It must start with the
        // test server's base URL so the page can be fetched below.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl()));
        // Fetches the page straight over HTTP. The \A delimiter makes Scanner.next return the
        // whole stream as one token.
        InputStream in = new URL(url).openStream();
        assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>税费查询</h1>"));
        in.close();
    }

    @Test
    public void headerCalculatorOpensTheLoanCalculator() throws Exception {
        Activity main = ScreenWalker.walkToMain(NONE);
        // row keeps scrolling if the calculator is not shown at first.
        View calculator = row(main, R.id.calculate_layout);
        assertNotNull("no calculator on the main screen", calculator);
        calculator.performClick();
        Intent next = ScreenWalker.waitForNext(1000);
        // waitForNext gives null when nothing starts within 1000 ms, and this message reports that
        // case before the class check.
        assertNotNull("the calculator did not open", next);
        assertEquals(CalculatorsActivity.class.getName(), next.getComponent().getClassName());
    }
}
