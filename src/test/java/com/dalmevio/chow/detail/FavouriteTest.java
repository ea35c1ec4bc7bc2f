/*
 * Toggles the favourite icon on detail screens and checks both the server's favorites store and
 * the icon drawn. icon reads the resource id the ImageView's drawable was created from, so
 * R.drawable.collection means not saved and collection_r means saved. Screens are opened with
 * SecondHouseDetailTest.open or NewHouseDetailTest.open, and each click is followed by a settle so
 * the async request and its callback have run. A reopened screen must read the saved state back
 * from the server, and a signed-out click leads to the login screen without storing anything.
 */
package com.dalmevio.chow.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.agents.SignIn;
import com.dalmevio.chow.ui.NewStyleLoginActivity;

import org.junit.Test;

/** Adding and removing a house from the favourites on its detail screen. */
public class FavouriteTest extends AppTestBase {

    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteSurvivesAReopenAndCanBeRemoved() throws Exception {
        SignIn.as(server, "13800000000");
        Activity a = SecondHouseDetailTest.open("9001", "sale");
        assertEquals(R.drawable.collection, icon(a));
        a.findViewById(R.id.iv_collection).performClick();
        ScreenWalker.settle(1500);
        assertEquals(1, server.getStore().list("favorites").size());
        assertEquals(R.drawable.collection_r, icon(a));

        // A fresh screen for the same house has to learn the saved state from the server, not from
        // the first screen.
        Activity again = SecondHouseDetailTest.open("9001", "sale");
        assertEquals(R.drawable.collection_r, icon(again));
        again.findViewById(R.id.iv_collection).performClick();
        ScreenWalker.settle(1500);
        assertEquals(0, server.getStore().list("favorites").size());
        assertEquals(R.drawable.collection, icon(again));
    }

    @Test
    public void rentFavouriteIsKeptAsRent() throws Exception {
        SignIn.as(server, "13800000000");
        Activity a = SecondHouseDetailTest.open("8001", "rent");
        a.findViewById(R.id.iv_collection).performClick();
        ScreenWalker.settle(1500);
        // The stored type follows the screen used: rent here, and new in the new-house test below.
        assertEquals("rent", server.getStore().list("favorites").getJSONObject(0).getString("type"));
    }

    @Test
    public void signedOutFavouriteAsksForLogin() throws Exception {
        Activity a = SecondHouseDetailTest.open("9001", "sale");
        a.findViewById(R.id.iv_collection).performClick();
        Intent next = ScreenWalker.waitForNext(500);
        // A guest's click starts NewStyleLoginActivity instead of saving, and the store stays
        // empty.
        assertEquals(NewStyleLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, server.getStore().list("favorites").size());
    }

    @Test
    public void newHouseFavouriteOnItsOwnScreen() throws Exception {
        SignIn.as(server, "13800000000");
        Activity a = NewHouseDetailTest.open("7001");
        a.findViewById(R.id.iv_collection).performClick();
        ScreenWalker.settle(1500);
        assertEquals("new", server.getStore().list("favorites").getJSONObject(0).getString("type"));
        assertEquals(R.drawable.collection_r, icon(a));
    }
}
