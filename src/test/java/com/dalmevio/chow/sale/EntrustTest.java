/*
 * Tests the sell entrust form against the test server's store. fill types values into the form's
 * edit texts in screen order, and saving stores them under "values", keyed by field number from 1.
 * So the fifth value (index 4) lands under key "5". Further tests cover listing and editing a
 * saved entrust, a row reused by the list adapter, the client refusing an empty field, the server
 * refusing a bad number and a name containing a space.
 */
package com.dalmevio.chow.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.MyEntrustEntity;
import com.dalmevio.chow.ui.adapter.MyEntrustListAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class EntrustTest extends AppTestBase {

    private Activity openEntrust() throws Exception {
        Screens.signIn(server);
        // house_sale picks the form's type; the second argument is the title, which the list shows
        // later.
        NavigateManager.gotoEntrustActivity(Screens.host(), "house_sale", "我要卖房");
        Activity entrust = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        return entrust;
    }

    private static void fill(Activity screen, String... values) {
        List<EditText> edits = Screens.edits(screen.findViewById(R.id.ll_entrustcontainer));
        // Checking the count first makes a form with a different number of fields fail here rather
        // than leave fields blank.
        assertEquals(values.length, edits.size());
        for (int i = 0; i < values.length; i++) {
            edits.get(i).setText(values[i]);
        }
    }

    @Test
    public void entrustIsListedAndEdited() throws Exception {
        Activity entrust = openEntrust();
        // Index 4 holds 500 and index 2 holds 2, so they are stored under keys "5" and "3", as the
        // later assertions read them.
        fill(entrust, "望京花园", "89.5", "2", "1", "500", "13800000000");
        entrust.findViewById(R.id.tv_entrustsave).performClick();
        ScreenWalker.settle(1500);
        // Saving successfully closes the form.
        assertTrue(entrust.isFinishing());
        JSONArray stored = server.getStore().list("entrusts");
        assertEquals(1, stored.size());
        assertEquals("500", stored.getJSONObject(0).getJSONObject("values").getString("5"));

        NavigateManager.goToMyEntrustListActivity(entrust);
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        List<String> texts = ScreenWalker.visibleText(list);
        assertTrue(texts.toString(), texts.contains("我要卖房") && texts.contains("望京花园"));
        // The price is shown with a 万 suffix.
        assertTrue(texts.toString(), texts.contains("500万"));

        ListView rows = (ListView) list.findViewById(R.id.lv_myentrust);
        // getChildAt(0) is the first row on screen, which is the only stored entrust.
        rows.getChildAt(0).findViewById(R.id.tv_entrust_modify).performClick();
        Activity edit = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        List<EditText> edits = Screens.edits(edit.findViewById(R.id.ll_entrustcontainer));
        // The edit form opens filled with the stored values; index 1 is the area.
        assertEquals("89.5", edits.get(1).getText().toString());
        edits.get(4).setText("480");
        edit.findViewById(R.id.tv_entrustsave).performClick();
        ScreenWalker.settle(1500);
        JSONObject values = server.getStore().list("entrusts").getJSONObject(0).getJSONObject("values");
        assertEquals("480", values.getString("5"));
        // Key "3" was not touched, so it must keep 2 after the edit is saved.
        assertEquals("2", values.getString("3"));
    }

    @Test
    public void aRowReusedForAnEntrustWithoutDataKeepsNoneOfTheFormerRows() throws Exception {
        // The first entrust has one data pair; the second has no data key at all.
        List<MyEntrustEntity> entrusts = JSON.parseArray("[{\"id\":\"1\",\"desc\":\"我要卖房\","
                + "\"data\":[{\"key\":\"小区名称\",\"value\":\"望京花园\"}]},{\"id\":\"2\",\"desc\":\"我要出租\"}]",
                MyEntrustEntity.class);
        Activity host = Screens.host();
        MyEntrustListAdapter adapter = new MyEntrustListAdapter(host, entrusts);
        ListView parent = new ListView(host);
        // With a null convertView a new row is built, with one child for its one pair.
        View row = adapter.getView(0, null, parent);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ll_myentrust_cotainer)).getChildCount());
        // Passing the former row back as convertView reuses it. 0 children shows the old pair was
        // removed rather than left behind.
        row = adapter.getView(1, row, parent);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_myentrust_cotainer)).getChildCount());
    }

    @Test
    public void anEmptyFieldIsNotSent() throws Exception {
        Activity entrust = openEntrust();
        // The first field is empty.
        fill(entrust, "", "89.5", "2", "1", "500", "13800000000");
        entrust.findViewById(R.id.tv_entrustsave).performClick();
        ScreenWalker.settle(800);
        assertEquals("您还有未填数据,请填写完整", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the store, so the empty field is caught before any request is sent.
        assertTrue(server.getStore().list("entrusts").isEmpty());
    }

    @Test
    public void theServerChecksNumbers() throws Exception {
        Screens.signIn(server);
        // A direct request with "abc" in field 2, the area, which the server refuses with code 1
        // and a message about the area's format.
        JSONObject answer = Screens.get(server, "save_entrust?type=house_sale&1=x&2=abc&3=2&5=500&6=1");
        assertEquals(1, answer.getIntValue("code"));
        assertEquals("建筑面积格式不正确", answer.getString("desc"));
        assertTrue(server.getStore().list("entrusts").isEmpty());
    }

    @Test
    public void aNameWithASpaceIsSavedAndEdited() throws Exception {
        Activity entrust = openEntrust();
        // A space inside the name must survive saving, listing and editing unchanged.
        fill(entrust, "望京 花园", "89.5", "2", "1", "500", "13800000000");
        entrust.findViewById(R.id.tv_entrustsave).performClick();
        ScreenWalker.settle(1500);
        assertTrue(entrust.isFinishing());
        assertEquals("望京 花园", server.getStore().list("entrusts").getJSONObject(0).getJSONObject("values").getString("1"));

        NavigateManager.goToMyEntrustListActivity(entrust);
        Activity list = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        ((ListView) list.findViewById(R.id.lv_myentrust)).getChildAt(0).findViewById(R.id.tv_entrust_modify).performClick();
        Activity edit = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        // Index 0 is the name field.
        Screens.edits(edit.findViewById(R.id.ll_entrustcontainer)).get(0).setText("望京 花园 二期");
        edit.findViewById(R.id.tv_entrustsave).performClick();
        ScreenWalker.settle(1500);
        assertTrue(edit.isFinishing());
        assertEquals("望京 花园 二期", server.getStore().list("entrusts").getJSONObject(0).getJSONObject("values").getString("1"));
    }
}
