/*
 * Opens the rent report screen for house 8001 from a bare activity, ticks one reason and submits
 * through the options menu. It then checks that the thanks screen opens and that the store holds
 * exactly one report with that id and reason.
 */
package com.dalmevio.chow.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.ui.ReportHouseSuccessfullyActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Reporting a rented listing: the report reaches the server's store and the thanks screen shows. */
public class ReportHouseTest extends AppTestBase {

    @Test
    public void rentReportIsStored() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        NavigateManager.gotoReportRentHouseActivity(detail, "8001");
        Activity report = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        CheckBox notExist = (CheckBox) report.findViewById(R.id.cb_source_not_exist);
        notExist.setChecked(true);
        // The submit is triggered through the menu handler with a RoboMenuItem carrying the submit
        // id.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        Intent next = ScreenWalker.waitForNext(3000);
        assertNotNull(next);
        assertEquals(ReportHouseSuccessfullyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.getStore().list("reports").size());
        JSONObject stored = (JSONObject) server.getStore().list("reports").get(0);
        assertEquals("8001", stored.getString("id"));
        // The stored reason_type must contain the ticked box's own label text.
        assertTrue(stored.getString("reason_type").contains(notExist.getText().toString()));
    }
}
