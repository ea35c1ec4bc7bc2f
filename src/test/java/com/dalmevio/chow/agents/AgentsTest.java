/*
 * Drives the customer-side agent screens under Robolectric against the test server and checks both
 * what each screen shows and what the server's store holds afterwards. Each navigation step is a
 * tap followed by follow(), which builds whatever screen the tap started, so a tap must always be
 * followed before the next one. Tests that write reviews, blocks or reports first sign in with
 * SignIn.as so the server can tie the record to the account. from() supplies a bare activity for
 * NavigateManager to start screens from, and confirmDialog() answers the confirm dialogs of
 * blocking and unblocking.
 */
package com.dalmevio.chow.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.AgentComment;
import com.dalmevio.chow.ui.BlacklistActivity;
import com.dalmevio.chow.ui.GoldAgentActivity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The agent screens against the stand-in server, from the main screen on. */
public class AgentsTest extends AppTestBase {

    /**
     * A blank host activity used only as the context NavigateManager starts from; nothing on it is
     * ever inspected.
     */
    static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static ActivityController<? extends Activity> follow() throws Exception {
        // Takes the next intent any screen started, waiting with a limit of 2000; a tap that
        // started nothing fails here with a clear message instead of a NullPointerException later.
        Intent intent = ScreenWalker.waitForNext(2000);
        assertNotNull("no screen opened", intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The original intent is handed over so the started screen sees the same extras, such as
        // the agent id, that the tap put in.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        // Lets the new screen's server requests answer before the caller asserts on its views.
        ScreenWalker.settle(1500);
        return c;
    }

    static void confirmDialog() {
        // Only the most recently shown dialog is taken, so this must run right after the action
        // that opened the dialog in question.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        // The confirm button is found inside the dialog's own views; a dialog without confirm_rl
        // ends in a NullPointerException here.
        dialog.findViewById(R.id.confirm_rl).performClick();
        ScreenWalker.settle(1500);
    }

    /**
     * Callers use contains on this list, so a text only matches when it equals one whole visible
     * text.
     */
    static List<String> shown(Activity a) {
        return ScreenWalker.visibleText(a);
    }

    @Test
    public void goldAgentsOpenFromTheMainScreenAndSearchNarrowsThem() throws Exception {
        // An explicit intent is given because the main screen may read its starting intent.
        Activity main = Robolectric.buildActivity(NewMainEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMainEntryActivity.class)).setup().get();
        ScreenWalker.settle(2000);
        View entry = main.findViewById(R.id.ll_glodagent);
        assertNotNull("no gold agent entry on the main screen", entry);
        entry.performClick();
        ActivityController<? extends Activity> gold = follow();
        assertTrue(gold.get() instanceof GoldAgentActivity);
        // The adapter of a ListView with header or footer views wraps them, so each count below
        // subtracts headersAndFooters.
        ListView list = (ListView) gold.get().findViewById(R.id.lv_goldagent);
        // the four gold agents of the store; the fifth is not one
        assertEquals(4, list.getAdapter().getCount() - headersAndFooters(list));
        assertTrue(shown(gold.get()).toString(), shown(gold.get()).contains("赵志强"));
        // The store's fifth agent is not gold, so its name must not appear anywhere on the screen.
        assertFalse(shown(gold.get()).contains("陈刚"));

        View noData = gold.get().findViewById(R.id.tv_nodata);
        // A name matching no agent must bring up the no-data view.
        searchByName(gold, "无此人");
        assertEquals(View.VISIBLE, noData.getVisibility());
        searchByName(gold, "王");
        // Two stored gold agents match the single character typed, so the count drops from 4 to 2.
        assertEquals(2, list.getAdapter().getCount() - headersAndFooters(list));
        List<String> texts = shown(gold.get());
        assertTrue(texts.toString(), texts.contains("王建国") && texts.contains("王丽") && !texts.contains("赵志强"));
        assertEquals("暂无数据 stays over the agents found", View.GONE, noData.getVisibility());
        gold.destroy();
    }

    /**
     * Runs one search from the gold screen: opens the search screen, types the name and taps the
     * name row, which must close the search screen at once. The gold screen is paused while
     * covered and resumed afterwards, the same lifecycle it goes through on a device; the settle
     * then gives its reload time to answer.
     */
    private static void searchByName(ActivityController<? extends Activity> gold, String name) throws Exception {
        gold.get().findViewById(R.id.ll_agentsearch).performClick();
        ActivityController<? extends Activity> search = follow();
        gold.pause();
        ((EditText) search.get().findViewById(R.id.et_searchagent)).setText(name);
        search.get().findViewById(R.id.rl_name).performClick();
        assertTrue(search.get().isFinishing());
        gold.resume();
        ScreenWalker.settle(1500);
    }

    /**
     * ListView includes these in its adapter's count, so data rows are the count minus this sum.
     */
    private static int headersAndFooters(ListView list) {
        return list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    @Test
    public void detailShowsReviewsAndAWrittenReviewIsListedFirst() throws Exception {
        // The written review is checked to carry this account, so the sign-in must come before the
        // detail screen opens.
        SignIn.as(server, "13800000000");
        // The detail is opened with the prefixed id "a301", while the stored review is later
        // expected under agent_id "301", without the prefix.
        NavigateManager.gotoAgentDetail(from(), "a301");
        ActivityController<? extends Activity> detail = follow();
        Activity a = detail.get();
        assertEquals("王建国", ((TextView) a.findViewById(R.id.tv_agent_name)).getText().toString());
        ListView reviews = (ListView) a.findViewById(R.id.lv_agent_comment);
        // The two reviews already stored for this agent; review() reads them by position, which
        // only works because this list has no header views.
        assertEquals(2, reviews.getAdapter().getCount());
        // newest first
        assertEquals("回复及时。", review(reviews, 0));
        assertEquals("带看很耐心，讲解专业。", review(reviews, 1));
        assertTrue(shown(a).toString(), shown(a).contains("来自 “孙先生”"));

        // Tapping the review link opens the write screen, which the detail starts for a result.
        a.findViewById(R.id.tv_agent_comment).performClick();
        ActivityController<? extends Activity> write = follow();
        Activity w = write.get();
        ((RatingBar) w.findViewById(R.id.rb_service_grade)).setRating(5);
        ((RatingBar) w.findViewById(R.id.rb_professional_grade)).setRating(4);
        // Submitting with only two of the three grades set must be refused, so the write screen
        // stays open.
        w.findViewById(R.id.tv_submit).performClick();
        ScreenWalker.settle(500);
        assertFalse("a grade left out is refused", w.isFinishing());
        ((RatingBar) w.findViewById(R.id.rb_honest_grade)).setRating(3);
        ((EditText) w.findViewById(R.id.et_comment_content)).setText("看房准时，介绍详细。");
        w.findViewById(R.id.tv_submit).performClick();
        ScreenWalker.settle(1500);
        // The second submit, with all grades and a text, closes the screen and reports RESULT_OK
        // to its caller.
        assertTrue(w.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());

        // Robolectric does not carry a result between two separately built screens, so the request
        // the detail started is taken from its queue and answered with RESULT_OK by hand; peek
        // leaves that request in place.
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
        ScreenWalker.settle(1500);
        // The result makes the detail load its reviews again: 2 become 3, and the new one comes
        // first because the list is newest first.
        assertEquals(3, reviews.getAdapter().getCount());
        assertEquals("看房准时，介绍详细。", review(reviews, 0));
        // The author line is derived from the signed-in account, not from anything typed on the
        // write screen.
        assertTrue(shown(a).toString(), shown(a).contains("来自 “张先生”"));
        // Index 3 is the new review, appended after the three the store held before, two of which
        // belong to this agent.
        JSONObject stored = (JSONObject) server.getStore().list("agent_reviews").get(3);
        assertEquals("301", stored.getString("agent_id"));
        assertEquals("13800000000", stored.getString("account"));
    }

    /**
     * Items are AgentComment objects and are read without any header offset, so this suits only
     * lists without header views.
     */
    private static String review(ListView list, int i) {
        return ((AgentComment) list.getAdapter().getItem(i)).getContent();
    }

    @Test
    public void blockingListsTheAgentOnTheBlacklistAndUnblockingRemovesIt() throws Exception {
        SignIn.as(server, "13800000000");
        NavigateManager.gotoAgentDetail(from(), "a302");
        Activity detail = follow().get();
        // The same text view serves as block and unblock, so its label shows which action the next
        // tap will take.
        TextView block = (TextView) detail.findViewById(R.id.tv_agent_block);
        assertEquals(detail.getString(R.string.agent_detail_block), block.getText().toString());
        block.performClick();
        // Blocking needs confirmation; only after the confirm does the label flip and one block
        // appear in the store.
        confirmDialog();
        assertEquals(detail.getString(R.string.agent_detail_unblock), block.getText().toString());
        assertEquals(1, server.getStore().list("agent_blocks").size());

        // The blacklist is built directly rather than reached by navigation; it reads the blocks
        // from the server on creation.
        Activity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        ScreenWalker.settle(1500);
        ListView list = (ListView) blacklist.findViewById(R.id.lv_blacklist);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shown(blacklist).toString(), shown(blacklist).contains("李晓梅"));

        ((BlacklistActivity) blacklist).call("李晓梅", "a302");
        confirmDialog();
        // After the confirm, the block is gone from the store and the list has emptied without the
        // screen being rebuilt.
        assertEquals(0, server.getStore().list("agent_blocks").size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void reportingAnAgentIsStored() throws Exception {
        SignIn.as(server, "13800000000");
        NavigateManager.gotoAgentDetail(from(), "a303");
        Activity detail = follow().get();
        // The report link on the detail opens the report screen, which follow() builds.
        detail.findViewById(R.id.tv_agent_report).performClick();
        Activity report = follow().get();
        // Sending with an empty reason must store nothing; the settle gives any request time to
        // arrive before the count is checked.
        shadowOf(report).clickMenuItem(R.id.action_report);
        ScreenWalker.settle(500);
        assertEquals("an empty reason is not sent", 0, server.getStore().list("agent_reports").size());
        ((EditText) report.findViewById(R.id.et_report_content)).setText("电话联系不上，房源信息不实");
        shadowOf(report).clickMenuItem(R.id.action_report);
        ScreenWalker.settle(1500);
        assertTrue(report.isFinishing());
        JSONObject stored = (JSONObject) server.getStore().list("agent_reports").get(0);
        // Reports keep the prefixed id "a303", unlike reviews, which store the number alone.
        assertEquals("a303", stored.getString("agent_uid"));
        assertEquals("电话联系不上，房源信息不实", stored.getString("reason"));
    }

    @Test
    public void agentInfoByIdShowsTheEvaluationsAndOffersToEvaluateOnlyWhereAllowed() throws Exception {
        SignIn.as(server, "13800000000");
        // The info screen takes the plain number "302", not the prefixed form the detail screen
        // takes.
        NavigateManager.gotoAgentInfoActivity(from(), "302");
        Activity a = follow().get();
        assertEquals("李晓梅", ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("熟悉国贸商圈，服务周到。", ((TextView) a.findViewById(R.id.tv_introduce)).getText().toString());
        // This agent accepts evaluations, so the evaluate link is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_evaluate_agent).getVisibility());
        ListView list = (ListView) a.findViewById(R.id.pull_refresh_list);
        // One stored evaluation for this agent, once the pull-to-refresh list's header and footer
        // are left out.
        assertEquals(1, list.getAdapter().getCount() - headersAndFooters(list));

        // an agent who works only through the ERP takes no evaluations
        NavigateManager.gotoAgentInfoActivity(from(), "305");
        Activity erpOnly = follow().get();
        assertEquals("陈刚", ((TextView) erpOnly.findViewById(R.id.tv_user_name)).getText().toString());
        // Accepts GONE as well as INVISIBLE, since either keeps the evaluate link hidden.
        assertTrue(erpOnly.findViewById(R.id.tv_evaluate_agent).getVisibility() != View.VISIBLE);
    }
}
