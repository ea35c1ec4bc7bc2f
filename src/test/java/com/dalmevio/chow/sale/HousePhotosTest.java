/*
 * Tests adding photos to a my-house through the upload screen, the album picker and the camera,
 * under Robolectric native graphics. A content provider registered under the media authority
 * answers every query with the paths of files the test wrote into a temporary folder. photoScreen
 * creates a sale house from valuation v101, opens its detail and from there the upload screen.
 * album, tap and shoot drive the picker and the camera. submit uploads the photos and returns the
 * photo URLs stored on the server's last house.
 */
package com.dalmevio.chow.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.ui.UploadImageActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * A my-house gets its photos through the photo screen, the album picker and the camera, under the
 * start command's graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HousePhotosTest extends AppTestBase {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's media store: the photos a test put there. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so the test and the provider instance Robolectric creates share the list.
         * photoScreen clears it so paths from an earlier test do not show.
         */
        public static final List<String> PATHS = new ArrayList<String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The uri, columns, selection and order are ignored. Every stored path is returned in
            // one Camera bucket, with the data and bucket-name columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String path : PATHS) {
                cursor.addRow(new Object[]{path, "Camera"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only queries return data; insert gives null, and delete and update report zero rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void write(File file, String content) throws Exception {
        // Parent directories are created first so a camera output path in a missing directory can
        // still be written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The content is written as UTF-8 so it matches when read back with a UTF-8 Scanner.
        out.write(content.getBytes("UTF-8"));
        out.close();
    }

    /** Signs in, puts photos on the device and opens my house's photo screen from its detail. */
    private ActivityController<UploadImageActivity> photoScreen(int devicePhotos) throws Exception {
        MediaStoreProvider.PATHS.clear();
        for (int i = 0; i < devicePhotos; i++) {
            File photo = tmp.newFile("IMG_" + i + ".jpg");
            // Each file holds distinct text, such as "jpeg 0", so the uploaded copies can be told
            // apart later.
            write(photo, "jpeg " + i);
            MediaStoreProvider.PATHS.add(photo.getPath());
        }
        // "media" is MediaStore's authority, so the app's image queries reach this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // External storage is marked as mounted for code that checks it before using files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.signIn(server);
        // Creating the house from valuation v101 returns its new id under data.house.id.
        String id = Screens.get(server, "add_sale_house_from_valuation_house?uid=v101")
                .getJSONObject("data").getJSONObject("house").getString("id");
        NavigateManager.gotoMyHouseDetailActivity(Screens.host(), "sale", id);
        Activity detail = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        detail.findViewById(R.id.ll_submitphoto).performClick();
        // The screen is built with a controller so tests can later hand it the picker's result
        // through newIntent.
        return Robolectric.buildActivity(UploadImageActivity.class, ScreenWalker.waitForNext(2000)).setup();
    }

    /** Taps the album button; answers the picker showing the device's photos. */
    private static Activity album(Activity photoScreen) throws Exception {
        photoScreen.findViewById(R.id.iv_album).performClick();
        Activity picker = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        return picker;
    }

    private static void tap(Activity picker, int position) {
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        // getChildAt counts only visible children, so the position is shifted by the first visible
        // one. With a first visible position of 0, tap(picker, 3) uses child 3.
        grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.qiv_photo).performClick();
    }

    /** The camera the screen opened takes a photo into the file it was given. */
    private static void shoot(Activity screen, String content) throws Exception {
        Intent camera = ScreenWalker.waitForNext(2000);
        // The camera intent's output Uri names the file. Writing it and returning RESULT_OK with
        // no data plays the camera's part.
        write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), content);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private JSONArray submit(ActivityController<UploadImageActivity> up) {
        // Exactly two photos must be in the grid before upload.
        assertEquals(2, ((GridView) up.get().findViewById(R.id.gv_photo)).getAdapter().getCount());
        up.get().findViewById(R.id.tv_right).performClick();
        ScreenWalker.settle(3000);
        assertTrue(up.get().isFinishing());
        return Screens.lastHouse(server).getJSONArray("photos");
    }

    @Test
    public void twoAlbumPhotosAreUploadedToMyHouse() throws Exception {
        ActivityController<UploadImageActivity> up = photoScreen(2);
        Activity picker = album(up.get());
        assertEquals(2, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());
        tap(picker, 0);
        tap(picker, 1);
        picker.findViewById(R.id.tv_right).performClick();
        // The picker's result comes back as a new intent to the same upload screen.
        up.newIntent(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        JSONArray photos = submit(up);
        assertEquals(2, photos.size());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // the picker keeps its picks in a set, so the photos come in no fixed order
        List<String> served = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            // Each photo is a URL served by the test server. The \A delimiter makes Scanner read
            // the whole stream as one token.
            InputStream in = new URL(photos.getString(i)).openStream();
            served.add(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
        }
        assertTrue(served.toString(), served.contains("jpeg 0") && served.contains("jpeg 1"));

        String id = Screens.lastHouse(server).getString("id");
        NavigateManager.gotoMyHouseDetailActivity(Screens.host(), "sale", id);
        Activity detail = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        // The detail screen reports the count of uploaded photos.
        assertTrue(ScreenWalker.visibleText(detail).contains("已上传2张图片"));
    }

    @Test
    public void thePickerRefusesAnEleventhPhoto() throws Exception {
        Activity picker = album(photoScreen(11).get());
        // Eleven taps: the eleventh is refused with the toast, and the result carries only 10.
        for (int i = 0; i < 11; i++) {
            tap(picker, i);
        }
        assertEquals("最多只能选择10张图片", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.tv_right).performClick();
        assertEquals(10, ((List<?>) ScreenWalker.waitForNext(2000).getSerializableExtra("images")).size());
    }

    @Test
    public void cameraPhotosAreUploadedTheSameWay() throws Exception {
        ActivityController<UploadImageActivity> up = photoScreen(0);
        // One photo is taken from the upload screen directly. The other goes through the picker's
        // take-photo preview, whose finish and save menu items pass it back, so two reach the
        // upload.
        up.get().findViewById(R.id.iv_camera).performClick();
        shoot(up.get(), "first shot");
        Activity picker = album(up.get());
        picker.findViewById(R.id.take_photo).performClick();
        Activity preview = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        shoot(preview, "second shot");
        // Menu selections are made by calling onOptionsItemSelected with a RoboMenuItem, so no
        // menu has to be inflated.
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.menu_finish));
        Activity picked = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        picked.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        up.newIntent(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(300);
        assertEquals(2, submit(up).size());
    }
}
