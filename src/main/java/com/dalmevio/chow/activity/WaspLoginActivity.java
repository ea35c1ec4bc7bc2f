/*
 * Runs a phone-number login screen: the user types a phone number and the text shown in a
 * server-supplied verification image, asks for an SMS code, then submits all three. onCreate binds
 * the views, runs initView (which creates the UrlManager that every request needs), builds the
 * main-thread Handler, loads the first verification image and attaches the click listeners. Each
 * request goes through OkhttpFactory's NetworkFactory with a success and a fail callback, both of
 * which close the shared progress dialog. A login answer with code 0 stores the token and IM
 * credentials, logs into the Hyphenate EMClient, broadcasts "refreshMe" and runs any returned
 * action through ActionUtil. That ActionUtil is given this activity's Handler, which turns JSON in
 * messages 202, 212 and 206 into toasts, dialogs, finish, QuitApp or further actions.
 */
package com.dalmevio.chow.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.WaspLoginActionEntity;
import com.dalmevio.chow.entity.WaspLoginResultEntity;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.im.EallEMHelper;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DeviceUuidFactory;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.PhoneFormatCheckUtils;
import com.dalmevio.chow.util.SHA;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The injected view fields stay null until ButterKnife.inject runs in onCreate. The other fields
 * are shared by the click listeners, the network callbacks and the handler, all of which run on
 * the main thread except the image download thread.
 */
public class WaspLoginActivity extends BaseActivity{
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_topcontainer)
    RelativeLayout rlTopcontainer;
    @InjectView(R.id.ll_logo)
    LinearLayout llLogo;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_image_code)
    EditText etImageCode;
    @InjectView(R.id.image_code)
    ImageView imageCode;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.bt_sendcode)
    Button btSendcode;
    @InjectView(R.id.login_btn_commit)
    Button loginBtnCommit;
    @InjectView(R.id.tv_app_version)
    TextView tvAppVersion;
    private String TAG = "WaspLoginActivity";
    /**
     * Holds the most recently parsed successful login response; it is replaced on each code-0
     * login reply.
     */
    private WaspLoginResultEntity entity;
    /**
     * Created in onCreate before getImageCode is first called, because the download thread posts
     * its result here.
     */
    private Handler handler;
    private String device;
    private DeviceUuidFactory deviceUuidFactory;
    private DisplayImageOptions options;
    /**
     * Counts down the wait before another SMS code can be requested; it is started only after a
     * send succeeds and is cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Created in initView; every URL used by Login, loginOut, getVerifyCode and getImageCode comes
     * from it.
     */
    UrlManager urlManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wasplogin);
        // Must come before initView, which writes to tvAppVersion, btSendcode and etCode.
        ButterKnife.inject(this);
        initTitleBar(getString(R.string.login));
        initSharePrefrence();
        // initView has to run before getImageCode below, because getImageCode reads urlManager.
        initView();
        // A no-argument Handler built in onCreate is bound to the main looper, so handleMessage
        // may update views even when the message is sent from the image download thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Expects msg.obj to be a JSON string; a modal view is shown only when parsing
                    // gives at least one entry, so a null or empty list does nothing.
                    case 206:
                        // 扩展的ModalView
                        String content = (String) msg.obj;
                        List<DetailDataEntity> entities = new ArrayList<DetailDataEntity>();
                        entities = JsonPaser.parseNewDetailData(WaspLoginActivity.this, content);
                        if (entities != null && entities.size() > 0) {
                            ActionUtil actionUtil = new ActionUtil();
                            actionUtil.ModalView(WaspLoginActivity.this, entities);
                        }
                        break;
                    // Sent by the thread in getImageCode with the downloaded Bitmap; a null bitmap
                    // leaves the current image in place.
                    case 0:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap != null) {
                            imageCode.setImageBitmap(bitmap);
                        }
                        break;
                    // Reads msg.obj as a JSON reply: code 0 runs the returned action, -1 closes
                    // this screen, -999 calls QuitApp, and any other code shows desc in an
                    // exception dialog.
                    case 202:
                        String contents = (String) msg.obj;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(contents);
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                // optString returns "" when data is missing and the array or
                                // object text otherwise, so for example data:[] or data:{} is
                                // skipped. Only a non-empty object goes on, and a reply with code
                                // 0 but no usable data does nothing.
                                if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}") && jsonObject.optJSONObject("data") != null) {
                                    // The toast text comes from data.desc here, unlike case 212,
                                    // which reads data.action.msg.
                                    String desc = jsonObject.optJSONObject("data").optString("desc");
                                    if (!IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(WaspLoginActivity.this, desc,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity entity=new ActionEntity();
                                    // The action object is read from data.action and handed to a
                                    // new ActionUtil along with this same handler.
                                    entity= JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
                                    ActionUtil info=new ActionUtil(WaspLoginActivity.this,entity,null,handler,null,null, null);
                                    info.ActionClick();

                                }
                            } else if (jsonObject.optInt("code") == -1) {
                                // The screen is finished first, and desc is then toasted if it is
                                // non-empty; the toast still uses this activity as its context.
                                finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc")))
                                    Toast.makeText(WaspLoginActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                            } else if (jsonObject.optInt("code") == -999) {
                                QuitApp();
                            } else {
                                NetTool.showExceptionDialog(WaspLoginActivity.this, jsonObject.optString("desc"));
                            }
                        } catch (JSONException e) {
                            // When the reply is not valid JSON, the raw reply text itself is shown
                            // in the dialog.
                            NetTool.showExceptionDialog(WaspLoginActivity.this, contents);
                            e.printStackTrace();
                        }
                        break;
                    // Handled like case 202, but data.action must also be a non-null object before
                    // anything runs, and the toast text is taken from action.msg.
                    case 212:
                        String content_confirm=(String)msg.obj;
                        try
                        {
                            JSONObject jsonObject2 = new JSONObject(content_confirm);
                            if (jsonObject2.optInt("code") == 0)
                            {
                                String data = jsonObject2.optString("data");
                                if (!IsNullOrEmpty.isEmpty(data) && !data.equals("[]") && !data.equals("{}") && jsonObject2.optJSONObject("data") != null && jsonObject2.optJSONObject("data").optJSONObject("action") != null)
                                {
                                    String desc = jsonObject2.optJSONObject("data").optJSONObject("action").optString("msg");
                                    if (!IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(WaspLoginActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity actionEntity=new ActionEntity();
                                    //解析action
                                    actionEntity= JsonPaser.parseAction(jsonObject2.optJSONObject("data").optJSONObject("action"));
                                    ActionUtil actionUtil=new ActionUtil(WaspLoginActivity.this, actionEntity, null, handler, null, null, null);
                                    actionUtil.ActionClick();
                                }
                            } else if ((jsonObject2.optInt("code") == -1))
                            {
                                finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject2.optString("desc")))
                                    Toast.makeText(WaspLoginActivity.this, jsonObject2.optString("desc"), Toast.LENGTH_SHORT).show();
                            }else if(jsonObject2.optInt("code")==-999)
                            {
                                QuitApp();
                            }else
                            {
                                NetTool.showExceptionDialog(WaspLoginActivity.this, jsonObject2.optString("desc"));
                            }
                        }
                        catch (JSONException e)
                        {
                            // Unlike case 202, a parse failure here shows the JSONException
                            // message rather than the reply text.
                            NetTool.showExceptionDialog(WaspLoginActivity.this, e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        // Loads the first verification image as soon as the screen opens; this must come after the
        // handler is assigned.
        getImageCode();
        /**
         * 登陆提交按钮
         */
        loginBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order (phone filled, phone format, image code filled,
                // SMS code filled), and only the first failing one is reported by a toast.
                String phone = etPhone.getText().toString();
                String imageVCode = etImageCode.getText().toString();
                String vCode = etCode.getText().toString();
                if (!IsNullOrEmpty.isEmpty(phone)) {
                    if (PhoneFormatCheckUtils.isPhoneLegal(phone)) {
                        if (!IsNullOrEmpty.isEmpty(imageVCode)) {
                            if (!IsNullOrEmpty.isEmpty(vCode)) {
                                // The SMS field is disabled until getVerifyCode succeeds, so a
                                // non-empty vCode normally means a code was requested on this
                                // screen.
                                Login(phone, imageVCode, vCode);
                            } else {
                                Toast.makeText(WaspLoginActivity.this, getString(R.string.codeempty), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(WaspLoginActivity.this, getString(R.string.imagecodeempty), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(WaspLoginActivity.this, getString(R.string.phoneerror), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WaspLoginActivity.this, getString(R.string.phoneempty), Toast.LENGTH_SHORT).show();
                }
            }
        });
        /**
         * 更新验证码
         */
        imageCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image fetches a fresh one; the image-code text already typed is
                // kept.
                getImageCode();
            }
        });
        // Requesting an SMS code needs a valid phone number and the typed image code, because the
        // server checks both before sending.
        btSendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                String imageVCode = etImageCode.getText().toString();
                if (!IsNullOrEmpty.isEmpty(phone)) {
                    if (PhoneFormatCheckUtils.isPhoneLegal(phone)){
                        if(!IsNullOrEmpty.isEmpty(imageVCode)){
                            getVerifyCode(phone,imageVCode);
                        }else {
                            Toast.makeText(WaspLoginActivity.this, getString(R.string.imagecodeempty), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(WaspLoginActivity.this, getString(R.string.phoneerror), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(WaspLoginActivity.this, getString(R.string.phoneempty), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Prepares state that does not depend on the handler: the UrlManager, an optional logout
     * request, device details, the version label and the resend timer.
     */
    private void initView() {
        urlManager=new UrlManager(this);
        startLocation();
        // A non-empty Global.LogoutToken makes this screen first send a logout request.
        if (!IsNullOrEmpty.isEmpty(Global.LogoutToken))
        {
            loginOut();
            // The token is cleared as soon as the request is started, not when it answers, so
            // reopening the screen does not send the logout again.
            Global.LogoutToken = "";
        }
        deviceUuidFactory = new DeviceUuidFactory(this);
        // Builds a device label from brand and model, for example "Brand Model" with one space
        // between.
        device = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        // If the package lookup fails, pi stays null and the version label keeps its layout text.
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pi != null) {
            tvAppVersion.setText(String.format(getString(R.string.app_version),pi.versionName));
        }
        // Options for universal image loader: default_img is shown for an empty URI or a failed
        // load, and results are cached both in memory and on disc.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .cacheInMemory(true)
                .cacheOnDisc(true).build();
        // Runs for 60000 ms and ticks every 1000 ms, so the resend button is locked for about one
        // minute.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the milliseconds left, and integer division gives whole seconds; for
                // example l = 59999 shows 59 and l = 1500 shows 1.
                btSendcode.setText(getString(R.string.retry_verify_code) + "(" + l / 1000 + ")");
                // Clickability is turned off on each tick. It is turned back on only in onFinish,
                // or never if the timer is cancelled.
                btSendcode.setClickable(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again and shows its original
                // label.
                btSendcode.setClickable(true);
                btSendcode.setText(getString(R.string.get_verify_code));
            }
        };
        // SMS code entry stays locked until a code is sent successfully.
        etCode.setEnabled(false);
    }
    /**
     *登陆
     * @param account 账户名
     * @param code 图片验证码
     * @param verify 短信验证码
     */
    private void Login(String account,String code,String verify)
    {
        // The progress dialog is closed by either callback. The success callback closes it only
        // when the reply is non-empty.
        dialog.show();
        NetworkFactory work = OkhttpFactory.getInstance();
        SuccessfulCallback successfulCallback = new SuccessfulCallback() {
            @Override
            public void success(String content) {
                // A null reply ends the callback at once. An empty but non-null reply shows
                // no_data.
                if (content != null) {
                    // Every non-null reply goes to checkVersion before it is parsed.
                    checkVersion(content);
                    if (!IsNullOrEmpty.isEmpty(content)) {
                        dialog.dismiss();
                        String Response = content;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(Response);
                            // Any code other than 0 is handed to JsonPaser.CodeException along
                            // with the full reply.
                            if (jsonObject.optInt("code") == 0)
                            {   entity=JsonPaser.parseLoginResult(WaspLoginActivity.this,content);
                                if(entity!=null)
                                {
                                    WaspLoginActionEntity resultEntity=entity.getLoginAction();
                                    ActionEntity actionEntity=entity.getAction();
                                    // Nothing is stored and no IM login starts unless the parsed
                                    // result has a login action, even when code is 0.
                                    if(resultEntity!=null)
                                    {
                                        // Token, IM key and IM user go into the private "token"
                                        // preferences file under the keys token, imKey and imUser.
                                        SharedPreferences shared = getSharedPreferences("token", Activity.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = shared.edit();
                                        editor.putString("token", resultEntity.getToken());
                                        editor.putString("imKey", resultEntity.getIm_app_key());
                                        editor.putString("imUser", resultEntity.getIm_user());
                                        // commit writes synchronously, so the values are on disk
                                        // before the IM login and the broadcast below.
                                        editor.commit();
                                        // The IM login is asynchronous; the broadcast and the
                                        // returned action below do not wait for it.
                                        initIM(resultEntity.getIm_user(),resultEntity.getIm_username(),resultEntity.getIm_avatar());
                                        Intent intents = new Intent();
                                        // Sent on every stored login so that receivers registered
                                        // for the "refreshMe" action can react.
                                        intents.setAction("refreshMe");
                                        sendBroadcast(intents);
                                        // The top-level action in the reply is run only after the
                                        // credentials are saved.
                                        if(actionEntity!=null)
                                        {
                                            ActionUtil actionUtil=new ActionUtil(WaspLoginActivity.this, actionEntity, null, handler, null, null, null);
                                            actionUtil.ActionClick();
                                        }
                                    }
                                }
                            }
                            else {
                                // Error replies reuse the shared code handling, which gets this
                                // activity and the reply text.
                                JsonPaser.CodeException(WaspLoginActivity.this, content);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            NetTool.showExceptionDialog(WaspLoginActivity.this, e.getMessage());
                        }
                    } else {
                        Toast.makeText(WaspLoginActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void success(InputStream inputStream, long l) {

            }
        };
        FailCallback failCallback = new FailCallback() {
            @Override
            public void fail(String s) {
                // On a network failure the dialog is closed with no message to the user.
                dialog.dismiss();
            }
        };
        try {
            // Sends the phone as tel, the image code as code and the SMS code as sms.
            HashMap<String, String> param=new HashMap<String,String>();
            param.put("tel",account);
            param.put("code",code);
            param.put("sms",verify);
            work.start(4098, urlManager.getLogin(),param,
                    successfulCallback, failCallback);
            // The logged URL holds tel and code only.
            Log.i(TAG,urlManager.getLogin()+"&tel="+account+"&code="+code);
        } catch (DalmevioNetworkDisableException e) {
            // If the network is unavailable, the exception message is shown in a dialog.
            NetTool.showExceptionDialog(this, e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     *登陆成功时重连服务并注销当前用户
     */
    private void initIM(final String im_user, final String im_nickname, final String im_avatar) {
        // If the IM client was logged in before, it logs out first so that the new account
        // replaces the old session; otherwise it logs in directly.
        boolean isLoginIm = EMClient.getInstance().isLoggedInBefore();
        Log.i("是否登录过", "-------" + isLoginIm);
        if (isLoginIm) {
            // The success callback both starts the login and, through onError, serves as the
            // fallback path.
            EallEMHelper.getInstance().logout(true, new EMCallBack() {

                @Override
                public void onSuccess() {
                    Log.d(TAG, "退出IM成功");
                    // The password is derived from the user id by getImPassword, so the same user
                    // always gets the same password.
                    EMClient.getInstance().login(im_user,getImPassword(im_user), new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            // Groups and conversations are loaded only after the chat login
                            // succeeds. The nickname, avatar and user name are then stored through
                            // EallEMHelper.
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                            Log.d("main", "登录聊天服务器成功！");
                            EallEMHelper.getInstance().getUserProfileManager().setCurrentUserNick(im_nickname);
                            EallEMHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(im_avatar);
                            EallEMHelper.getInstance().setCurrentUserName(im_user);
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String message) {
                            Log.d("main", "登录聊天服务器失败！");
                            Log.d("code", "" + code);
                            Log.d("message", message);
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "退出IM失败");
                    Log.d("code", "" + code);
                    Log.d("message", "" + message);
                    // A failed logout still goes on to the login by calling this callback's own
                    // onSuccess.
                    onSuccess();

                }
            });
        } else {
            // Same login steps and success handling as the logout branch, without logging out
            // first.
            EMClient.getInstance().login(im_user, getImPassword(im_user), new EMCallBack() {

                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.d("main", "登录聊天服务器成功！");
                    EallEMHelper.getInstance().getUserProfileManager().setCurrentUserNick(im_nickname);
                    EallEMHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(im_avatar);
                    EallEMHelper.getInstance().setCurrentUserName(im_user);
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    Log.d("main", "登录聊天服务器失败！");
                    Log.d("code", "" + code);
                    Log.d("message", message);
                }
            });
        }
    }
    /**
     * 获取IM密码
     */
    private String getImPassword(String im_user){
        // Concatenates the IM user id with UrlManager.key and passes the result to
        // SHA.encryptToSHA.
        return SHA.encryptToSHA(im_user+UrlManager.key);
    }
    /**
     * Sends a logout request with no parameters. A code-0 reply needs no further handling, and
     * other codes go to JsonPaser.CodeException.
     */
    private void loginOut()
    {
        dialog.show();
        NetworkFactory work = OkhttpFactory.getInstance();
        SuccessfulCallback successfulCallback = new SuccessfulCallback() {
            @Override
            public void success(String content) {
                if (content != null) {
                    // As in Login, each non-null reply is passed to checkVersion first.
                    checkVersion(content);
                    if (!IsNullOrEmpty.isEmpty(content)) {
                        dialog.dismiss();
                        String content_loginout = content;
                        JSONObject j_loginout = null;
                        try {
                            j_loginout = new JSONObject(content_loginout);
                            // Only non-zero codes are handled; success leaves the screen as it is.
                            if (j_loginout.optInt("code") != 0) {
                                JsonPaser.CodeException(WaspLoginActivity.this, content_loginout);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            NetTool.showExceptionDialog(WaspLoginActivity.this, e.getMessage());
                        }
                    } else {
                        Toast.makeText(WaspLoginActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void success(InputStream inputStream, long l) {

            }
        };
        FailCallback failCallback = new FailCallback() {
            @Override
            public void fail(String s) {
                dialog.dismiss();
            }
        };
        try {
            // No parameters are sent; the logout request is defined by its URL alone.
            work.start(4097, urlManager.loginOut(), null,
                    successfulCallback, failCallback);
            Log.i(TAG, urlManager.loginOut());
        } catch (DalmevioNetworkDisableException e) {
            NetTool.showExceptionDialog(this, e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Fetches the verification image on a new background thread and hands the Bitmap to the
     * handler as message 0.
     */
    private void getImageCode()
    {
        try {
            // The URL is read on the calling thread. If it throws, only the stack trace is printed
            // and no thread starts.
            final String imageUrl = urlManager.getImageVerify();
            Log.i(TAG,imageUrl);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The blocking download runs off the main thread. It may return null, which
                    // the handler ignores.
                    Bitmap bitmap = NetTool.getHttpBitmap(imageUrl);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = bitmap;
                    // Posting to the main-thread handler keeps the ImageView update on the UI
                    // thread.
                    handler.sendMessage(msg);
                }
            }.start();
        } catch (DalmevioNetworkDisableException e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the server to send an SMS code for the phone number, checked against the typed image
     * code.
     */
    private void getVerifyCode(String account,String code)
    {
        dialog.show();
        NetworkFactory work = OkhttpFactory.getInstance();
        SuccessfulCallback successfulCallback = new SuccessfulCallback() {
            @Override
            public void success(String content) {
                if (content != null) {
                    checkVersion(content);
                    if (!IsNullOrEmpty.isEmpty(content)) {
                        dialog.dismiss();
                        JSONObject jphone = null;
                        try {
                            jphone = new JSONObject(content);
                            if (jphone.optInt("code") == 0) {
                                // Only a code-0 reply unlocks SMS entry and starts the 60-second
                                // resend countdown. Other codes leave the field disabled.
                                etCode.setEnabled(true);
                                timer.start();
                                Toast.makeText(WaspLoginActivity.this, getString(R.string.new_login_send_very_code_success), Toast.LENGTH_SHORT).show();
                            } else {
                                JsonPaser.CodeException(WaspLoginActivity.this, content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            NetTool.showExceptionDialog(WaspLoginActivity.this, e.getMessage());
                        }
                    } else {
                        Toast.makeText(WaspLoginActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void success(InputStream inputStream, long l) {
            }
        };
        FailCallback failCallback = new FailCallback() {
            @Override
            public void fail(String s) {
                dialog.dismiss();
            }
        };
        try {
            HashMap<String, String> param=new HashMap<String,String>();
            param.put("tel",account);
            param.put("code",code);
            // Sends tel and code, the same keys that Login uses, without sms.
            work.start(4098, urlManager.getVerifyCode(), param,
                    successfulCallback, failCallback);
            Log.i(TAG, urlManager.getVerifyCode() + "&tel=" + account + "&code=" + code);
        } catch (DalmevioNetworkDisableException e) {
            NetTool.showExceptionDialog(this, e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
        }
    }
}
