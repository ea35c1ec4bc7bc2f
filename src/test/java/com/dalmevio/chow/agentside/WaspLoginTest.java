package com.dalmevio.chow.agentside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.activity.DeskTopActivity;
import com.dalmevio.chow.activity.WaspLoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent side's sign-in: the desktop (the agent screens' top) has nothing without a token; the
 * login screen opened over it signs in with the image code read off its picture and the SMS code
 * the stand-in server issued, closes back to the desktop, which then shows the menu from the store.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /**
     * Reads the image code the screen shows as a picture (its digits as the server drew them), types
     * the phone and that code, asks for the SMS code, types it (or sms) and logs in.
     */
    private void signIn(Activity login, String phone, String sms) {
        ImageView picture = (ImageView) login.findViewById(R.id.image_code);
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            ScreenWalker.settle(100);
        }
        String image = read(((BitmapDrawable) picture.getDrawable()).getBitmap());
        assertEquals(server.getStore().object("wasp_image_code").getString("code"), image);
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

    /** The four digits of the image code, read off their seven-segment figures. */
    private static String read(Bitmap picture) {
        List<Integer> digits = java.util.Arrays.asList(0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            int x = 10 + i * 18;
            // the middle of segments a-g: top, upper right, lower right, bottom, lower left, upper left, middle
            int[][] spots = {{x + 5, 5}, {x + 11, 9}, {x + 11, 20}, {x + 5, 25}, {x - 1, 20}, {x - 1, 9}, {x + 5, 15}};
            int segments = 0;
            for (int b = 0; b < 7; b++) {
                if (Color.red(picture.getPixel(spots[b][0], spots[b][1])) < 128) {
                    segments |= 1 << b;
                }
            }
            code.append(digits.indexOf(segments));
        }
        return code.toString();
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
