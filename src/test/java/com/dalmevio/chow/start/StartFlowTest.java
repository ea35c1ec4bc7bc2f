/*
 * Walks the app from its launcher to the main screen and checks which screens come on the way,
 * then what the home screen shows and how it reacts to tabs, the search box and touches. A visitor
 * records each screen the walk passes through. Hold sits in front of the test server and keeps
 * chosen request paths waiting until a test releases them, so a test can decide which answer
 * arrives first. layOut lets pending answers arrive and lays the window out at a fixed size, so
 * rows below a given height are never laid out.
 */
package com.dalmevio.chow.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import server.StubServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * From the launcher to the main screen: the guide on the first run, the advert screen later; the
 * home's config and recommended rows, and its tabs.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class StartFlowTest extends AppTestBase {

    /**
     * Simple class names of the screens the walk has passed, in order, with no name repeated twice
     * in a row.
     */
    private final List<String> screens = new ArrayList<String>();
    private final ScreenWalker.Visitor record = new ScreenWalker.Visitor() {
        @Override
        public void visit(Activity screen) {
            String name = screen.getClass().getSimpleName();
            // The visitor can be called more than once while the same screen is up; a name is
            // added only when the screen changes, so visits A, A, B are recorded as [A, B].
            if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(name)) {
                screens.add(name);
            }
        }
    };

    @Test
    public void firstRunShowsTheGuideThenLaterRunsTheAdvertScreen() throws Exception {
        // The first walk of a test takes the guide path, through the splash screen.
        Activity main = ScreenWalker.walkToMain(record);
        assertEquals("[WelcomeActivity, SplashActivity, NewMainEntryActivity]", screens.toString());

        screens.clear();
        // The second walk in the same test takes the advert path, so it depends on what the first
        // walk left behind.
        main = ScreenWalker.walkToMain(record);
        assertEquals("[WelcomeActivity, OpeningAdvertActivity, NewMainEntryActivity]", screens.toString());

        // the home tab lists the stored recommended houses of the default city, 天津, once their page has come
        List<String> texts = ScreenWalker.visibleText(main);
        // Polls at most 30 times with 200 ms settles, about 6 s, until the first stored house
        // shows; the asserts below then report the texts if it never did.
        for (int i = 0; i < 30 && !texts.contains("海河花园"); i++) {
            ScreenWalker.settle(200);
            texts = ScreenWalker.visibleText(main);
        }
        assertTrue(texts.toString(), texts.contains("海河花园"));
        assertTrue(texts.toString(), texts.contains("南京路公寓"));
    }

    @Test
    public void homeShowsTheConfigCityAndTheRecommendedRowsWhicheverAnswersFirst() throws Exception {
        // Marks only the city named 北京 as current in the stored app config; every other city gets
        // "0".
        for (Object city : server.getStore().object("app_config").getJSONArray("city_list")) {
            ((JSONObject) city).put("is_current", "北京".equals(((JSONObject) city).getString("name")) ? "1" : "0");
        }
        // the device stands in Beijing too
        System.setProperty("baidu.location.city", "北京市");
        // The finally block clears the location property again, so later tests don't see a device
        // in Beijing.
        try {
            String[][] orders = {{"/api/app_config", "/api/search_erp_house_list"},
                    {"/api/search_erp_house_list", "/api/app_config"}};
            // Runs once with the config answering first and once with the recommended list
            // answering first; each round's new Hold replaces the server's handler.
            for (String[] order : orders) {
                Hold hold = new Hold(server, order);
                Activity main = ScreenWalker.walkToMain(record);
                // both answers come before the main screen handles either
                hold.release(order[0]);
                Thread.sleep(800);
                hold.release(order[1]);
                Thread.sleep(800);
                List<String> texts = ScreenWalker.visibleText(main);
                // Polls at most 20 times, about 4 s, for the Beijing house to show.
                for (int i = 0; i < 20 && !texts.contains("望京花园"); i++) {
                    ScreenWalker.settle(200);
                    texts = ScreenWalker.visibleText(main);
                }
                // The first path of the order is the failure message, so a failure names the round
                // it came from.
                assertEquals(order[0], "北京", ((TextView) main.findViewById(R.id.tv_homecity)).getText().toString());
                assertTrue(order[0] + texts, texts.contains("望京花园"));
            }
        } finally {
            System.clearProperty("baidu.location.city");
        }
    }

    @Test
    public void homeTabsSwitchBetweenSecondHandAndNewHousesTwice() throws Exception {
        Activity main = ScreenWalker.walkToMain(record);
        // Two rounds check that switching away and back works a second time as well as the first.
        for (int round = 0; round < 2; round++) {
            tab(main, "特价新房");
            // The new-house tab shows its own house and not the second-hand one.
            assertTrue(ScreenWalker.visibleText(main).toString(), ScreenWalker.visibleText(main).contains("海河壹号"));
            assertTrue(!ScreenWalker.visibleText(main).contains("海河花园"));
            tab(main, "精品二手房");
            assertTrue(ScreenWalker.visibleText(main).toString(), ScreenWalker.visibleText(main).contains("海河花园"));
        }
    }

    @Test
    public void homeTakesALaterRecommendedAnswerWithFewerRows() throws Exception {
        // Only the recommended-list path is held; every other request is answered at once.
        Hold hold = new Hold(server, "/api/search_erp_house_list");
        Activity main = ScreenWalker.walkToMain(record);
        // the first of the home's list requests answers with 天津's three houses; the last rows lie below the screen
        hold.releaseOne("/api/search_erp_house_list");
        // A 1000 px high window leaves the last rows unlaid out, so only the top house is checked.
        layOut(main, 1000);
        assertTrue(ScreenWalker.visibleText(main).toString(), ScreenWalker.visibleText(main).contains("海河花园"));
        // a later one, sent before the home's list was rebuilt, answers after a house left the list
        for (Object house : server.getStore().list("sale_houses")) {
            if ("鞍山西道里".equals(((JSONObject) house).getString("community"))) {
                ((JSONObject) house).put("is_recommend", "0");
            }
        }
        // Lets every remaining list request through.
        hold.release("/api/search_erp_house_list");
        // 3200 px is tall enough for all rows to be laid out, so a house that is missing is really
        // gone from the list.
        layOut(main, 3200);
        List<String> texts = ScreenWalker.visibleText(main);
        assertTrue(texts.toString(), texts.contains("南京路公寓") && !texts.contains("鞍山西道里"));
    }

    @Test
    public void homeSearchBoxThenHomeTabLeavesOnlyTheHomeShown() throws Exception {
        FragmentActivity main = (FragmentActivity) ScreenWalker.walkToMain(record);
        main.findViewById(R.id.ll_home_search).performClick();
        ScreenWalker.settle(300);
        main.findViewById(R.id.rb_main_home).performClick();
        ScreenWalker.settle(300);
        List<String> shown = new ArrayList<String>();
        // getFragments can hold null entries, so those are skipped along with fragments not added.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab != null && tab.isAdded()) {
                shown.add(tab.getClass().getSimpleName() + (tab.isHidden() ? " hidden" : ""));
            }
        }
        // The home is shown and the search fragment stays added but hidden.
        assertEquals("[MainHomeFragment, MainSearchFragment hidden]", shown.toString());
        // the home takes touches again: a touch on its city button opens the city list
        layOut(main, 3200);
        View city = main.findViewById(R.id.tv_homecity);
        int[] at = new int[2];
        city.getLocationInWindow(at);
        // Sends a down then an up event through the decor view at the button's centre, so the
        // touch goes through the whole view tree the way a finger would, unlike performClick.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The arguments are down time, event time, action, x, y and meta state; x and y are
            // the button's window position plus half its width and height.
            MotionEvent touch = MotionEvent.obtain(0, 0, action, at[0] + city.getWidth() / 2, at[1] + city.getHeight() / 2, 0);
            main.getWindow().getDecorView().dispatchTouchEvent(touch);
            // Hands the event back to the MotionEvent pool once it has been dispatched.
            touch.recycle();
        }
        // Null is turned into a plain assertion failure rather than a NullPointerException when
        // nothing starts within 1000 ms.
        Intent next = ScreenWalker.waitForNext(1000);
        assertEquals("com.dalmevio.chow.ui.CityListActivity", next == null ? null : next.getComponent().getClassName());
    }

    /** Taps the home tab with this title and lets its rows come and be laid out. */
    private static void tab(Activity main, String title) {
        // Finds the view showing the title and clicks its parent rather than the label itself.
        View tab = ScreenWalker.withText(main.getWindow().getDecorView(), title);
        ((View) tab.getParent()).performClick();
        layOut(main, 3200);
    }

    /** Lets answers come and lays the screen out, this many pixels high, a few times. */
    private static void layOut(Activity main, int height) {
        // Ten rounds of a 200 ms settle followed by measure and layout, about 2 s, so rows that
        // arrive late are laid out as well.
        for (int i = 0; i < 10; i++) {
            ScreenWalker.settle(200);
            View root = main.getWindow().getDecorView();
            // Width is fixed at exactly 720 px and height at the given number, whatever the screen
            // qualifier says.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, height);
        }
    }

    /** Holds the server's answers to the given paths until each is released, so a test picks their order. */
    private static class Hold implements HttpHandler {
        /**
         * Each held path starts with a zero-permit semaphore, so its requests block until permits
         * are released.
         */
        private final Map<String, Semaphore> held = new HashMap<String, Semaphore>();
        private final StubServer server;
        private final Method serve;

        /**
         * Takes over the stub server's root context: the constructor has to finish before walking
         * starts, or the first requests miss the hold.
         */
        Hold(StubServer server, String... paths) throws Exception {
            for (String path : paths) {
                held.put(path, new Semaphore(0));
            }
            this.server = server;
            // serve and mServer are private in StubServer, so reflection is used to reach them;
            // handle passes each request on to serve once it may go.
            serve = StubServer.class.getDeclaredMethod("serve", HttpExchange.class);
            serve.setAccessible(true);
            Field field = StubServer.class.getDeclaredField("mServer");
            field.setAccessible(true);
            HttpServer http = (HttpServer) field.get(server);
            // The old root context has to be removed first, because HttpServer.createContext
            // throws IllegalArgumentException when a context for that path already exists.
            http.removeContext("/");
            http.createContext("/", this);
        }

        /** Lets every request to the path through from now on. */
        void release(String path) {
            // Adds 1000 permits at once, enough for every request the test can make, so the path
            // stays open.
            held.get(path).release(1000);
        }

        /** Lets one request to the path through. */
        void releaseOne(String path) {
            // One permit lets exactly one waiting or later request through.
            held.get(path).release();
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // Paths that are not held have no semaphore and go straight to serve.
            Semaphore permits = held.get(exchange.getRequestURI().getPath());
            try {
                if (permits != null) {
                    // After 20 s without a permit the request goes on anyway, so a test that never
                    // releases a path doesn't hang the server; the result of tryAcquire is
                    // ignored.
                    permits.tryAcquire(20, TimeUnit.SECONDS);
                }
                serve.invoke(server, exchange);
            } catch (Exception e) {
                // Reflection and interruption failures are wrapped in IOException, the only
                // checked exception handle may throw.
                throw new IOException(e);
            }
        }
    }
}
