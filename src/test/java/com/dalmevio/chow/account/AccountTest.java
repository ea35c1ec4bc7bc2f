package com.dalmevio.chow.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.sale.HousePhotosTest;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.EditAccountInfoActivity;
import com.dalmevio.chow.ui.NewProfileActivity;
import com.dalmevio.chow.ui.NewStyleLoginActivity;
import com.dalmevio.chow.ui.RegisteStep3Activity;
import com.dalmevio.chow.ui.ResetPwdStep1Activity;
import com.dalmevio.chow.ui.UnLoginActivity;
import com.dalmevio.chow.ui.ModifyPasswordActivity;
import com.dalmevio.chow.entity.PhoneValideEntity;
import com.dalmevio.chow.util.TelephoneNumUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

/** Account jobs against the stand-in server: register, log in and out, passwords, profile. */
public class AccountTest extends AppTestBase {
    /**
     * Phone of an account the tests treat as already in the server's store; no test registers it.
     */
    private static final String SEEDED = "13800000000";

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards; only the avatar test
     * writes into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Resumes the screen through an explicit intent, then settles 300 ms so work posted during
     * creation runs before the test reads or types into views.
     */
    private static Activity open(Class<? extends Activity> cls) throws Exception {
        Activity a = ScreenWalker.start(new Intent(RuntimeEnvironment.getApplication(), cls));
        ScreenWalker.settle(300);
        return a;
    }

    /**
     * Throws ClassCastException if the id is not an EditText, and NullPointerException if the id
     * is not in the layout.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Calls the handler directly with a fake item that carries only the id, so no action bar or
     * inflated menu is needed.
     */
    private static void menu(Activity a, int id) {
        a.onOptionsItemSelected(new RoboMenuItem(id));
    }

    /**
     * Scans the store's users list in order and returns the first record whose account matches, or
     * null; phoneNumberChangesInThreeSteps relies on that null for a number that was moved away.
     */
    private JSONObject user(String account) {
        for (Object o : server.getStore().list("users")) {
            if (account.equals(((JSONObject) o).getString("account"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Signs in on the login screen with the code the server sent. */
    private void signInWithCode(String phone) throws Exception {
        Activity login = open(NewStyleLoginActivity.class);
        type(login, R.id.et_account, phone);
        login.findViewById(R.id.btn_verify_code).performClick();
        // The code request goes out on a worker thread, so the store is polled up to 50 times, 200
        // ms apart (about 10 s), until it holds a code for this phone.
        String code = null;
        for (int i = 0; i < 50 && code == null; i++) {
            ScreenWalker.settle(200);
            code = server.getStore().verifyCodeFor(phone);
        }
        assertNotNull(code);
        type(login, R.id.et_password, code);
        login.findViewById(R.id.btn_login).performClick();
        // A finishing login screen is the sign of success; if it never finishes, the assertion
        // below fails rather than the loop.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            ScreenWalker.settle(200);
        }
        assertTrue(login.isFinishing());
        assertFalse(UrlManager.getToken().isEmpty());
    }

    /**
     * Registers through UnLoginActivity's link and three steps (phone, code, then name, password
     * and gender), logs out from the profile screen, and logs back in with a code.
     */
    @Test
    public void newUserRegistersLogsOutAndLogsInWithCode() throws Exception {
        String phone = "13912345678";
        Activity unLogin = open(UnLoginActivity.class);
        unLogin.findViewById(R.id.tv_regist).performClick();
        // waitForNext returns the intent the previous screen started; if nothing was started it
        // returns null and start throws.
        Activity step1 = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        type(step1, R.id.et_telephone, phone);
        menu(step1, R.id.menu_regist_step_next);
        Activity step2 = ScreenWalker.start(ScreenWalker.waitForNext(3000));
        // The code is read straight from the store, in place of an SMS.
        type(step2, R.id.et_verifyCode, server.getStore().verifyCodeFor(phone));
        menu(step2, R.id.menu_regist_step_next);
        Activity step3 = ScreenWalker.start(ScreenWalker.waitForNext(3000));
        type(step3, R.id.et_nickName, "李雷");
        type(step3, R.id.et_password, "abc123");
        type(step3, R.id.et_confirm, "abc123");
        step3.findViewById(R.id.rb_man).performClick();
        menu(step3, R.id.menu_finish);
        // Finishing step three starts some further screen; the test checks only that one was
        // started, not which.
        assertNotNull(ScreenWalker.waitForNext(3000));
        assertEquals("abc123", user(phone).getString("password"));
        assertEquals("李雷", user(phone).getString("user_name"));
        assertFalse(UrlManager.getToken().isEmpty());

        // log out from the profile screen
        Activity profile = open(NewProfileActivity.class);
        assertTrue(((TextView) profile.findViewById(R.id.tv_account_name)).getText().toString().startsWith("李雷"));
        profile.findViewById(R.id.btn_exit).performClick();
        // The exit button opens a confirmation dialog, and confirm_rl is its confirm row; the 800
        // ms settle gives the logout time to clear the token.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_rl).performClick();
        ScreenWalker.settle(800);
        assertTrue(UrlManager.getToken().isEmpty());

        signInWithCode(phone);
    }

    /**
     * Captures what the server prints when it sends a code, wraps the printed message in an SMS
     * broadcast, and expects the login screen to pick the code out so that login succeeds.
     */
    @Test
    public void theCodeTheServerPrintsSignsInOnceItComesBySms() throws Exception {
        Activity login = open(NewStyleLoginActivity.class);
        type(login, R.id.et_account, SEEDED);
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush puts each printed line in the buffer at once; the finally restores the console
        // even if the wait throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            login.findViewById(R.id.btn_verify_code).performClick();
            for (int i = 0; i < 50 && !printed.toString("UTF-8").contains(SEEDED); i++) {
                ScreenWalker.settle(200);
            }
        } finally {
            System.setOut(console);
        }
        // Takes the text after the first "13800000000: " up to the next newline; this throws
        // ArrayIndexOutOfBoundsException if the phone was never printed.
        String line = printed.toString("UTF-8").split(SEEDED + ": ", 2)[1].split("\n")[0];
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{smsPdu("10690000", line.trim())});
        // Ordered delivery lets receivers run by priority; the settle lets the screen's receiver
        // fill the code before login is tapped.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, null);
        ScreenWalker.settle(300);
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            ScreenWalker.settle(200);
        }
        // The latest toast is the failure message, so a refused login shows the server's reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), login.isFinishing());
        assertFalse(UrlManager.getToken().isEmpty());
    }

    /** An SMS as the radio hands it over: a GSM SMS-DELIVER with UCS-2 text. */
    private static byte[] smsPdu(String from, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // In GSM the address length counts digits, not bytes.
        pdu.write(from.length());
        // Type of address: an international number in the ISDN numbering plan.
        pdu.write(0x91);
        // Digits go as swapped semi-octets, with F padding an odd count; for example "10690000"
        // becomes the bytes 0x01, 0x96, 0x00, 0x00.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        // Seven swapped semi-octets: year, month, day, hour, minute, second, then a zone of zero.
        pdu.write(new byte[]{0x51, 0x60, 0x10, 0x21, 0x00, 0x00, 0x00}); // 2015-06-01 12:00:00
        byte[] body = text.getBytes("UTF-16BE");
        // For UCS-2 the length is in octets, two per character in the basic plane, so a
        // 10-character text gives 20; write keeps only the low 8 bits of the length.
        pdu.write(body.length);
        pdu.write(body);
        return pdu.toByteArray();
    }

    /**
     * After a code is requested, the screen should show the sent toast and turn the button into a
     * disabled countdown.
     */
    @Test
    public void askingForACodeSaysItIsSentAndCountsDown() throws Exception {
        Activity login = open(NewStyleLoginActivity.class);
        type(login, R.id.et_account, SEEDED);
        login.findViewById(R.id.btn_verify_code).performClick();
        // Polls until some toast appears, up to about 10 s.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ScreenWalker.settle(200);
        }
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        TextView button = (TextView) login.findViewById(R.id.btn_verify_code);
        assertTrue(button.getText().toString(), button.getText().toString().endsWith("秒后重发"));
        assertFalse(button.isEnabled());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Activity login = open(NewStyleLoginActivity.class);
        type(login, R.id.et_account, SEEDED);
        login.findViewById(R.id.btn_verify_code).performClick();
        ScreenWalker.settle(800);
        String code = server.getStore().verifyCodeFor(SEEDED);
        // Picks a six-digit code that is sure to differ from the stored one.
        type(login, R.id.et_password, "000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        ScreenWalker.settle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(UrlManager.getToken().isEmpty());
    }

    /**
     * Changes the password (first with a wrong old password, then with the seeded 123456), then
     * resets it while signed out and expects the reset to sign in.
     */
    @Test
    public void passwordChangesAndResetLogsInWithTheNewOne() throws Exception {
        signInWithCode(SEEDED);
        Activity modify = open(ModifyPasswordActivity.class);
        type(modify, R.id.et_password, "wrong1");
        type(modify, R.id.et_new_password, "abc789");
        type(modify, R.id.et_new_confirm, "abc789");
        menu(modify, R.id.menu_save);
        ScreenWalker.settle(800);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_password, "123456");
        menu(modify, R.id.menu_save);
        ScreenWalker.settle(800);
        assertEquals("abc789", user(SEEDED).getString("password"));

        // forgotten: reset in three steps; the last step logs in with the new password
        UrlManager.cleanUpToken();
        Activity step1 = open(ResetPwdStep1Activity.class);
        type(step1, R.id.et_telephone, SEEDED);
        menu(step1, R.id.menu_regist_step_next);
        Activity step2 = ScreenWalker.start(ScreenWalker.waitForNext(3000));
        type(step2, R.id.et_verifyCode, server.getStore().verifyCodeFor(SEEDED));
        // four digits typed: the screen sends them by itself a second later
        Activity step3 = ScreenWalker.start(ScreenWalker.waitForNext(3000));
        type(step3, R.id.et_password, "new456");
        type(step3, R.id.et_confirm, "new456");
        menu(step3, R.id.menu_regist_step_finish);
        // Long enough for both the reset request and the login that follows it.
        ScreenWalker.settle(1500);
        assertEquals("new456", user(SEEDED).getString("password"));
        assertFalse(UrlManager.getToken().isEmpty());
    }

    /**
     * Edits the name and gender on the edit screen, then checks the server records and a freshly
     * opened profile screen.
     */
    @Test
    public void profileEditShowsAfterRestart() throws Exception {
        signInWithCode(SEEDED);
        Activity profile = open(NewProfileActivity.class);
        profile.findViewById(R.id.btn_edit_info).performClick();
        Activity edit = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        assertEquals("张先生", ((EditText) edit.findViewById(R.id.et_user_name)).getText().toString());
        type(edit, R.id.et_user_name, "王芳");
        edit.findViewById(R.id.rb_woman).performClick();
        menu(edit, R.id.menu_save);
        ScreenWalker.settle(800);
        assertEquals("王芳", user(SEEDED).getString("user_name"));
        // The woman radio button is stored as "F".
        assertEquals("F", user(SEEDED).getString("user_gender"));

        // A new instance reads the name again, so it shows what was saved rather than what was
        // typed on the old screen.
        Activity again = open(NewProfileActivity.class);
        assertTrue(((TextView) again.findViewById(R.id.tv_account_name)).getText().toString().startsWith("王芳"));
    }

    /**
     * Picks a photo through the app's picker and saves it, then fetches the avatar address the app
     * stored and expects the same bytes back from the server.
     */
    @Test
    public void savedAvatarIsServedAtItsAddress() throws Exception {
        File photo = tmp.newFile("avatar.jpg");
        Files.write(photo.toPath(), "avatar picture".getBytes("UTF-8"));
        HousePhotosTest.MediaStoreProvider.PATHS.clear();
        // The picker reads its photos from the test MediaStore provider in HousePhotosTest; this
        // gives it exactly one file.
        HousePhotosTest.MediaStoreProvider.PATHS.add(photo.getPath());
        Robolectric.buildContentProvider(HousePhotosTest.MediaStoreProvider.class).create("media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signInWithCode(SEEDED);
        Activity profile = open(NewProfileActivity.class);
        profile.findViewById(R.id.btn_edit_info).performClick();
        // Kept as a controller so the picker's intent can be delivered to this same edit screen
        // below.
        ActivityController<EditAccountInfoActivity> edit = Robolectric.buildActivity(EditAccountInfoActivity.class,
                ScreenWalker.waitForNext(1000)).setup();
        edit.get().findViewById(R.id.iv_user_avatar).performClick();
        Activity picker = ScreenWalker.start(ScreenWalker.waitForNext(2000));
        ScreenWalker.settle(1500);
        ((GridView) picker.findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.qiv_photo).performClick();
        picker.findViewById(R.id.tv_right).performClick();
        // The intent the picker starts is handed to the existing edit screen rather than starting
        // a new one.
        edit.newIntent(ScreenWalker.waitForNext(2000));
        menu(edit.get(), R.id.menu_save);
        ScreenWalker.settle(1000);

        // the address the profile shows the avatar from gives the picture back
        String avatar = ((AccountSharePreference) ((com.dalmevio.chow.ui.BaseActivity) profile)
                .getSharePrefence(AccountSharePreference.class)).user_avatar();
        // The scanner's \A delimiter makes the whole stream a single token.
        InputStream in = new URL(avatar).openStream();
        assertEquals("avatar picture", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
    }

    /**
     * An unregistered phone on reset, then an empty step three, should each give their own toast.
     */
    @Test
    public void unknownPhoneAndEmptyFieldsGiveTheirMessages() throws Exception {
        Activity reset = open(ResetPwdStep1Activity.class);
        type(reset, R.id.et_telephone, "13700000001");
        menu(reset, R.id.menu_regist_step_next);
        ScreenWalker.settle(800);
        assertEquals("手机号尚未注册", ShadowToast.getTextOfLatestToast());

        // Opened without extras; the empty-name check fires before any request, so the toast needs
        // no settle.
        Activity step3 = open(RegisteStep3Activity.class);
        menu(step3, R.id.menu_finish);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Spaces, dashes and a +86 prefix are stripped; ten digits, or a first digit other than 1, are
     * refused.
     */
    @Test
    public void mobileNumbersNeedElevenDigitsFromOne() {
        // A bare Activity is only a context for the util's toasts.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneValideEntity ok = TelephoneNumUtil.isValideMobile(a, "139 1234 5678");
        assertTrue(ok.isValide());
        assertEquals("13912345678", ok.getPhoneResult());
        assertFalse(TelephoneNumUtil.isValideMobile(a, "1391234567").isValide());
        assertEquals(a.getString(R.string.number_err4), ShadowToast.getTextOfLatestToast());
        assertFalse(TelephoneNumUtil.isValideMobile(a, "23912345678").isValide());
        assertEquals("13800000000", TelephoneNumUtil.isValideMobile(a, "+86 138-0000-0000").getPhoneResult());
    }

    /**
     * Changes the phone in three steps: password (refused first, then accepted), new number, and
     * code. The server record should move to the new number, and the saved account should follow
     * it.
     */
    @Test
    public void phoneNumberChangesInThreeSteps() throws Exception {
        signInWithCode(SEEDED);
        String phone = "13911112222";
        Activity step1 = open(com.dalmevio.chow.ui.ModifyAccountStep1Activity.class);
        type(step1, R.id.et_password, "wrong1");
        menu(step1, R.id.menu_regist_step_next);
        ScreenWalker.settle(800);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.et_password, "123456");
        menu(step1, R.id.menu_regist_step_next);
        Activity step2 = ScreenWalker.start(ScreenWalker.waitForNext(3000));
        type(step2, R.id.et_telephone, phone);
        menu(step2, R.id.menu_regist_step_next);
        Activity step3 = ScreenWalker.start(ScreenWalker.waitForNext(3000));
        type(step3, R.id.et_verifyCode, server.getStore().verifyCodeFor(phone));
        menu(step3, R.id.menu_regist_step_next);
        Intent done = ScreenWalker.waitForNext(3000);
        assertNotNull(done);
        assertEquals(com.dalmevio.chow.ui.ModifyAccountCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertNotNull(user(phone));
        assertEquals(null, user(SEEDED));
        assertEquals(phone, ((com.dalmevio.chow.shareprefrence.AccountSharePreference) ((com.dalmevio.chow.ui.BaseActivity) step3)
                .getSharePrefence(com.dalmevio.chow.shareprefrence.AccountSharePreference.class)).account());
    }

    /**
     * The toggle turns on a 23:00-08:00 window; the wheel indexes 22 and 7 give 22:00-07:00; a new
     * screen shows the kept value, and toggling off stores an empty string.
     */
    @Test
    public void doNotDisturbHoursAreKept() throws Exception {
        com.dalmevio.chow.ui.BaseActivity a = (com.dalmevio.chow.ui.BaseActivity) open(com.dalmevio.chow.ui.NoDisturbActivity.class);
        a.findViewById(R.id.tb_no_disturb).performClick();
        assertEquals("23:00-08:00", a.getDefaultSharePrefrence().no_disturb());
        a.findViewById(R.id.no_disturb_rl).performClick();
        ((com.solok.datetime.WheelView) a.findViewById(R.id.wv_start)).setCurrentItem(22);
        ((com.solok.datetime.WheelView) a.findViewById(R.id.wv_end)).setCurrentItem(7);
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("22:00-07:00", a.getDefaultSharePrefrence().no_disturb());
        assertEquals("22:00-07:00", ((TextView) a.findViewById(R.id.no_disturb_time)).getText().toString());

        a = (com.dalmevio.chow.ui.BaseActivity) open(com.dalmevio.chow.ui.NoDisturbActivity.class);
        assertEquals("22:00-07:00", ((TextView) a.findViewById(R.id.no_disturb_time)).getText().toString());
        a.findViewById(R.id.tb_no_disturb).performClick();
        assertEquals("", a.getDefaultSharePrefrence().no_disturb());
    }

    /**
     * The about screen's texts and phone rows come from the server; the site link should start a
     * view intent for the server's site address.
     */
    @Test
    public void aboutShowsTheServersInfoAndOpensTheSite() throws Exception {
        Activity a = open(com.dalmevio.chow.ui.AboutActivity.class);
        assertEquals("找房、卖房、委托，一个应用就够了。", ((TextView) a.findViewById(R.id.tv_about_spec)).getText().toString());
        assertEquals("400-000-0000", ((TextView) a.findViewById(R.id.tv_about_service)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) a.findViewById(R.id.ll_tel)).getChildCount());
        a.findViewById(R.id.tv_about_url).performClick();
        // Reads from the activity's shadow, since the intent was started by the activity.
        Intent site = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("http://localhost/", site.getDataString());
        assertEquals("版本号：1.0", ((TextView) a.findViewById(R.id.tv_about_version_number)).getText().toString());
    }

    /**
     * With no token the password row is hidden; the no-disturb row opens its screen, and a
     * suggestion opens a chat with the stored support user while the suggestion screen finishes.
     */
    @Test
    public void settingsRowsOpenTheirScreensAndASuggestionGoesToSupport() throws Exception {
        Activity set = open(com.dalmevio.chow.ui.SetActivity.class);
        assertEquals(android.view.View.GONE, set.findViewById(R.id.tv_set_password).getVisibility());
        set.findViewById(R.id.tv_set_no_disturb).performClick();
        assertEquals(com.dalmevio.chow.ui.NoDisturbActivity.class.getName(),
                ScreenWalker.waitForNext(1000).getComponent().getClassName());

        // the support user as the chat activation at start stores it
        com.dalmevio.chow.im.db.UserEntity support = new com.dalmevio.chow.im.db.UserEntity("support_user", "客服支持团队", "", "", 0, 0);
        support.setId(0l);
        // Saved so that it has an id, which is then stored as the preference the suggestion screen
        // looks the support user up by.
        support.save();
        ((com.dalmevio.chow.ui.BaseActivity) set).getDefaultSharePrefrence().fangshixiong_im(support.getId());
        set.findViewById(R.id.tv_set_suggestion).performClick();
        Activity suggestion = ScreenWalker.start(ScreenWalker.waitForNext(1000));
        Intent chat = ScreenWalker.waitForNext(1000);
        assertEquals(com.dalmevio.chow.im.ui.activity.EALLChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("客服支持团队", ((com.dalmevio.chow.im.db.UserEntity) chat.getSerializableExtra("user_entity")).getNickname());
        assertTrue(suggestion.isFinishing());
    }

    /**
     * An SMS carrying a wrong four-digit code should be refused and leave the code field enabled
     * for another try.
     */
    @Test
    public void aWrongCodeFromAnSmsLeavesTheCodeFieldOpenForAnother() throws Exception {
        Activity login = open(NewStyleLoginActivity.class);
        type(login, R.id.et_account, SEEDED);
        login.findViewById(R.id.btn_verify_code).performClick();
        ScreenWalker.settle(800);
        // Picks a four-digit code that is sure to differ from the stored one.
        String wrong = "0000".equals(server.getStore().verifyCodeFor(SEEDED)) ? "1111" : "0000";
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{smsPdu("10690000", "【示例企业】您的验证码 " + wrong + "，请勿告诉他人。")});
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, null);
        ScreenWalker.settle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(UrlManager.getToken().isEmpty());
        assertTrue(login.findViewById(R.id.et_password).isEnabled());
    }
}
