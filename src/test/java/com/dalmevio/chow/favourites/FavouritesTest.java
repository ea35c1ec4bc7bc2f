/*
 * Checks, against the test server's stored lists, that a signed-in user's opened details land in
 * the browse history under the tab of their kind. It also checks that the favourite button on a
 * detail adds the house to the favourites screen and a later tap removes it. Navigation goes
 * through NavigateManager from the main activity. The local follow insists that each opened screen
 * is of the expected class before running it for 1500 ms. ids selects the pages of a ViewPager
 * screen until the wanted fragment class has a view, then reads the house ids from its
 * lv_saleandrent list.
 */
package com.dalmevio.chow.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.agents.SignIn;
import com.dalmevio.chow.entity.BaseHouseListEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.ui.MyBrowseActivity;
import com.dalmevio.chow.ui.MyFavoriteActivity;
import com.dalmevio.chow.ui.SecondHouseDetailActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.fragment.NewHouseFragment;
import com.dalmevio.chow.ui.fragment.RentHouseFragment;
import com.dalmevio.chow.ui.fragment.SecondHouseFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Signed in, from the main screen: the details opened show in the browse history under their
 * kind, the one favourited in the favourites, and un-favouriting takes it out.
 */
public class FavouritesTest extends AppTestBase {

    /**
     * A visitor with an empty body, so the walk to the main screen inspects nothing.
     */
    private static final ScreenWalker.Visitor NONE = new ScreenWalker.Visitor() {
        @Override
        public void visit(Activity screen) {
        }
    };

    @Test
    public void openedHousesShowInHistoryAndTheFavouritedOneInFavouritesUntilRemoved() throws Exception {
        SignIn.as(server, "13800000000");
        Activity main = ScreenWalker.walkToMain(NONE);

        // Sale house 9101 is favourited and rent house 8101 is only opened. History then holds
        // both, and favourites only the sale one.
        NavigateManager.gotoSecondHouseDetailActivity(main, "9101", "sale");
        Activity sale = follow(SecondHouseDetailActivity.class);
        sale.findViewById(R.id.iv_collection).performClick();
        ScreenWalker.settle(1000);
        NavigateManager.gotoSecondHouseDetailActivity(main, "8101", "rent");
        follow(SecondHouseDetailActivity.class);

        NavigateManager.gotoMyBrowseActivity(main);
        Activity browse = follow(MyBrowseActivity.class);
        // Each kind has its own tab: 9101 must be under the second-hand tab and 8101 under the
        // rent tab.
        assertEquals(Arrays.asList("9101"), ids(browse, SecondHouseFragment.class));
        assertEquals(Arrays.asList("8101"), ids(browse, RentHouseFragment.class));

        NavigateManager.gotoMyFavoriteActivity(main);
        Activity favourites = follow(MyFavoriteActivity.class);
        assertEquals(Arrays.asList("9101"), ids(favourites, SecondHouseFragment.class));
        // The rent and new-house favourite tabs must be empty, since only 9101 was favourited.
        assertEquals(Collections.<String>emptyList(), ids(favourites, RentHouseFragment.class));
        assertEquals(Collections.<String>emptyList(), ids(favourites, NewHouseFragment.class));

        // the detail now shows it as a favourite; a second tap takes it out
        NavigateManager.gotoSecondHouseDetailActivity(main, "9101", "sale");
        // The detail is reopened from scratch, so the state the second tap acts on is whatever the
        // screen loads for 9101.
        sale = follow(SecondHouseDetailActivity.class);
        sale.findViewById(R.id.iv_collection).performClick();
        ScreenWalker.settle(1000);
        NavigateManager.gotoMyFavoriteActivity(main);
        favourites = follow(MyFavoriteActivity.class);
        assertEquals(Collections.<String>emptyList(), ids(favourites, SecondHouseFragment.class));
        // The server's favorites store is checked as well as the screen, so the removal must reach
        // the server.
        assertEquals(0, server.getStore().list("favorites").size());
    }

    @Test
    public void historyKeepsEachHouseOnceLatestFirstAndOnlyForTheSignedInUser() throws Exception {
        // Starts as a guest, before any SignIn call.
        Activity from = ScreenWalker.walkToMain(NONE);
        // a guest's browses are not kept
        NavigateManager.gotoSecondHouseDetailActivity(from, "9102", "sale");
        follow(SecondHouseDetailActivity.class);
        // A guest's open must leave browse_history empty on the server.
        assertEquals(0, server.getStore().list("browse_history").size());

        SignIn.as(server, "13800000000");
        // Worked example: opening 9101, 9102, 9101 must not give a second 9101 row. The repeat
        // moves 9101 to the front, so the tab reads [9101, 9102].
        for (String id : new String[]{"9101", "9102", "9101"}) {
            NavigateManager.gotoSecondHouseDetailActivity(from, id, "sale");
            follow(SecondHouseDetailActivity.class);
        }
        NavigateManager.gotoMyBrowseActivity(from);
        Activity browse = follow(MyBrowseActivity.class);
        assertEquals(Arrays.asList("9101", "9102"), ids(browse, SecondHouseFragment.class));
        // Every stored entry must carry the signed-in account.
        for (Object o : server.getStore().list("browse_history")) {
            assertEquals("13800000000", ((JSONObject) o).getString("account"));
        }
    }

    // ------------------------------------------------------------------ helpers

    static Activity follow(Class<?> expected) throws Exception {
        // Waits 2000 ms. A missing intent fails with the message, and a different screen fails on
        // the class names.
        Intent next = ScreenWalker.waitForNext(2000);
        assertNotNull("no screen opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity activity = ScreenWalker.start(next);
        ScreenWalker.settle(1500);
        return activity;
    }

    /** The ids the tab's list shows (none when the tab shows its no-data text). */
    static List<String> ids(Activity screen, Class<? extends Fragment> tab) {
        // Selects each page in turn and settles, so a tab whose view exists only once its page is
        // reached is still found.
        ViewPager pager = ScreenWalker.findPager(screen.getWindow().getDecorView());
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            ScreenWalker.settle(200);
            // getFragments can hold null slots, which the null check skips. Matching is by exact
            // class, so a subclass of the tab does not match.
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f != null && f.getClass() == tab && f.getView() != null) {
                    return ids((ListView) f.getView().findViewById(R.id.lv_saleandrent));
                }
            }
        }
        // Reached only when no page gave a fragment of that class with a view.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // The adapter check sits in the loop condition, so a list without an adapter yields an
        // empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // New-house items are read as NewHouseEntity. Every other item is cast to
            // BaseHouseListEntity, and one that is neither throws ClassCastException.
            ids.add(item instanceof NewHouseEntity ? ((NewHouseEntity) item).getId()
                    : ((BaseHouseListEntity) item).getId());
        }
        return ids;
    }
}
