/*
 * Drives the my-trading list, the contract screen, the description editor, the my-house detail and
 * the sold and rented deal screens through NavigateManager against the test server. Each test
 * checks both what the screens show and what the server's store holds afterwards. Every test signs
 * in first through Screens, because Screens.get appends the saved token to each request. Most
 * tests then start a screen from a bare host activity, take the intent it fires with
 * ScreenWalker.waitForNext, start that intent and let it settle before reading the visible text.
 * Several tests change records in the store directly to set up ownership, descriptions or agents
 * before a screen loads.
 */
package com.dalmevio.chow.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.ui.MyHouseDetailActivity;
import com.dalmevio.chow.ui.MyTradingActivity;
import com.dalmevio.chow.ui.TransactionDetailActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My trading list and the description screen of my houses, opened as NavigateManager opens them. */
public class MyHousesScreenTest extends AppTestBase {

    /** A house of the signed-in user, made by turning valuation v101 into a sale. */
    private String myHouseId() throws Exception {
        // This must come before the request below, because Screens.get appends the token that
        // signIn saves.
        Screens.signIn(server);
        // Turning valuation v101 into a sale answers with the new house under data.house, and its
        // id is what the description and detail screens take.
        return Screens.get(server, "add_sale_house_from_valuation_house?uid=v101")
                .getJSONObject("data").getJSONObject("house").getString("id");
    }

    @Test
    public void tradingIsListedAndOpensItsContract() throws Exception {
        Screens.signIn(server);
        // NavigateManager fires an intent from the host, and the test catches it and starts the
        // screen itself, so it can check the target class first.
        NavigateManager.gotoMyTradingActivity(Screens.host());
        Intent opened = ScreenWalker.waitForNext(2000);
        assertEquals(MyTradingActivity.class.getName(), opened.getComponent().getClassName());
        Activity trading = ScreenWalker.start(opened);
        // This gives the list's load from the server time to finish before its text is read.
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(trading).toString();
        // Passing the shown text as the message prints the whole screen when a check fails, which
        // shows at once which value is missing.
        assertTrue(shown, shown.contains("出售") && shown.contains("房源编号：9001"));

        // The list field is read straight off the activity, so renaming it in MyTradingActivity
        // breaks this test.
        ListView rows = ((MyTradingActivity) trading).mPullToRefreshListView;
        // Clicking the first row, position 0, must open the contract for house 9001 as a sale,
        // carried in the house_id and isSale extras.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = ScreenWalker.waitForNext(2000);
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("house_id"));
        assertTrue(detail.getBooleanExtra("isSale", false));

        // The contract screen is started from the very intent the row fired, so it loads with the
        // extras the app passes.
        Activity contract = ScreenWalker.start(detail);
        ScreenWalker.settle(1500);
        shown = ScreenWalker.visibleText(contract).toString();
        // The price, the paid and due amounts and both parties' names all come from the server's
        // trading for house 9001.
        assertTrue(shown, shown.contains("520万") && shown.contains("已缴20000元") && shown.contains("待缴32000元")
                && shown.contains("张先生") && shown.contains("王建国"));
    }

    @Test
    public void descriptionIsAddedThenEdited() throws Exception {
        String id = myHouseId();
        // An empty third argument opens the editor in add mode, shown by its add title, while a
        // non-empty one opens it in edit mode with the text filled in.
        NavigateManager.gotoAddHouseDesActivity(Screens.host(), id, "");
        Activity add = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        assertTrue(ScreenWalker.visibleText(add).contains("新增描述"));
        ((EditText) add.findViewById(R.id.et_adddes)).setText("南北通透，满五唯一");
        add.findViewById(R.id.tv_save).performClick();
        ScreenWalker.settle(1500);
        // Both the toast and the closing are checked, so a save that only updates the server still
        // fails the test.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The later check on this same reference relies on the server changing the stored house in
        // place rather than replacing it.
        JSONObject house = Screens.lastHouse(server);
        assertEquals("南北通透，满五唯一", house.getString("desc"));

        // Passing the saved text reopens the editor in edit mode, with that text already in the
        // field.
        NavigateManager.gotoAddHouseDesActivity(Screens.host(), id, house.getString("desc"));
        Activity edit = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        assertTrue(ScreenWalker.visibleText(edit).contains("修改描述"));
        EditText text = (EditText) edit.findViewById(R.id.et_adddes);
        assertEquals("南北通透，满五唯一", text.getText().toString());
        text.setText("南北通透");
        edit.findViewById(R.id.tv_save).performClick();
        ScreenWalker.settle(1500);
        assertEquals("南北通透", house.getString("desc"));
    }

    @Test
    public void someoneElsesHouseKeepsItsDescription() throws Exception {
        String id = myHouseId();
        // Giving the stored house another account makes it someone else's, so the server must
        // refuse the save.
        Screens.lastHouse(server).put("account", "13900000000");
        NavigateManager.gotoAddHouseDesActivity(Screens.host(), id, "");
        Activity add = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        ((EditText) add.findViewById(R.id.et_adddes)).setText("改别人的房子");
        add.findViewById(R.id.tv_save).performClick();
        ScreenWalker.settle(1500);
        // A refused save leaves the editor open and the description null, since it was never
        // written.
        assertTrue(!add.isFinishing());
        assertEquals(null, Screens.lastHouse(server).getString("desc"));
    }

    @Test
    public void myHouseDetailShowsTheHouseAndItsDescription() throws Exception {
        String id = myHouseId();
        // Setting a description in the store first makes the detail show its edit label and hand
        // the text on.
        Screens.lastHouse(server).put("desc", "南北通透");
        NavigateManager.gotoMyHouseDetailActivity(Screens.host(), "sale", id);
        Activity detail = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(detail).toString();
        assertTrue(shown, shown.contains("望京花园 3室1厅") && shown.contains("690万") && shown.contains("修改描述"));

        // The description row must pass the house id and the current text as the id and content
        // extras.
        detail.findViewById(R.id.rl_addspec).performClick();
        Intent des = ScreenWalker.waitForNext(2000);
        assertEquals(id, des.getStringExtra("id"));
        assertEquals("南北通透", des.getStringExtra("content"));

        // The test confirms no dialog, so this click alone must reach the server and set the
        // stored status to cancelled.
        detail.findViewById(R.id.tv_cancel).performClick();
        ScreenWalker.settle(1500);
        assertEquals("cancelled", Screens.lastHouse(server).getString("status"));
    }

    @Test
    public void soldAndRentedHousesShowTheirDeal() throws Exception {
        Screens.signIn(server);
        // Deal d1 opens on the sold screen and d2 on the rented one, and both screens show amounts
        // with thousands separators.
        NavigateManager.gotoMyCompletedHouse(Screens.host(), "d1");
        Activity sold = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(sold).toString();
        assertTrue(shown, shown.contains("望京花园 2室1厅") && shown.contains("5,200,000元") && shown.contains("王建国"));

        NavigateManager.gotoMyRentHouseActivity(Screens.host(), "d2");
        Activity rented = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        shown = ScreenWalker.visibleText(rented).toString();
        assertTrue(shown, shown.contains("3,500元") && shown.contains("到期时间：2016-04-30")
                && shown.contains("楼层：6/18") && shown.contains("13911110001"));
    }

    @Test
    public void aSaleIsNotOpenedAsARent() throws Exception {
        Screens.signIn(server);
        // The rent endpoint must refuse the sale deal d1 and answer with its not-found message in
        // desc.
        assertEquals("成交记录不存在", Screens.get(server, "my_rent_house?id=d1").getString("desc"));
    }

    @Test
    public void anotherUsersContractIsNotShown() throws Exception {
        Screens.signIn(server);
        // Handing the first trading to another account must make the contract endpoint answer as
        // if the trading did not exist.
        server.getStore().list("tradings").getJSONObject(0).put("account", "13900000000");
        assertEquals("交易不存在", Screens.get(server, "house_contract_info?house_id=9001").getString("desc"));
    }

    @Test
    public void contractScreenDrawsItsFeeChart() throws Exception {
        Screens.signIn(server);
        NavigateManager.goToTransactionDetailActivity(Screens.host(), "9001", true);
        Activity contract = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        assertTrue(ScreenWalker.visibleText(contract).toString().contains("已缴20000元"));
        // the chart has a content but no title: drawing the screen must not throw
        ScreenWalker.shot(contract, new File("target/screens/contract-fee-chart.png"));
        // A non-empty PNG shows the screen was drawn through to the end.
        assertTrue(new File("target/screens/contract-fee-chart.png").length() > 0);
    }

    @Test
    public void likingADealWhoseAgentIsGoneOpensNothing() throws Exception {
        Screens.signIn(server);
        // Every deal is pointed at agent a399 before either screen loads, so both the sale screen
        // and the rent screen see that agent.
        for (Object deal : server.getStore().list("deals")) {
            ((JSONObject) deal).put("agent_id", "a399");
        }
        NavigateManager.gotoMyCompletedHouse(Screens.host(), "d1");
        Activity sold = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        assertTrue(ScreenWalker.visibleText(sold).toString().contains("5,200,000元"));
        sold.findViewById(R.id.iv_zan).performClick();
        // No intent within 500 ms means the like button opened nothing.
        assertEquals(null, ScreenWalker.waitForNext(500));

        NavigateManager.gotoMyRentHouseActivity(Screens.host(), "d2");
        Activity rented = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        assertTrue(ScreenWalker.visibleText(rented).toString().contains("3,500元"));
        rented.findViewById(R.id.iv_zan).performClick();
        assertEquals(null, ScreenWalker.waitForNext(500));
    }

    @Test
    public void aNewPriceShowsItsChangeWhenTheDetailComesBack() throws Exception {
        String id = myHouseId();
        NavigateManager.gotoMyHouseDetailActivity(Screens.host(), "sale", id);
        // The detail is built with a controller instead of ScreenWalker.start, so the test can
        // pause and resume it around the price change.
        ActivityController<MyHouseDetailActivity> controller =
                Robolectric.buildActivity(MyHouseDetailActivity.class, ScreenWalker.waitForNext(2000)).setup();
        Activity detail = controller.get();
        ScreenWalker.settle(1500);
        // Before any change, the detail must not show the price-change label.
        assertTrue(!ScreenWalker.visibleText(detail).toString().contains("调价"));

        detail.findViewById(R.id.ll_updateprice).performClick();
        Activity update = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        // Pausing the detail while the price screen is up mirrors it going to the back, and
        // resuming it later must bring the new price in.
        controller.pause();
        ScreenWalker.settle(1000);
        ((EditText) update.findViewById(R.id.et_newprice)).setText("700");
        update.findViewById(R.id.tv_sure).performClick();
        ScreenWalker.settle(1500);
        // A finishing price screen means the server accepted 700.
        assertTrue(update.isFinishing());

        controller.resume();
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(detail).toString();
        // The label is expected once resuming has fetched the house again.
        assertTrue(shown, shown.contains("调价"));
    }
}
