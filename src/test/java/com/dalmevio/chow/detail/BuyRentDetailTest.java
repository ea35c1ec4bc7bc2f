/*
 * Opens buy and rent detail screens through NavigateManager from SecondHouseDetailTest.from(),
 * follows the started Intent with SecondHouseDetailTest.follow(), then checks sections, visible
 * text and side effects in the store. House ids select stub records: 9001 and 8001 are the 望京花园
 * sale and rent, 9101 is a house whose community has other houses, and 404 has no record. A
 * signed-in open adds the house to browse_history and a guest open adds nothing. The price chart
 * is found by walking the view tree and compared with the stored history.
 */
package com.dalmevio.chow.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.agents.SignIn;
import com.dalmevio.chow.ui.HouseBuyDetailActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;

import java.util.Arrays;

import java.util.List;

/** The buy and rent details that favourites, history and chat open (HouseBuy/RentDetailActivity). */
public class BuyRentDetailTest extends AppTestBase {

    @Test
    public void buyDetailShowsItsSectionsAndIsRecordedAsBrowsed() throws Exception {
        SignIn.as(server, "13800000000");
        NavigateManager.gotoHouseBuyDetailActivity(SecondHouseDetailTest.from(), "9001");
        Activity a = SecondHouseDetailTest.follow();
        assertNotNull(((HouseBuyDetailActivity) a).getDetailEntity());
        assertEquals("望京花园", ((HouseBuyDetailActivity) a).getDetailEntity().getCommunity());
        // At least four child sections must be in ll_container; the exact count is left open.
        assertTrue(((LinearLayout) a.findViewById(R.id.ll_container)).getChildCount() >= 4);
        List<String> shown = ScreenWalker.visibleText(a);
        assertTrue(shown.toString(), shown.toString().contains("望京花园"));
        // The signed-in open is recorded: the first browse_history entry is house 9001.
        assertEquals("9001", server.getStore().list("browse_history").getJSONObject(0).getString("id"));
    }

    @Test
    public void theCommunitysOtherHousesShowTheirRooms() throws Exception {
        NavigateManager.gotoHouseBuyDetailActivity(SecondHouseDetailTest.from(), "9101");
        Activity a = SecondHouseDetailTest.follow();
        String shown = ScreenWalker.visibleText(a).toString();
        assertTrue(shown, shown.contains("3室1厅1卫"));
        // Unfilled room counts would show as 0室0厅0卫, so its absence means each listed house's room
        // fields were read.
        assertTrue(shown, !shown.contains("0室0厅0卫"));
    }

    @Test
    public void theCommunityDetailListsItsHousesOnSale() throws Exception {
        NavigateManager.gotoHouseBuyDetailActivity(SecondHouseDetailTest.from(), "9101");
        Activity a = SecondHouseDetailTest.follow();
        a.findViewById(R.id.tv_community_detail).performClick();
        Activity community = SecondHouseDetailTest.follow();
        // The heading counts five houses, and the photo strip must hold the same five children,
        // the first priced 100万.
        assertTrue(ScreenWalker.visibleText(community).contains("海河花园二手房(5)"));
        ViewGroup strip = (ViewGroup) community.findViewById(R.id.ll_photo_container);
        assertEquals(5, strip.getChildCount());
        assertEquals("100万", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void priceChartPlotsTheStoredHistory() throws Exception {
        NavigateManager.gotoHouseBuyDetailActivity(SecondHouseDetailTest.from(), "9001");
        Activity a = SecondHouseDetailTest.follow();
        // Located by type in the decor view rather than by id.
        LineChart chart = find(a.getWindow().getDecorView());
        assertNotNull(chart);
        LineDataSet prices = chart.getDataCurrent().getDataSetByIndex(0);
        // The x values are the three stored history dates in order; entry 0 is 560 and entry 2 is
        // 520.
        assertEquals(Arrays.asList("2016-01-10", "2016-03-02", "2016-05-20"), chart.getDataCurrent().getXVals());
        assertEquals(560f, prices.getEntryForXIndex(0).getVal(), 0.01);
        assertEquals(520f, prices.getEntryForXIndex(2).getVal(), 0.01);
        // The y axis has to span at least 520 to 560, so every plotted price is inside the chart.
        assertTrue(chart.getYChartMin() <= 520f && chart.getYChartMax() >= 560f);
    }

    /**
     * Depth-first search returning the first LineChart in child order, or null when the tree holds
     * none.
     */
    private static LineChart find(View view) {
        if (view instanceof LineChart) {
            return (LineChart) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LineChart found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rentDetailShowsItsSections() throws Exception {
        NavigateManager.gotoHouseRentDetailActivity(SecondHouseDetailTest.from(), "8001");
        Activity a = SecondHouseDetailTest.follow();
        assertTrue(((LinearLayout) a.findViewById(R.id.ll_container)).getChildCount() >= 3);
        assertTrue(ScreenWalker.visibleText(a).toString().contains("望京花园"));
        // a guest's browse is not kept
        assertEquals(0, server.getStore().list("browse_history").size());
    }

    @Test
    public void unknownHouseClosesTheScreen() throws Exception {
        NavigateManager.gotoHouseBuyDetailActivity(SecondHouseDetailTest.from(), "404");
        Activity a = SecondHouseDetailTest.follow();
        // An id the server has no record for makes the screen finish itself.
        assertTrue(a.isFinishing());
    }
}
