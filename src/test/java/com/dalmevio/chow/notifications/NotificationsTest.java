/*
 * Drives the notification list through the main screen's chat tab against the test server. Each
 * test clears the fragment's static holder, signs in, opens the main screen and checks its tab,
 * then opens the notification screen from the notice row. The fragment's list is then inspected
 * through its adapter. The items and item helpers skip header and footer views, so counts and
 * positions refer to notices only. One test covers paging by last id, refreshing after a
 * server-side event and opening a notice. The other covers a recycled row showing a notice of an
 * unknown type.
 */
package com.dalmevio.chow.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.agents.SignIn;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.ui.HouseBuyDetailActivity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.NotificationActivity;
import com.dalmevio.chow.ui.fragment.NotificationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The notification list, opened from the chat tab of the main screen. */
public class NotificationsTest extends AppTestBase {

    @Test
    public void chatTabOpensTheNotificationsNewestFirstPagedByLastIdAndANewEventIsListed() throws Exception {
        // the list fragment is kept in a static field; a fresh app starts without it
        Field kept = NotificationFragment.class.getDeclaredField("fragment");
        // The field is static, so it is written with a null receiver. Clearing it keeps a fragment
        // left by an earlier test in the same JVM from being found.
        kept.setAccessible(true);
        kept.set(null, null);
        String token = SignIn.as(server, "13800000000");
        // The favourite on house 9001 is what later lets a price change on that house produce a
        // notice for this user.
        SignIn.get(server, "api/add_second_house_favorite?uid=9001&token=" + token);

        // setup() takes the activity through create, start and resume, so its tabs are ready to be
        // switched.
        Activity main = Robolectric.buildActivity(NewMainEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMainEntryActivity.class)).setup().get();
        ScreenWalker.settle(1000);
        ((RadioButton) main.findViewById(R.id.rb_main_chat)).setChecked(true);
        ScreenWalker.settle(1000);
        // the signed-in user has notices: the tab shows their row, with their count
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_notification).getVisibility());
        // 22 is this user's notice count in the store. It is also the newest id, and the list
        // length once both pages have loaded.
        assertEquals("22", ((TextView) main.findViewById(R.id.tv_unread_notification_count)).getText().toString());
        main.findViewById(R.id.rl_notification).performClick();
        Intent next = ScreenWalker.waitForNext(2000);
        assertNotNull(next);
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        ScreenWalker.start(next);
        ScreenWalker.settle(2000);

        NotificationFragment fragment = NotificationFragment.getInstance();
        ListView list = fragment.pullToRefreshListView;
        // a first page of 20, newest first
        assertEquals(20, items(list));
        assertEquals("22", item(list, 0).getId());
        assertEquals("3", item(list, 19).getId());

        // scrolled to the end: the next page starts after the last id shown
        fragment.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
        fragment.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ScreenWalker.settle(1500);
        // 20 + 2 = 22: the second page holds ids 2 and 1 after the last id 3, so index 21 is id 1.
        assertEquals(22, items(list));
        assertEquals("1", item(list, 21).getId());

        // an event: the favourite house's price drops; pulling to refresh lists it first
        JSONObject house = (JSONObject) server.getStore().list("sale_houses").get(0);
        // The store entry is edited in place, so the id check makes sure the changed house is the
        // favourite one.
        assertEquals("9001", house.getString("id"));
        house.put("sale_price", "500");
        fragment.onRefreshStarted(list);
        ScreenWalker.settle(1500);
        // the first page again, the new one on top
        assertEquals(20, items(list));
        NotificationEntity newest = item(list, 0);
        assertEquals("23", newest.getId());
        assertEquals("house_erp", newest.getType());
        // The notice text is built from the old price of 520 and the new price of 500.
        assertEquals("挂牌价由520万调整为500万", newest.getText());
        assertTrue(ScreenWalker.visibleText(fragment.getActivity()).toString(),
                ScreenWalker.visibleText(fragment.getActivity()).contains("挂牌价由520万调整为500万"));

        // opening it shows its house
        list.getAdapter().getView(0, null, list).performClick();
        Intent house9001 = ScreenWalker.waitForNext(1000);
        assertNotNull(house9001);
        assertEquals(HouseBuyDetailActivity.class.getName(), house9001.getComponent().getClassName());
        assertEquals("9001", house9001.getStringExtra("id"));
    }

    private static int items(ListView list) {
        // getCount counts the header and footer views as well, so both are subtracted.
        ListAdapter a = list.getAdapter();
        return a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static NotificationEntity item(ListView list, int i) {
        // Shifts past the header views, so i = 0 is the first notice.
        return (NotificationEntity) list.getAdapter().getItem(i + list.getHeaderViewsCount());
    }

    @Test
    public void aNoticeOfATypeThisVersionCannotShowKeepsItsOwnRowWhenScrolledTo() throws Exception {
        Field kept = NotificationFragment.class.getDeclaredField("fragment");
        kept.setAccessible(true);
        kept.set(null, null);
        SignIn.as(server, "13800000000");
        // the eleventh notice, below the first screen, is of a type this version does not draw
        for (Object o : server.getStore().list("notifications")) {
            // With ids falling from 22, index 10 is 22 − 10 = 12, the eleventh notice, which sits
            // below the first screen.
            if ("12".equals(((JSONObject) o).getString("id"))) {
                ((JSONObject) o).put("type", "arbitration");
            }
        }

        Activity main = Robolectric.buildActivity(NewMainEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMainEntryActivity.class)).setup().get();
        ScreenWalker.settle(1000);
        ((RadioButton) main.findViewById(R.id.rb_main_chat)).setChecked(true);
        ScreenWalker.settle(1000);
        main.findViewById(R.id.rl_notification).performClick();
        Activity notifications = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(2000);
        ListView list = NotificationFragment.getInstance().pullToRefreshListView;
        assertEquals("arbitration", item(list, 10).getType());
        String unknown = notifications.getString(R.string.notification_unknown_type);
        // At first the unknown-type text must not be visible, since that row has not been drawn
        // yet.
        assertFalse(ScreenWalker.visibleText(notifications).contains(unknown));

        // scrolled down to it row by row: its row is drawn from a recycled one
        for (int i = 1; i <= 10; i++) {
            // Moving one row at a time lets rows that leave the screen come back as convertView
            // for the rows coming in.
            list.setSelection(i + list.getHeaderViewsCount());
            ScreenWalker.settle(300);
        }
        // The row for id 12 must show the unknown-type text and not the content of the row it was
        // recycled from.
        assertTrue(ScreenWalker.visibleText(notifications).toString(),
                ScreenWalker.visibleText(notifications).contains(unknown));
    }
}
