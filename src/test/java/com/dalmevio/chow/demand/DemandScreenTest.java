/*
 * Exercises the buy-demand form PurchaseDemandActivity against the stub server: a signed-in post
 * with its list and detail, editing and deleting; a signed-out post that has to pass the image and
 * SMS codes; and the form's own refusals. Area picks skip the chooser screen by calling
 * clickDistrictAndBiz with hand-built District and BizArea objects. Outcomes are read back from
 * the server store, the latest toast and the next started Intent, and each step settles with
 * ScreenWalker so queued async callbacks have run before the assertion.
 */
package com.dalmevio.chow.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.HousePurchaseListActivity;
import com.dalmevio.chow.ui.PurchaseDemandActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class DemandScreenTest extends AppTestBase {

    /**
     * Signs in before opening, so the form starts in its signed-in mode; the 500 ms settle lets
     * its startup calls finish.
     */
    private PurchaseDemandActivity openForm() throws Exception {
        Screens.signIn(server);
        NavigateManager.goToPurchaseRemandActivity(Screens.host(), false);
        PurchaseDemandActivity form = (PurchaseDemandActivity) ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(500);
        return form;
    }

    /** Picks a district and business area as the area chooser reports them. */
    private static void pickArea(PurchaseDemandActivity form, String districtId, String district, String bizId, String biz) {
        // Only the ids and names are set, which is all the form is handed here.
        District d = new District();
        d.setDistrict_id(districtId);
        d.setDistrict(district);
        BizArea b = new BizArea();
        b.setBiz_area_id(bizId);
        b.setBiz_area(biz);
        form.clickDistrictAndBiz(d, b);
    }

    @Test
    public void postedDemandShowsItsMatchesAndFollowsEditAndDelete() throws Exception {
        PurchaseDemandActivity form = openForm();
        // signed in, neither code is asked for
        assertFalse(form.findViewById(R.id.image_code).isShown() || form.findViewById(R.id.btn_verify_code).isShown());
        pickArea(form, "7401", "和平", "740102", "南京路");
        ((EditText) form.findViewById(R.id.et_budget_value)).setText("600");
        form.findViewById(R.id.btn_submit).performClick();
        Intent next = ScreenWalker.waitForNext(3000);
        // The latest toast is the failure message, so a refused submit reports why no next screen
        // was started.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), next != null);
        assertEquals(HousePurchaseListActivity.class.getName(), next.getComponent().getClassName());
        // The first stored demand is held here and read again after the edit below.
        JSONObject demand = server.getStore().list("demands").getJSONObject(0);
        assertEquals("600", demand.getString("expect_price"));

        // the list and the detail name the business area, and the detail lists as many houses as the list counts
        Activity list = ScreenWalker.start(next);
        ScreenWalker.settle(1500);
        String rows = ScreenWalker.visibleText(list).toString();
        // The list row must name the district-area pair and report three matching houses for the
        // 600 budget.
        assertTrue(rows, rows.contains("和平-南京路") && rows.contains("符合需求3套"));
        // The detail is launched with the form as context; ScreenWalker picks up whichever Intent
        // comes next.
        NavigateManager.gotoPurchaseDemandHouseDetailActivity(form);
        Activity detail = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String house = ScreenWalker.visibleText(detail).toString();
        assertTrue(house, house.contains("和平-南京路") && house.contains("南京路公寓") && house.contains("4室2厅1卫"));
        assertTrue(house, house.contains("查看更多（还有0套）"));

        // Calls onOptionsItemSelected directly with a RoboMenuItem, so the edit path runs without
        // inflating or opening the menu.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_edit_house));
        PurchaseDemandActivity edit = (PurchaseDemandActivity) ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(500);
        assertEquals("600", ((EditText) edit.findViewById(R.id.et_budget_value)).getText().toString());
        assertFalse("editing hides the phone row", edit.findViewById(R.id.et_phone).isShown());
        ((EditText) edit.findViewById(R.id.et_budget_value)).setText("200");
        edit.findViewById(R.id.btn_submit).performClick();
        // Only waits for the submit to finish; the returned Intent is not used.
        ScreenWalker.waitForNext(3000);
        // demand is the object read from the store before the edit, so this passes only when the
        // server updates that stored object in place.
        assertEquals("200", demand.getString("expect_price"));
        // Re-reads the demand list through the API so match_house_count is worked out again for
        // the 200 budget, which no house meets.
        JSONObject shown = Screens.get(server, "buy_house_demand?city_id=74").getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals(demand + " " + shown, 0, shown.getIntValue("match_house_count"));

        edit.findViewById(R.id.tv_delete_purchase).performClick();
        // Confirms the delete by clicking confirm_rl in the latest alert dialog Robolectric
        // recorded.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirm_rl).performClick();
        ScreenWalker.settle(1500);
        assertEquals(0, server.getStore().list("demands").size());
    }

    @Test
    public void signedOutDemandSignsInWithTheImageAndSmsCodes() throws Exception {
        NavigateManager.goToPurchaseRemandActivity(Screens.host(), false);
        PurchaseDemandActivity form = (PurchaseDemandActivity) ScreenWalker.start(ScreenWalker.waitForNext(2000));
        String image = null;
        // Polls the store up to 50 times at 100 ms for the image code the form's startup request
        // made the server issue; image stays null if none arrives.
        for (int i = 0; i < 50 && image == null; i++) {
            ScreenWalker.settle(100);
            image = server.getStore().object("image_code").getString("code");
        }
        // the served picture has a height and scrolls into the window
        View picture = form.findViewById(R.id.image_code);
        assertTrue(picture.isShown() && picture.getHeight() > 0);
        // Asks for the whole picture rect to be scrolled into view immediately, then checks that
        // its top and bottom lie inside the decor view's height.
        picture.requestRectangleOnScreen(new Rect(0, 0, picture.getWidth(), picture.getHeight()), true);
        ScreenWalker.settle(100);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        assertTrue("picture at " + at[1], at[1] >= 0 && at[1] + picture.getHeight() <= form.getWindow().getDecorView().getHeight());
        String phone = "13900000077";
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_image_code)).setText(image.equals("0000") ? "1111" : "0000");
        form.findViewById(R.id.btn_verify_code).performClick();
        ScreenWalker.settle(2000);
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong image code must not cause an SMS code to be issued for this phone.
        assertEquals(null, server.getStore().verifyCodeFor(phone));

        // the button counts down a minute before it sends again
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        ((EditText) form.findViewById(R.id.et_image_code)).setText(image);
        form.findViewById(R.id.btn_verify_code).performClick();
        ScreenWalker.settle(2000);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_code_value)).setText(server.getStore().verifyCodeFor(phone));
        pickArea(form, "7401", "和平", "740102", "南京路");
        ((EditText) form.findViewById(R.id.et_budget_value)).setText("600");
        form.findViewById(R.id.btn_submit).performClick();
        // Waits up to 5000 ms; the form started signed out, so a stored token afterwards shows
        // that this submit signed the user in.
        Intent next = ScreenWalker.waitForNext(5000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), next != null);
        assertEquals(HousePurchaseListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UrlManager.checkToken());
        assertEquals("600", server.getStore().list("demands").getJSONObject(0).getString("expect_price"));
    }

    @Test
    public void aDemandWithoutAreaOrBudgetIsRefusedOnTheScreen() throws Exception {
        PurchaseDemandActivity form = openForm();
        ((EditText) form.findViewById(R.id.et_budget_value)).setText("600");
        form.findViewById(R.id.btn_submit).performClick();
        // The toast is read without settling, so the refusal is raised on the screen before any
        // request.
        assertEquals("请选择区域和商圈", ShadowToast.getTextOfLatestToast());
        pickArea(form, "7401", "和平", "740102", "南京路");
        ((EditText) form.findViewById(R.id.et_budget_value)).setText("");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写您的购房预算", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getStore().list("demands").size());
    }
}
