/*
 * Drives the sell form's community field end to end: signs in, opens the add-sale form through
 * NavigateManager, taps the community name to open the search screen, types into its SearchView
 * and polls until the list fills. A tap on the first row must finish the search with result code
 * 101 and a "community" extra whose name equals that row's. The SearchView is located by type
 * through a recursive walk of the decor view rather than by id.
 */
package com.dalmevio.chow.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;

/** The community search the sell form opens: typed letters list the city's communities, a tap hands one back. */
public class CommunityPickTest extends AppTestBase {

    @Test
    public void typedNameListsCommunitiesAndATapHandsOneBack() throws Exception {
        Screens.signIn(server);
        NavigateManager.gotoAddSaleHouse(Screens.host(), false);
        Activity form = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(500);
        form.findViewById(R.id.tv_community_name).performClick();
        Activity search = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        SearchView box = find(search.getWindow().getDecorView());
        box.setQuery("南京", false);
        ListView rows = (ListView) search.findViewById(R.id.lv_community);
        // Rows arrive asynchronously after the query, so the loop settles in 200 ms steps up to 30
        // times, about six seconds in all, and stops as soon as one row appears.
        for (int i = 0; i < 30 && rows.getCount() == 0; i++) {
            ScreenWalker.settle(200);
        }
        assertTrue(rows.getCount() > 0);
        Community first = (Community) rows.getAdapter().getItem(0);
        // The row's own name is the failure message, so a mismatch shows what the search returned.
        assertTrue(first.getCommunity(), first.getCommunity().contains("南京"));
        shadowOf(rows).performItemClick(0);
        assertEquals(101, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(first.getCommunity(), ((Community) result.getSerializableExtra("community")).getCommunity());
    }

    /**
     * Depth-first search that returns the first SearchView met in child order, or null when the
     * tree holds none; views that are neither a SearchView nor a ViewGroup end their branch.
     */
    private static SearchView find(android.view.View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SearchView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
