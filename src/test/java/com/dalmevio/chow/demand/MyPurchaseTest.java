/*
 * Tests the signed-in buyer's requirement list and its update screen against the stub server's
 * clients store. openUpdate opens the list, checks the stored requirement row, clicks the row's
 * 修改需求 text and starts the resulting screen. Edits go through pairs of min and max EditTexts
 * filled by setRange. Results are read from the first stored client: changed fields, untouched
 * fields and the screen finishing, or a refusal toast with the stored value kept.
 */
package com.dalmevio.chow.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyPurchaseTest extends AppTestBase {

    /** Opens my requirements and, from the row, its edit screen. */
    private Activity openUpdate() throws Exception {
        Screens.signIn(server);
        NavigateManager.goToMyPurchaseActivity(Screens.host());
        Activity mine = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(mine).toString();
        assertTrue(shown, shown.contains("朝阳望京") && shown.contains("300-500万") && shown.contains("王建国"));
        // The edit button is found by its text in the decor view rather than by id.
        ScreenWalker.withText(mine.getWindow().getDecorView(), "修改需求").performClick();
        Activity update = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        return update;
    }

    /**
     * min and max are view ids, not values; from and to are the texts typed into those fields.
     */
    private static void setRange(Activity update, int min, int max, String from, String to) {
        ((EditText) update.findViewById(min)).setText(from);
        ((EditText) update.findViewById(max)).setText(to);
    }

    @Test
    public void myRequirementIsListedAndChanged() throws Exception {
        Activity update = openUpdate();
        assertEquals("300", ((EditText) update.findViewById(R.id.et_mypurchase_price01)).getText().toString());
        setRange(update, R.id.et_mypurchase_price01, R.id.et_mypurchase_price02, "350", "450");
        update.findViewById(R.id.tv_my_purchase_update).performClick();
        ScreenWalker.settle(1500);
        JSONObject client = server.getStore().list("clients").getJSONObject(0);
        assertEquals("350", client.getString("pay_min"));
        assertEquals("450", client.getString("pay_max"));
        // The room range was not touched, so room_min must keep its stored 2 through the update.
        assertEquals("2", client.getString("room_min"));
        assertTrue(update.isFinishing());
    }

    @Test
    public void aRangeWhoseLeastIsMoreThanItsMostIsRefused() throws Exception {
        Activity update = openUpdate();
        setRange(update, R.id.et_mypurchase_square01, R.id.et_mypurchase_square02, "150", "100");
        update.findViewById(R.id.tv_my_purchase_update).performClick();
        ScreenWalker.settle(1500);
        assertEquals("最小值不能大于最大值", ShadowToast.getTextOfLatestToast());
        // area_min still reads 80, so the reversed 150-100 range was refused before anything was
        // saved.
        assertEquals("80", server.getStore().list("clients").getJSONObject(0).getString("area_min"));
    }
}
