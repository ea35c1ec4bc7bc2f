/*
 * Opens a stored visit's detail the way the app's navigation does and checks the agent, client,
 * bonus and visit time shown, then that tapping the agent's head opens that agent's detail with
 * his uid.
 */
package com.dalmevio.chow.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.sale.Screens;
import com.dalmevio.chow.ui.AgentDetailActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;

public class VisitDetailTest extends AppTestBase {

    @Test
    public void aStoredVisitShowsItsAgentClientBonusAndTimeAndTheHeadOpensTheAgent() throws Exception {
        Screens.signIn(server);
        NavigateManager.gotoVisitDetail(Screens.host(), "301");
        // waitForNext picks up the intent the navigation call started, and start launches it as a
        // real screen.
        Activity detail = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        String shown = ScreenWalker.visibleText(detail).toString();
        assertTrue(shown, shown.contains("王建国") && shown.contains("链家地产") && shown.contains("带看客户：张先生")
                && shown.contains("200元/次") && shown.contains("带看时间：2015-06-02 10:00"));
        detail.findViewById(R.id.iv_agent_head).performClick();
        Intent next = ScreenWalker.waitForNext(1000);
        assertEquals(AgentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a301", next.getStringExtra("uid"));
    }
}
