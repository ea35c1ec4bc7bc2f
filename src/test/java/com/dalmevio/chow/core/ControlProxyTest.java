package com.dalmevio.chow.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.ui.AboutActivity;
import com.dalmevio.chow.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * A screen calls its control; the control's @AsyncMethod runs on the interceptor's pool, puts its
 * result in the model and sends "xxxCallBack", which the screen's handler runs on the main thread.
 */
public class ControlProxyTest extends AppTestBase {

    private Activity openAbout() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        Activity about = ScreenWalker.start(intent);
        ScreenWalker.settle(1500);
        return about;
    }

    @Test
    public void asyncResultComesBackThroughTheCallbackWithTheDialogClosed() throws Exception {
        Activity about = openAbout();

        TextView spec = (TextView) about.findViewById(R.id.tv_about_spec);
        assertEquals("找房、卖房、委托，一个应用就够了。", spec.getText().toString());
        // AboutAppCallback added one row per stored phone line
        assertEquals(2, ((LinearLayout) about.findViewById(R.id.ll_tel)).getChildCount());
        // withDialog: the loading dialog was shown for the call and hidden after it
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failureReachesTheScreenAsATip() throws Exception {
        StubServer.stop();

        Activity about = openAbout();

        assertEquals("无法连接网络", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) about.findViewById(R.id.tv_about_spec)).getText().toString());
    }
}
