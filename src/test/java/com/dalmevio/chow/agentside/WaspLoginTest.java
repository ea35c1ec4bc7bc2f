package com.dalmevio.chow.agentside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.activity.DeskTopActivity;
import com.dalmevio.chow.activity.WaspLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent side's sign-in: the desktop (the agent screens' top) has nothing without a token; the
 * login screen opened over it signs in with the image code and the SMS code the stand-in server
 * issued, closes back to the desktop, which then shows the menu from the store.
 */
public class WaspLoginTest extends AppTestBase {
    private static final String AGENT = "13800000019";

    @Test
    public void loginLandsOnDesktopWithStoredMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<DeskTopActivity> desk = Robolectric.buildActivity(DeskTopActivity.class,
                new Intent(app, DeskTopActivity.class)).setup();
        ScreenWalker.settle(300);
        assertTrue(menu(desk.get()).isEmpty());

        desk.pause();
        Activity login = ScreenWalker.start(new Intent(app, WaspLoginActivity.class));
        signIn(login, AGENT, null);
        waitUntilFinishing(login);
        assertTrue(login.isFinishing());
        assertFalse(app.getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", "").isEmpty());

        desk.resume();
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < 50 && entries.isEmpty(); i++) {
            ScreenWalker.settle(200);
            entries = menu(desk.get());
        }
        assertFalse(desk.get().isFinishing());
        // the store holds two entries; the house entry counts the three stored houses
        assertEquals(2, entries.size());
        assertEquals("房源管理(3)", entries.get(0));
        assertEquals("业务规则", entries.get(1));
    }

    @Test
    public void wrongSmsCodeKeepsLoginOpenWithoutToken() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity login = ScreenWalker.start(new Intent(app, WaspLoginActivity.class));
        signIn(login, AGENT, "000000x");
        ScreenWalker.settle(1000);
        assertFalse(login.isFinishing());
        assertTrue(app.getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", "").isEmpty());
        // a phone that is no agent's gets no SMS code
        type(login, R.id.et_phone, "13900000001");
        login.findViewById(R.id.bt_sendcode).performClick();
        ScreenWalker.settle(1000);
        assertEquals(null, server.getStore().verifyCodeFor("13900000001"));
    }

    /** Types the phone and the image code, asks for the SMS code, types it (or sms) and logs in. */
    private void signIn(Activity login, String phone, String sms) {
        String image = null;
        for (int i = 0; i < 50 && image == null; i++) {
            ScreenWalker.settle(100);
            image = server.getStore().object("wasp_image_code").getString("code");
        }
        assertNotNull(image);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_image_code, image);
        login.findViewById(R.id.bt_sendcode).performClick();
        String code = null;
        for (int i = 0; i < 50 && code == null; i++) {
            ScreenWalker.settle(100);
            code = server.getStore().verifyCodeFor(phone);
        }
        assertNotNull(code);
        type(login, R.id.et_code, sms == null ? code : sms);
        login.findViewById(R.id.login_btn_commit).performClick();
    }

    private static void waitUntilFinishing(Activity a) {
        for (int i = 0; i < 50 && !a.isFinishing(); i++) {
            ScreenWalker.settle(200);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The desktop grid's entry labels, as its adapter draws them. */
    private static List<String> menu(Activity desk) {
        List<String> labels = new ArrayList<String>();
        GridView grid = (GridView) desk.findViewById(R.id.gv_desktop);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            labels.add(firstText(adapter.getView(i, null, grid)));
        }
        return labels;
    }

    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
