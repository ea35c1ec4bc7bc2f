/*
 * Drives the agent-side screens under Robolectric against the test server. Every test first signs
 * in over plain HTTP and stores the token in the "token" preferences, as the login screen would,
 * then starts a screen, follows the intents it starts through ScreenWalker and waits in polling
 * loops of at most 50 settles until the asynchronous loads have landed. Checks cover the views,
 * the server's stored lists, and hand-delivered activity results where one screen starts another
 * for a result. The first and all helpers match views by exact class, so subclasses such as a
 * RadioButton are never taken for a Button.
 */
package com.dalmevio.chow.agentside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.activity.DeskTopActivity;
import com.dalmevio.chow.activity.DetailActivity;
import com.dalmevio.chow.activity.InputActivity;
import com.dalmevio.chow.activity.MeActivity;
import com.dalmevio.chow.activity.MyListActivity;
import com.dalmevio.chow.activity.ReportActivity;
import com.dalmevio.chow.activity.TrackActivity;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.controlview.ActionButton;
import com.dalmevio.chow.controlview.EditView;
import com.dalmevio.chow.view.MyGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The agent desktop's search opening the house list and a house's detail, a house added through
 * the list's form (with two photos picked from the album), a report posted and kept, the "me"
 * screen's card, menu and scan, and pictures uploaded from a house's detail.
 */
public class WaspScreensTest extends AppTestBase {

    /**
     * Signs the seeded agent in through the wasp protocol (image code, SMS code, login) and keeps
     * the issued token the way the login screen does: the "token" preferences.
     */
    private void signIn() throws Exception {
        // The seeded agent's phone, used for all three steps of the sign-in.
        String tel = "13800000019";
        // Fetching the image is only for its side effect: the server then keeps the image code
        // under wasp_image_code, which is read back from its store instead of from the picture.
        new java.net.URL(UrlManager.HOST + "wasp/image_verify").openStream().close();
        String image = server.getStore().object("wasp_image_code").getString("code");
        get("wasp/verify_code?tel=" + tel + "&code=" + image);
        JSONObject login = get("wasp/login?tel=" + tel + "&code=" + image + "&sms=" + server.getStore().verifyCodeFor(tel));
        // The token sits under data.loginAction.token in the login answer.
        String token = login.getJSONObject("data").getJSONObject("loginAction").getString("token");
        // The base URI is saved with the token, and commit writes synchronously, so the first
        // screen started afterwards already finds both.
        RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("baseuri", UrlManager.HOST).commit();
    }

    /**
     * Reads the whole body in one token (\A matches only at the start of input) and fails at once
     * unless the answer's code is 0, so a refused sign-in step stops the test where it happened.
     */
    private static JSONObject get(String path) throws Exception {
        java.io.InputStream in = new java.net.URL(UrlManager.HOST + path).openStream();
        try {
            JSONObject answer = JSON.parseObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
            assertEquals(0, answer.getIntValue("code"));
            return answer;
        } finally {
            // Closed in finally, so the stream is released even when the assertion fails.
            in.close();
        }
    }

    @Test
    public void desktopSearchOpensTheListOfMatchingHouses() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        Activity desk = ScreenWalker.start(new Intent(app, DeskTopActivity.class));
        ScreenWalker.settle(1500);
        // The desktop's search bar opens the search screen, whose intent is followed next.
        desk.findViewById(R.id.rl_search).performClick();
        Activity search = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        // The search screen is searched for its first plain EditText and Button, so these lookups
        // depend only on layout order, not on view ids.
        EditText keyword = first(search.getWindow().getDecorView(), EditText.class);
        keyword.setText("滨江");
        first(search.getWindow().getDecorView(), Button.class).performClick();
        Intent next = ScreenWalker.waitForNext(2000);
        assertNotNull(next);
        Activity list = ScreenWalker.start(next);
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // The list loads asynchronously; the loop stops as soon as any row is there, waiting at
        // most 50 settles of 200.
        for (int i = 0; i < 50 && (rows.getAdapter() == null || rows.getAdapter().getCount() == 0); i++) {
            ScreenWalker.settle(200);
        }
        assertNotNull(rows.getAdapter());
        // Exactly one stored house matches the keyword, once header and footer views are left out.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

        // the row opens the house's detail, titled with the stored house's title
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // The tap goes to the row's mainContent part, which opens the house's detail.
        row.findViewById(R.id.mainContent).performClick();
        Intent detailIntent = ScreenWalker.waitForNext(2000);
        assertNotNull(detailIntent);
        Activity detail = ScreenWalker.start(detailIntent);
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        // Polls until the detail's title equals the stored house's title, since it is filled only
        // after the detail's request answers.
        for (int i = 0; i < 50 && !"滨江一号 2室1厅".equals(title.getText().toString()); i++) {
            ScreenWalker.settle(200);
        }
        assertEquals("滨江一号 2室1厅", title.getText().toString());

        // the list's and the detail's receivers of refresh and choose-house take no other app's broadcast
        int own = 0;
        // Among all receivers registered on the application, those listening for these two actions
        // must carry RECEIVER_NOT_EXPORTED.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("refreshAction") || receiver.intentFilter.hasAction("choosehouse_detail")) {
                assertTrue(receiver.intentFilter.getAction(0), (receiver.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
                own++;
            }
        }
        // Guards against an empty pass: at least one such receiver must have been found.
        assertTrue(own > 0);
    }

    @Test
    public void reportIsPostedAndKept() throws Exception {
        signIn();
        // The map travels to the report screen as an extra; its id of the reported house is posted
        // along with the text.
        HashMap<String, String> mapPost = new HashMap<String, String>();
        mapPost.put("id", "w2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("uri", "wasp/report");
        intent.putExtra("mappost", mapPost);
        Activity report = ScreenWalker.start(intent);
        View root = report.getWindow().getDecorView();
        // An empty text must not be posted, so the store's report list stays empty.
        first(root, Button.class).performClick();
        ScreenWalker.settle(500);
        assertTrue(server.getStore().list("wasp_reports").isEmpty());
        first(root, EditText.class).setText("虚假房源");
        first(root, Button.class).performClick();
        for (int i = 0; i < 50 && !report.isFinishing(); i++) {
            ScreenWalker.settle(200);
        }
        assertTrue(report.isFinishing());
        assertEquals(1, server.getStore().list("wasp_reports").size());
        JSONObject kept = server.getStore().list("wasp_reports").getJSONObject(0);
        assertEquals("w2", kept.getString("id"));
        assertEquals("虚假房源", kept.getString("content"));
        // The account is taken from the signed-in session; the form never asks for it.
        assertEquals("13800000019", kept.getString("account"));
    }

    @Test
    public void houseAddedThroughTheListsFormIsListedAgain() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        Activity desk = ScreenWalker.start(new Intent(app, DeskTopActivity.class));
        GridView menu = (GridView) desk.findViewById(R.id.gv_desktop);
        for (int i = 0; i < 50 && (menu.getAdapter() == null || menu.getAdapter().getCount() == 0); i++) {
            ScreenWalker.settle(200);
        }
        // The first desktop entry is the house list; its view's click starts the list screen.
        menu.getAdapter().getView(0, null, menu).performClick();
        // Built through a controller so the list can be paused and resumed around the form, as it
        // would be while covered.
        ActivityController<MyListActivity> list = Robolectric.buildActivity(MyListActivity.class,
                ScreenWalker.waitForNext(2000)).setup();
        ListView rows = (ListView) list.get().findViewById(R.id.listView);
        // The three seeded houses.
        assertEquals(3, waitForRows(rows, 3));

        // the list's title bar offers the form; its fields are posted and the form closes
        list.get().findViewById(R.id.tv_right).performClick();
        Intent formIntent = ScreenWalker.waitForNext(2000);
        assertNotNull(formIntent);
        list.pause();
        Activity form = ScreenWalker.start(formIntent);
        fillAndSubmit(form, "金色家园 2室2厅");
        assertTrue(form.isFinishing());
        // Index 3 is the new house, appended after the three seeded ones; the typed price "280" is
        // stored as "280万".
        JSONObject added = server.getStore().list("wasp_houses").getJSONObject(3);
        assertEquals("金色家园 2室2厅", added.getString("title"));
        assertEquals("280万", added.getString("price"));

        // back on the list, which loads its rows again and shows the new house
        list.resume();
        assertEquals(4, waitForRows(rows, 4));
        // The new house is the fourth data row, position 3 after the header views.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount() + 3, null, rows);
        assertTrue(hasText(row, "金色家园 2室2厅"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoPickedFromTheAlbumIsPostedWithTheForm() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // two photos on the phone, in the folder where the forms' camera puts its photos
        for (int i = 0; i < 2; i++) {
            File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "house" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(photo);
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        Intent intent = new Intent(app, InputActivity.class);
        intent.putExtra("uri", UrlManager.HOST + "wasp/house_input?");
        Activity form = ScreenWalker.start(intent);
        ScreenWalker.settle(1500);

        // the photo grid's add tile, then "from the album" in the popup it opens
        GridView grid = first(form.getWindow().getDecorView(), MyGridView.class);
        // The last tile of the photo grid is the add tile; tapping it opens a popup whose
        // pick-photo button starts the album screen for a result.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The album screen is started with the extra num set to "3".
        assertEquals("3", pick.intent.getStringExtra("num"));
        Activity albums = ScreenWalker.start(pick.intent);
        GridView pictures = (GridView) albums.findViewById(R.id.gv_albums);
        // The album lists exactly the two photos written above.
        assertEquals(2, pictures.getAdapter().getCount());
        // Both photos are selected by item clicks, then confirmed, which closes the album with a
        // result.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
        albums.findViewById(R.id.bt_confirm).performClick();
        assertTrue(albums.isFinishing());
        // The result is delivered by hand, because Robolectric does not carry it between
        // separately started screens.
        shadowOf(form).callOnActivityResult(pick.requestCode, shadowOf(albums).getResultCode(),
                shadowOf(albums).getResultIntent());
        // Three tiles: the two chosen photos and the add tile.
        assertEquals(3, grid.getAdapter().getCount());

        fillAndSubmit(form, "翠湖苑 1室1厅");
        JSONObject added = server.getStore().list("wasp_houses").getJSONObject(3);
        assertEquals("翠湖苑 1室1厅", added.getString("title"));
        // Both chosen photos are posted with the form.
        assertEquals(2, added.getJSONArray("photos").size());
    }

    @Test
    public void expiredSessionShowsTheAnswersDescOnTheMeScreen() throws Exception {
        signIn();
        // Expiring the sessions makes the server refuse the token the me screen sends.
        server.getStore().expireSessions();
        ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), MeActivity.class));
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            ScreenWalker.settle(200);
        }
        // The dialog shows the refusal's desc text from the server's answer, not a message of the
        // app's own.
        assertEquals("登录已过期，请重新登录",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void meCardAndMenuLeadToTheirPages() throws Exception {
        signIn();
        Activity me = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), MeActivity.class));
        ListView menu = (ListView) me.findViewById(R.id.lv_mine);
        // The me screen's menu loads asynchronously; the loop waits until it has entries.
        for (int i = 0; i < 50 && (menu.getAdapter() == null || menu.getAdapter().getCount() == 0); i++) {
            ScreenWalker.settle(200);
        }
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("我的名片", ((TextView) me.findViewById(R.id.tv_card)).getText().toString());

        // the card opens the agent's own details
        me.findViewById(R.id.ll_card).performClick();
        Activity card = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        // Polls until the agent's store name appears, since the card screen fills its views only
        // after its request answers.
        for (int i = 0; i < 50 && !hasText(card.getWindow().getDecorView(), "望京一店"); i++) {
            ScreenWalker.settle(200);
        }
        assertEquals("王经纪", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(hasText(card.getWindow().getDecorView(), "13800000019"));

        // the rules entry opens the server's page
        menu.getAdapter().getView(1, null, menu).performClick();
        String page = ScreenWalker.waitForNext(2000).getStringExtra("uri");
        assertEquals(server.getBaseUrl() + "wap/rules", page);
        java.io.InputStream in = new java.net.URL(page).openStream();
        assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>业务规则</h1>"));
        in.close();
    }

    @Test
    public void typedScanCodeOpensItsHouse() throws Exception {
        signIn();
        Activity me = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), MeActivity.class));
        ScreenWalker.settle(1000);
        me.findViewById(R.id.ll_scan).performClick();
        Intent scan = ScreenWalker.waitForNext(2000);
        Activity capture = ScreenWalker.start(scan);
        ((EditText) capture.findViewById(R.id.et_qrcode)).setText("w2");
        capture.findViewById(R.id.bt_confirm).performClick();
        // The scan result is handed back by hand to the me screen, matched by the same scan intent
        // it started.
        shadowOf(me).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The me screen answers the result by opening the detail of the house with that id.
        Activity detail = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        TextView title = (TextView) detail.findViewById(R.id.tv_title);
        for (int i = 0; i < 50 && title.getText().length() == 0; i++) {
            ScreenWalker.settle(200);
        }
        assertEquals("滨江一号 2室1厅", title.getText().toString());
    }

    @Test
    public void twoUploadedPicturesShowOnTheHouseDetail() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 2; i++) {
            FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "room" + i + ".jpg"));
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        // Built through a controller so the detail can be paused while the upload screen covers it
        // and resumed afterwards.
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("uri", UrlManager.HOST + "wasp/house_detail?id=w2")).setup();
        View button = null;
        for (int i = 0; i < 50 && button == null; i++) {
            ScreenWalker.settle(200);
            // The upload button is found by its text, polling until the detail's data has loaded.
            button = ScreenWalker.withText(detail.get().getWindow().getDecorView(), "上传图片");
        }
        button.performClick();
        detail.pause();
        Activity upload = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        GridView grid = (GridView) upload.findViewById(R.id.gv_images);
        // The first grid tile starts the album picker for a result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        Activity albums = ScreenWalker.start(pick.intent);
        GridView pictures = (GridView) albums.findViewById(R.id.gv_albums);
        for (int i = 0; i < 2; i++) {
            pictures.performItemClick(pictures.getAdapter().getView(i, null, pictures), i, i);
        }
        albums.findViewById(R.id.bt_confirm).performClick();
        // The chosen pictures are delivered to the upload screen by hand, as in the form test
        // above.
        shadowOf(upload).callOnActivityResult(pick.requestCode, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        // Uploading closes the upload screen once the server has answered; the loop waits for
        // that.
        upload.findViewById(R.id.bt_upload).performClick();
        for (int i = 0; i < 50 && !upload.isFinishing(); i++) {
            ScreenWalker.settle(200);
        }
        assertTrue(upload.isFinishing());

        // back on the detail, which loads again: both pictures are in its picture row
        detail.resume();
        for (int i = 0; i < 50 && !hasText(detail.get().getWindow().getDecorView(), "1/2"); i++) {
            ScreenWalker.settle(200);
        }
        assertTrue(hasText(detail.get().getWindow().getDecorView(), "1/2"));
    }

    /** Fills the house form's four fields (title as given) and submits it; waits for it to close. */
    private static void fillAndSubmit(Activity form, String title) {
        // The form's fields appear only after its layout request answers, so the loop polls until
        // any EditView is found.
        List<EditView> fields = new ArrayList<EditView>();
        for (int i = 0; i < 50 && fields.isEmpty(); i++) {
            ScreenWalker.settle(200);
            all(form.getWindow().getDecorView(), EditView.class, fields);
        }
        // Exactly four fields are expected; values are typed in their layout order.
        assertEquals(4, fields.size());
        // Title, then "金色家园", then "280" and "95"; the test above checks "280" as the stored
        // price.
        String[] values = {title, "金色家园", "280", "95"};
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        // The first ActionButton of the form is its submit.
        first(form.getWindow().getDecorView(), ActionButton.class).performClick();
        // Waits for the form to close; callers check isFinishing themselves, since this returns
        // either way.
        for (int i = 0; i < 50 && !form.isFinishing(); i++) {
            ScreenWalker.settle(200);
        }
    }

    /**
     * Returns the last count seen, which may still differ from the one wanted if 50 settles pass;
     * callers compare it with assertEquals.
     */
    private static int waitForRows(ListView rows, int count) {
        int n = 0;
        for (int i = 0; i < 50 && n != count; i++) {
            ScreenWalker.settle(200);
            n = rows.getAdapter() == null ? 0
                    : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
        }
        return n;
    }

    private static boolean hasText(View v, String text) {
        return ScreenWalker.withText(v, text) != null;
    }

    /** Every view of exactly this class, in layout order. */
    private static <T extends View> void all(View v, Class<T> type, List<T> found) {
        // The exact class is compared, so subclasses are not collected; the walk is depth first,
        // which gives layout order.
        if (v.getClass() == type) {
            found.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), type, found);
        }
    }

    /** The first view of exactly this class (a RadioButton is no Button here). */
    private static <T extends View> T first(View v, Class<T> type) {
        // Exact class match, so a subclass such as RadioButton never counts as a Button.
        if (v.getClass() == type) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        // Null when nothing matches; callers use the result directly and fail with a
        // NullPointerException.
        return null;
    }

    @Test
    public void backLeavesTheTrackMapWhenItsRequestIsRefused() throws Exception {
        signIn();
        // as a "mapTrail" action opens it; the server answers the track request with an error code
        Activity track = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class)
                .putExtra("uri", UrlManager.HOST + "wasp/track"));
        // Gives the track request time to be refused before the back key is sent.
        ScreenWalker.settle(1500);
        // Back is sent as a down and an up event, the pair a real key press makes.
        track.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        track.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(track.isFinishing());
    }

    @Test
    public void cardTapAfterAFailedProfileLoadKeepsTheMeScreen() throws Exception {
        signIn();
        server.getStore().expireSessions();
        Activity me = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), MeActivity.class));
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            ScreenWalker.settle(200);
        }
        // The expiry dialog is dismissed so the taps below reach the me screen.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // no profile was loaded: the card and the photo open nothing, and the screen stays
        me.findViewById(R.id.ll_card).performClick();
        me.findViewById(R.id.iv_photo).performClick();
        // No intent started within the wait proves both taps opened nothing.
        assertEquals(null, ScreenWalker.waitForNext(1000));
        assertTrue(!me.isFinishing());
    }
}
