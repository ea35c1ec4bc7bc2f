/*
 * Drives the chat screen end to end against the chat server that ChatTestBase starts, with the
 * agent on a separate XMPP client. Each test signs the buyer in, brings the agent online and opens
 * the chat screen through NavigateManager. It then types, feeds an activity result, holds the
 * voice button or has the agent send a message. Results are checked on the agent's side by parsing
 * the JSON body he receives (type 0 text, 3 image, 4 voice) and, for uploads, by fetching the URL
 * it carries back from the test server. All waits go through await or agentReceives, which keep
 * handing started service intents to the chat service and settling the screens while they poll.
 */
package com.dalmevio.chow.chat;

import android.app.Activity;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import com.dalmevio.chow.im.soundrecorder.ChowRecorderService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowStatFs;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.DocumentsContract;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.activity.EALLChatActivity;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.sale.HousePhotosTest;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A buyer and an agent, two accounts on the local XMPP server, exchange text and an image
 * through the app's chat screen.
 */
public class ChatExchangeTest extends ChatTestBase {

    /**
     * Opens the chat with the default agent account AGENT; the other UserEntity arguments are left
     * empty or zero.
     */
    private Activity openChatWithAgent() throws Exception {
        return openChatWith(new UserEntity(AGENT, "李经纪", "", "", 0, 0));
    }

    /**
     * Opens the chat the way the app does, from the main screen, and returns it only once the chat
     * connection reports signed in; after 15 seconds without that, the test fails.
     */
    private Activity openChatWith(UserEntity agent) throws Exception {
        Activity main = ScreenWalker.start(new Intent(app, NewMainEntryActivity.class));
        // Empties the queue of started activities so the next read yields the intent gotoChat
        // starts, not one left by the main screen.
        shadowOf(app).clearNextStartedActivities();
        NavigateManager.Chat.gotoChat(main, agent);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EALLChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = ScreenWalker.start(intent);
        // While this polls, await also runs the service intents the screens started, which gives
        // the chat service its chance to connect.
        assertTrue("chat signs in", await(15000, new Cond() {
            public boolean holds() {
                return XmppBuddies.isConnected();
            }
        }));
        return chat;
    }

    @Test
    public void textGoesBothWays() throws Exception {
        // me is the buyer's chat name, "u" plus his phone, as signIn returns it.
        final String me = signIn();
        agentOnline();
        final Activity chat = openChatWithAgent();

        ((EditText) chat.findViewById(R.id.message_content_edittext)).setText("这套房还在吗");
        chat.findViewById(R.id.send_message_btn).performClick();
        // Waits up to 15 seconds for the first message that has a body; bodiless packets are
        // skipped.
        Message got = agentReceives(15000);
        assertNotNull("agent gets the text", got);
        JSONObject body = JSON.parseObject(got.getBody());
        assertEquals(0, body.getIntValue("type"));
        assertEquals("这套房还在吗", body.getJSONObject("content").getString("text"));
        // The sender address begins with the buyer's chat name followed by '@', so the text went
        // out from his account.
        assertTrue(got.getFrom().startsWith(me + "@"));

        // The reply uses the same body shape as the sent text: type 0 with the words under
        // content.text.
        agentSends(me, "{\"type\":0,\"content\":{\"text\":\"还在，欢迎来看\"}}");
        assertTrue("the reply is stored and shown", await(15000, new Cond() {
            public boolean holds() {
                // Exactly two stored rows for this agent and buyer, the sent text and the reply,
                // while the list's adapter need only hold at least two items.
                List<EALLChatEntity> rows = EALLChatEntity.find(EALLChatEntity.class, "target=? and me=?", AGENT, me);
                ListView list = (ListView) chat.findViewById(R.id.listview);
                return rows.size() == 2 && list.getAdapter() != null && list.getAdapter().getCount() >= 2;
            }
        }));
    }

    @Test
    public void imageIsUploadedAndSent() throws Exception {
        signIn();
        agentOnline();
        Activity chat = openChatWithAgent();

        File photo = File.createTempFile("photo", ".jpg");
        // A small 40 by 30 bitmap written as a JPEG at quality 90 gives the screen a real image
        // file to upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // the camera screen hands back the path of the photo it took
        shadowOf(chat).callOnActivityResult(EALLChatActivity.SELECT_PIC_BY_TACK_PHOTO, Activity.RESULT_OK,
                new Intent().putExtra("theLarge", photo.getPath()));

        // Upload plus send gets 20 seconds rather than the 15 allowed for text.
        Message got = agentReceives(20000);
        assertNotNull("agent gets the image", got);
        JSONObject body = JSON.parseObject(got.getBody());
        assertEquals(3, body.getIntValue("type"));
        String url = body.getJSONObject("content").getString("url");
        // The URL must lie under the test server's files/ path, so the image was uploaded there
        // before its URL was sent.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "files/"));
        // the uploaded file is served back
        byte[] served = new URL(url).openStream().readAllBytes();
        assertTrue(served.length > 0);
    }

    @Test
    public void photoTakenWithTheCameraIsSentWhole() throws Exception {
        signIn();
        agentOnline();
        Activity chat = openChatWithAgent();
        // the device's camera
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registers the camera activity with a filter for ACTION_IMAGE_CAPTURE in the default
        // category, so a capture intent resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        // The plus button opens the panel whose take-photo entry starts a screen for result;
        // preview holds that screen's intent, not the camera's.
        chat.findViewById(R.id.plus_btn).performClick();
        chat.findViewById(R.id.tv_take_photo).performClick();
        Intent preview = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        // The preview screen is started for real so it can in turn ask the camera for a capture.
        Activity taking = ScreenWalker.start(preview);
        // the camera writes its photo where it is asked to and hands back no picture
        Intent capture = shadowOf(taking).getNextStartedActivityForResult().intent;
        // The capture intent carries an EXTRA_OUTPUT URI, and the photo is written there through
        // the content resolver.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        OutputStream out = app.getContentResolver().openOutputStream(output);
        // A 1600 by 1200 photo, large enough that a scaled-down copy would show in the width
        // checked at the end.
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The camera's result carries an empty intent, so the photo can only be found at the
        // output URI.
        shadowOf(taking).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(taking).getResultCode());
        // The result the preview screen set is handed to the chat as the answer to its own
        // request.
        shadowOf(chat).receiveResult(preview, Activity.RESULT_OK, shadowOf(taking).getResultIntent());

        Message got = agentReceives(20000);
        assertNotNull("agent gets the image", got);
        String url = JSON.parseObject(got.getBody()).getJSONObject("content").getString("url");
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which gives width and height without loading pixels.
        size.inJustDecodeBounds = true;
        byte[] served = new URL(url).openStream().readAllBytes();
        BitmapFactory.decodeByteArray(served, 0, served.length, size);
        // A served width of 1600 means the photo went out at its full width.
        assertEquals(1600, size.outWidth);
    }

    @Test
    public void imagePickedFromDownloadsIsUploadedAndSent() throws Exception {
        signIn();
        agentOnline();
        Activity chat = openChatWithAgent();
        File photo = File.createTempFile("download", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // the device's downloads documents: the one photo put there
        HousePhotosTest.MediaStoreProvider.PATHS.clear();
        HousePhotosTest.MediaStoreProvider.PATHS.add(photo.getPath());
        String authority = "com.android.providers.downloads.documents";
        // The provider is created under the downloads documents authority, so the document URI
        // built below resolves to it.
        Robolectric.buildContentProvider(HousePhotosTest.MediaStoreProvider.class).create(authority);

        chat.findViewById(R.id.plus_btn).performClick();
        // Picking a photo starts a picker for result, answered below with a document URI and read
        // permission.
        chat.findViewById(R.id.tv_pick_photo).performClick();
        // the picker hands back a download, whose document id has no ':'
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .setData(DocumentsContract.buildDocumentUri(authority, "17"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));

        Message got = agentReceives(20000);
        assertNotNull("agent gets the image", got);
        // Only the type is checked here: 3, an image message.
        assertEquals(3, JSON.parseObject(got.getBody()).getIntValue("type"));
    }

    @Test
    public void heldVoiceIsRecordedUploadedAndSent() throws Exception {
        signIn();
        // a served agent: before sending a voice the screen asks whether he is blocked
        agentOnline("a301");
        // Opens the chat with a301 instead of the default agent, matching the account brought
        // online above.
        Activity chat = openChatWith(new UserEntity("a301", "王建国", "", "", 0, 0));
        // the device has a mounted card with room to record
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

        // The switch button swaps the keyboard for the hold-to-speak button, which must be visible
        // before it can be pressed.
        chat.findViewById(R.id.switch_voice_keyboard_btn).performClick();
        ScreenWalker.settle(300);
        View speak = chat.findViewById(R.id.press_to_speak_btn);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // The touch point is five pixels inside the button's top-left corner in window
        // coordinates, because the event goes to the activity and is routed down from there.
        int[] at = new int[2];
        speak.getLocationInWindow(at);
        float x = at[0] + 5;
        float y = at[1] + 5;
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Pressing down starts the recorder service; getFilePath then names the file it records
        // to.
        assertTrue("recording", ChowRecorderService.isRecording());
        // the microphone speaks for two seconds (the host's recorder writes nothing itself)
        FileOutputStream sound = new FileOutputStream(ChowRecorderService.getFilePath());
        sound.write("#!AMR\n voice".getBytes("UTF-8"));
        sound.close();
        // Holding for 2100 ms, just over two seconds, is what makes the reported length at least 2
        // below.
        ScreenWalker.settle(2100);
        // Lifting the finger over the button stops recording, and the assertions below check that
        // the voice was sent.
        chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse(ChowRecorderService.isRecording());

        Message got = agentReceives(20000);
        assertNotNull("agent gets the voice", got);
        JSONObject body = JSON.parseObject(got.getBody());
        // Type 4 is a voice, carrying its length and the uploaded URL under content.
        assertEquals(4, body.getIntValue("type"));
        assertTrue(body.toString(), body.getJSONObject("content").getIntValue("length") >= 2);
        String url = body.getJSONObject("content").getString("url");
        assertTrue(url, url.startsWith(server.getBaseUrl() + "files/"));
        // the server holds the recording and serves it back
        assertEquals("#!AMR\n voice", new String(new URL(url).openStream().readAllBytes(), "UTF-8"));
    }

    @Test
    public void agentsVoicePlaysAgainWhenTappedAfterItEnded() throws Exception {
        final String me = signIn();
        agentOnline();
        final Activity chat = openChatWithAgent();
        // Collects the shadow of every MediaPlayer created from here on, so the one that played
        // the voice can be found afterwards.
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        // ChatTestBase's media info provider gives every source 300 ms, so this URL only has to
        // match the player's data source.
        String url = server.getBaseUrl() + "files/hello.amr";
        // A type 4 body with the URL and a length of 2, the same shape the app sends.
        agentSends(me, "{\"type\":4,\"content\":{\"url\":\"" + url + "\",\"length\":2}}");
        final ListView list = (ListView) chat.findViewById(R.id.listview);
        // The voice row exists only once the message is stored and its view is bound in the list.
        assertTrue("the voice is shown", await(15000, new Cond() {
            public boolean holds() {
                return list.findViewById(R.id.tv_voice_content) != null;
            }
        }));
        // the bubble around the voice takes the tap
        View voice = (View) list.findViewById(R.id.tv_voice_content).getParent().getParent();
        // The bubble sits two parents above the voice text; its id is checked so the tap below
        // lands on the view that takes it.
        assertEquals(R.id.content_layout, voice.getId());
        voice.performClick();
        // the voice (300 ms) plays to its end
        ScreenWalker.settle(1500);
        ShadowMediaPlayer player = null;
        // Keeps the last player created for the voice URL, comparing DataSource values built from
        // the same string.
        for (ShadowMediaPlayer p : players) {
            if (DataSource.toDataSource(url).equals(p.getDataSource())) {
                player = p;
            }
        }
        assertNotNull("the voice played", player);
        // After 1500 ms of settling, the 300 ms voice has run to PLAYBACK_COMPLETED.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());

        voice.performClick();
        // Runs the main looper's queued work so anything the tap queued takes effect before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The same player must be back in STARTED, not a new one.
        assertEquals("a second tap plays it again", ShadowMediaPlayer.State.STARTED, player.getState());
    }
}
