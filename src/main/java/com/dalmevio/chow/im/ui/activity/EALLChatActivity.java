/*
 * Runs a one-to-one chat screen that loads the conversation page by page through the controller
 * and shows it in a pull-to-refresh list. It sends text with emoji images, photos, a location or a
 * recorded voice clip. onCreate reads the partner and pending extras from the intent, injects the
 * views and sets up the recorder; Init then wires the emoji pager and listeners and either loads
 * history or sends the message named by show_type. Controller results return through the public
 * callback methods, which read mModel and rebuild the list adapter. The extra fields and bundle
 * ride along with the next outgoing message only, and emptyExtra clears them after each hand-off.
 */
package com.dalmevio.chow.im.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.service.IMMainService;
import com.dalmevio.chow.im.soundrecorder.ChowRecorder;
import com.dalmevio.chow.im.soundrecorder.ChowRecorderService;
import com.dalmevio.chow.im.soundrecorder.ChowRemainingTimeCalculator;
import com.dalmevio.chow.im.ui.adapter.MainChatAdapter;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.IMTagClass;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.utils.IMUtils;
import com.dalmevio.chow.im.utils.KFExpressions;
import com.dalmevio.chow.im.utils.KFFileUtils;
import com.dalmevio.chow.im.utils.KFImageUtils;
import com.dalmevio.chow.im.utils.KFPullToRefreshListView;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.control.ChatControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.ServiceUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.ViewVisibilityTool;
import com.dalmevio.chow.views.MarqueeButton;
import com.manuelpeinado.fadingactionbar.FadingActionBarHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is also the click listener, the touch listener and the recorder state listener for
 * its own widgets. The recorder callbacks and onCompletion have empty bodies, so recording state
 * is tracked through RecorderReceiver and the gesture code in onTouchEvent instead.
 */
public class EALLChatActivity extends BaseActivity<ChatControl> implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, ChowRecorder.OnStateChangedListener, View.OnTouchListener {

    /**
     * This bit rate is given to the remaining-time calculator when an AMR recording starts, and
     * again when onResume finds an AMR recording already running.
     */
    private static final int BITRATE_AMR = 16384;
    /**
     * These origin codes go to blackListFilter with a bundle and come back to blackCallContinue,
     * whose switch decides what deferred action to finish. FROM_CALL replays a click by its view
     * id, and FROM_VOICE_MESSAGE uploads a saved clip.
     */
    private static final int FROM_CALL = 161;
    private static final int FROM_TEXT_MESSAGE = 162;
    private static final int FROM_VOICE_MESSAGE = 163;
    private static final int FROM_PLUS = 164;
    /**
     * Milliseconds between amplitude polls while recording. mPollTask re-posts itself with this
     * delay until stop removes it.
     */
    private static final int POLL_INTERVAL = 300;


    /**
     * Request codes for startActivityForResult, matched in onActivityResult. takePhoto passes the
     * literal 1 and doPhoto tests requestCode == 1; both equal SELECT_PIC_BY_TACK_PHOTO.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    public static final int SEND_LOCATION = 3;

    /**
     * State of the press-to-speak gesture. While it is 1, onTouchEvent waits for ACTION_DOWN to
     * start a recording; while it is 2, it waits for ACTION_UP to finish it. A second down cannot
     * start a second recording.
     */
    private int flag = 1;
    /**
     * Set to 1 by onNewIntent when the new intent carries a true boolean under "extra".
     */
    private int jumpTag = 0;
    /**
     * True only until the first history page is shown. initValue reads it once to pick
     * stack-from-bottom and a delayed scroll, then clears it.
     */
    private boolean firstIn = false;
    /**
     * Set while the too-short hint is shown, so the delayed switch from the loading hint to the
     * recording hint does not cover it. It is cleared when that hint is hidden 500 ms later.
     */
    private boolean voiceIsTooShort = false;

    /**
     * Rebuilt by newMessageReceiver from each incoming body that parses as JSON.
     */
    private EALLMessageParser parser;
    /**
     * Created in initViews and released in onDestroy. onStop stops it if it is playing.
     */
    private MediaPlayer mMediaPlayer;
    @InjectView(R.id.face_detail)
    LinearLayout faceDetail;
    @InjectView(R.id.face_viewpager)
    ViewPager face_viewpager;
    @InjectView(R.id.page0_select)
    ImageView mPage0Select;
    @InjectView(R.id.page1_select)
    ImageView mPage1Select;
    @InjectView(R.id.page2_select)
    ImageView mPage2Select;
    private MainChatAdapter mainChatAdapter;
    /**
     * The three emoji pages, in page order. The pager adapter adds and removes these same GridView
     * objects, so each page view is reused and never recreated.
     */
    private ArrayList<GridView> grids;
    private GridView gView1;
    private GridView gView2;
    private GridView gView3;
    /**
     * Image resources and their text names for the three emoji pages, copied from KFExpressions in
     * initViews. Index i of each image array pairs with index i of its name array, and each page
     * reads the first 21 entries.
     */
    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    private int[] expressionImages2;
    private String[] expressionImageNames2;
    /**
     * target is the partner's id and me is the current IM account. extra, extra_uid and extra_hid
     * accompany only the next outgoing message.
     */
    private String target, me, meImage, toImage, extra, extra_uid, extra_hid, picPath;
    /**
     * Placeholder shown until onCreateOptionsMenu reads the partner's nickname; title then becomes
     * the nickname, a space and the company.
     */
    private String nickname = "未知用户";
    private String title = "未知用户";

    /**
     * Optional bundle from the intent. Its agent ids are read once in configIntentData, and the
     * bundle itself is sent with outgoing messages until emptyExtra sets it to null.
     */
    private Bundle bundle;
    private String host;
    private String agent_id;
    private String agent_uid;
    /**
     * Path of the photo most recently taken or picked, which onActivityResult passes to
     * UploadImage.
     */
    private String theLarge;

    @InjectView(R.id.send_message_btn)
    ImageView mSendMessageBtn;
    @InjectView(R.id.plus_btn)
    ImageView mPlusBtn;
    @InjectView(R.id.choose_face_btn)
    ImageView mChooseFaceBtn;
    @InjectView(R.id.switch_voice_keyboard_btn)
    ImageView mSwitchVoiceKeyboardBtn;
    @InjectView(R.id.message_content_edittext)
    EditText mMessageContentEdittext;
    @InjectView(R.id.press_to_speak_btn)
    TextView mPressToSpeakBtn;
    @InjectView(R.id.input_bottom)
    FrameLayout mInputBottom;
    @InjectView(R.id.bottom_bar_linearlayout)
    LinearLayout mBottomBarLinearlayout;
    @InjectView(R.id.input_relativelayout)
    RelativeLayout mInputRelativelayout;
    @InjectView(R.id.inputbar_bottom_line_layout)
    LinearLayout mInputbarBottomLineLayout;
    @InjectView(R.id.viewpager_indicator)
    LinearLayout mViewpagerIndicator;
    @InjectView(R.id.tv_pick_photo)
    TextView mTvPickPhoto;
    @InjectView(R.id.tv_take_photo)
    TextView mTvTakePhoto;
    @InjectView(R.id.tv_pick_location)
    TextView mTvPickLocation;
    @InjectView(R.id.tv_pick_location_fake)
    TextView mTvPickLocationFake;
    @InjectView(R.id.ll_plus_select)
    LinearLayout mLlPlusSelect;
    @InjectView(R.id.ll_plus_detail)
    LinearLayout mLlPlusDetail;
    @InjectView(R.id.bottom_bar_relativelayout)
    RelativeLayout mBottomBarRelativelayout;
    @InjectView(R.id.listview)
    KFPullToRefreshListView mListview;
    @InjectView(R.id.volume)
    ImageView mVolume;
    @InjectView(R.id.voice_record_cancel_up_textview)
    TextView mVoiceRecordCancelUpTextview;
    @InjectView(R.id.voice_record_cancel_textview)
    TextView mVoiceRecordCancelTextview;
    @InjectView(R.id.voice_record_layout)
    LinearLayout mVoiceRecordLayout;
    @InjectView(R.id.voice_rcd_hint_rcding)
    LinearLayout mVoiceRcdHintRcding;
    @InjectView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @InjectView(R.id.voice_rcd_hint_loading)
    LinearLayout mVoiceRcdHintLoading;
    @InjectView(R.id.voice_rcd_hint_tooshort)
    LinearLayout mVoiceRcdHintTooshort;
    @InjectView(R.id.voice_rcd_hint_toolong)
    LinearLayout mVoiceRcdHintToolong;
    @InjectView(R.id.rcChat_popup)
    LinearLayout mRcChatPopup;
    @InjectView(R.id.show_image_temp)
    ImageView mShowImageTemp;
    @InjectView(R.id.chat_activity_cover)
    LinearLayout mChatActivityCover;
    @InjectView(R.id.chat_name)
    MarqueeButton mChatName;
    @InjectView(R.id.back)
    ImageView mBack;
    @InjectView(R.id.im_talk)
    ImageView mTalk;


    /**
     * Messages currently shown. callBackGetSingleChatEntity replaces the list with a fresh page
     * and callBackGetPullChatEntity appends to it; it is sorted before each adapter rebuild.
     */
    private List<EALLChatEntity> mDataArrays = new ArrayList<>();
    private UserEntity userEntity;

    /**
     * True while the bottom bar is in voice mode with press-to-speak shown. onTouchEvent handles
     * recording gestures only while this is true.
     */
    private boolean btn_voice = false;
    /**
     * Set while the finger is above the press-to-speak button. updateDisplay then stops changing
     * the volume icon, so the cancel icon stays visible.
     */
    private boolean showCancelArrow = false;
    private String showType;
    private HouseDetailEntity houseDetailEntity;
    private TextEntity mTextEntity;
    private int isBlocked;
    /**
     * Wall-clock times of the finger going down and coming up. Their difference in whole seconds
     * becomes recordedVoiceLength, the clip length sent with the upload.
     */
    private long startRecordingTimestamp;
    private long endRecordingTimestamp;
    private int recordedVoiceLength;
    private String voiceName;
    /**
     * Offset and page size passed to getSingleChatEntity. A new or reloaded conversation starts at
     * offset 0, and each pull-to-refresh adds mStep first. The third pull therefore asks for 10
     * messages starting at offset 30.
     */
    private int mFromIndex;
    private int mStep = 10;

    View anchorView;
    View popView;
    /**
     * Options popup, created lazily by initChatOption and reused afterwards. Clicks on its report
     * entry come back to onClick.
     */
    private PopupWindow pop;
    private TextView tvReport;

    /**
     * Runs the amplitude poll and the delayed hint changes on the UI thread. stop removes the poll
     * and sleep tasks from it.
     */
    private Handler mHandler = new Handler();
    private Handler handler = new Handler();

    /**
     * A reusable delete-key press. The emoji delete cell sends it to the edit text so the edit
     * text deletes as if the hardware delete key were pressed.
     */
    final KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);

    /**
     * Set by doPhoto to the URI it is about to query.
     */
    private Uri photoUri = null;

    /**
     * Output type for recording. Every path here sets it back to AUDIO_AMR, and startRecording
     * throws for any other value.
     */
    private String mRequestedType = AUDIO_AMR;
    private ChowRecorder mRecorder;
    /**
     * Set in onPauseRecorder and read on the next onResume, which resets the recorder if the
     * requested type changed in between.
     */
    private boolean mCanRequestChanged = false;
    /**
     * Set when recording cannot start because storage is missing or full. It is saved and restored
     * with the recorder state, and any media mount event clears it.
     */
    private boolean mSampleInterrupted = false;
    /**
     * True when the last new intent asked for the AMR type. It makes onNewIntent reset the
     * recorder and onPauseRecorder stop it.
     */
    private boolean mShowFinishButton = false;
    private String mErrorUiMessage = null;
    /**
     * Byte limit read from MediaStore's EXTRA_MAX_BYTES, or -1 for none. It is passed to the
     * recorder and the time calculator, and any limit makes onPauseRecorder stop recording.
     */
    private long mMaxFileSize = -1;
    /**
     * Registered once from onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mSDCardMountEventReceiver = null;
    /**
     * A compile-time constant, so the field initialiser of mRequestedType above can already use
     * it.
     */
    final private static String AUDIO_AMR = "audio/amr";
    private ChowRemainingTimeCalculator mRemainingTimeCalculator;
    /**
     * Registered in onResumeRecorder and unregistered in onPauseRecorder. It copies the recorder
     * service's broadcast state or error into mRecorder.
     */
    private RecorderReceiver mReceiver;


    /**
     * Stops recording when run. stop removes any pending copy of this task before stopping the
     * recorder.
     */
    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };

    /**
     * Reads the recorder's amplitude, updates the volume icon and re-posts itself every
     * POLL_INTERVAL ms. It keeps running until stop removes it, so every path that ends a
     * recording goes through stop.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mRecorder.getAmplitude();
            updateDisplay(amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    /**
     * Shared by the one-shot message sounds. Each MediaPlayer releases itself when its sound
     * finishes, because the activity keeps no reference to those players.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    private int getlayoutId() {
        return R.layout.activity_eallchat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come first, because target and me, used on the next line and throughout the
        // activity, are set here from the intent.
        configIntentData();
        ChowDBManager.clearConversationCount(target, me);
        super.onCreate(savedInstanceState);


        // The fading action bar is set up and then hidden. The layout's own chat_name and back
        // views act as the title bar.
        FadingActionBarHelper helper = (FadingActionBarHelper) new FadingActionBarHelper()
                .actionBarBackground(R.drawable.actionbar_bg);
        helper.initActionBar(this);

        getSupportActionBar().hide();
        setContentView(getlayoutId());
        ButterKnife.inject(this);

        // The call button is hidden for one hard-coded partner id. This runs after
        // ButterKnife.inject because mTalk is null before it.
        if (userEntity.getTarget().equals("fumeilai")) {
            mTalk.setVisibility(View.GONE);
        }
        mRecorder = new ChowRecorder(this);
        mRecorder.setOnStateChangedListener(this);

        mReceiver = new RecorderReceiver();

        mRemainingTimeCalculator = new ChowRemainingTimeCalculator();

        registerExternalStorageListener();
        // Restores the recorder state saved by onSaveInstanceState. That bundle exists only when a
        // sample of nonzero length had been recorded.
        if (savedInstanceState != null) {
            Bundle recorderState = savedInstanceState.getBundle("recorder_state");
            if (recorderState != null) {
                mRecorder.restoreState(recorderState);
                mSampleInterrupted = recorderState.getBoolean("sample_interrupted", false);
                mMaxFileSize = recorderState.getLong("max_file_size", -1);
            }
        }

        // The hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (mShowFinishButton) {
            mRecorder.reset();
        }

        Init();

    }

    /**
     * Reads the conversation from the intent. The user_entity extra is required and is saved to
     * the local database, then target, image and host come from it and me comes from the stored IM
     * account. The agent ids come from the optional bundle. When both are empty, agent_uid falls
     * back to the partner's id.
     */
    private void configIntentData() {
        Intent intent = getIntent();
        mFromIndex = 0;
        firstIn = true;
        userEntity = (UserEntity) intent.getSerializableExtra("user_entity");
        userEntity.saveOrUpdate();
        extra = intent.getStringExtra("extra");
        extra_uid = intent.getStringExtra("extra_uid");
        extra_hid = intent.getStringExtra("extra_hid");
        target = userEntity.getTarget();
        toImage = userEntity.getImg();
        me = ((AccountSharePreference) getSharePrefence(AccountSharePreference.class)).IMCurrentAccount();
        host = userEntity.getHost();
        bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            agent_id = bundle.getString("agent_id");
            agent_uid = bundle.getString("agent_uid");
        }
        if (TextUtils.isEmpty(agent_id) && TextUtils.isEmpty(agent_uid)) {
            agent_uid = target;
        }
        configHouseIntent(intent);
    }

    /**
     * show_type decides in getDataFromServerOrDB whether the screen opens by loading history or by
     * sending the textEntity or houseDetailEntity read here.
     */
    private void configHouseIntent(Intent intent) {
        showType = intent.getStringExtra("show_type");
        houseDetailEntity = (HouseDetailEntity) intent.getSerializableExtra("houseDetailEntity");
        mTextEntity = (TextEntity) intent.getSerializableExtra("textEntity");
    }

    /**
     * initViews must come before initViewPager, because the pager reads the emoji arrays that
     * initViews fills.
     */
    public void Init() {
        initViews();
        initViewPager();
        initListener();
        getDataFromServerOrDB();
    }

    /**
     * With no show_type, the first page (offset 0, mStep messages) is requested. Otherwise the
     * given text or house card is sent at once, with empty strings for the three extras and the
     * intent's bundle. A show_type that matches neither constant does nothing.
     */
    private void getDataFromServerOrDB() {
        if (IsNullOrEmpty.isEmpty(showType)) {
            mControl.getSingleChatEntity(target, me, mFromIndex, mStep);
        } else if (showType.equals(EALLParameters.CHAT_SHOW_TEXT)) {
            String tex = mTextEntity.getText();
            mControl.sendSingleTextMessage(this, tex, target, "", "", "", host, bundle
                    , mTextEntity.getAlter_info());
        } else if (showType.equals(EALLParameters.CHAT_SHOW_HOUSE)) {
            mControl.sendSingleHouseTypeMessage(this, target, "", "", "", host, houseDetailEntity, bundle);

        }
    }

    /**
     * Rebuilds the adapter from the sorted list and selects the last row. On the first load only,
     * a list of more than 5 messages stacks from the bottom, and the scroll waits 500 ms for the
     * list to lay out. Later loads select the last row immediately.
     */
    private void initValue() {
        Collections.sort(mDataArrays);
        mainChatAdapter = new MainChatAdapter(EALLChatActivity.this, userEntity);
        mainChatAdapter.addALL(mDataArrays);
        mListview.setAdapter(mainChatAdapter);
        if (firstIn) {
            firstIn = false;
            if (mDataArrays.size() > 5) {
                mListview.setStackFromBottom(true);
            } else {
                mListview.setStackFromBottom(false);
            }
            mListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListview.setSelection(mListview.getCount() - 1);

                }
            }, 500);

        } else {
            mListview.setSelection(mListview.getCount() - 1);
        }
    }

    /**
     * Used after a pull has appended older messages. The selection is the row count minus
     * mFromIndex, clamped at 0: with 25 rows and mFromIndex 20, row 5 is selected; once mFromIndex
     * reaches the count, row 0 is selected.
     */
    private void pullValue() {
        Collections.sort(mDataArrays);
        mainChatAdapter = new MainChatAdapter(EALLChatActivity.this, userEntity);
        mainChatAdapter.addALL(mDataArrays);
        mListview.setAdapter(mainChatAdapter);
        mListview.setSelection(mListview.getCount() - mFromIndex > 0 ? mListview.getCount() - mFromIndex : 0);
    }

    /**
     * Also sets the title text. For the hard-coded partner id it shows a fixed team name and, when
     * no user name is stored, adds the menu holding the login entry. For any other partner it
     * shows the nickname and company.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (userEntity != null) {
            if ("fumeilai".equals(userEntity.getTarget())) {
                mChatName.setText("示例支持团队");
                String user_name = ((AccountSharePreference) getSharePrefence(AccountSharePreference.class))
                        .user_name();
                if (user_name == null || "".equals(user_name)) {
                    getMenuInflater().inflate(R.menu.offical, menu);
                }
            } else {
                nickname = userEntity.getNickname();
                title = nickname + " " + userEntity.getCompany();
                mChatName.setText(title);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * login_register is the login entry added in onCreateOptionsMenu. It opens the login screen
     * and consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bIntercept;
        switch (item.getItemId()) {
            case R.id.login_register:
                launchLoginPop();
                bIntercept = true;
                break;
            default:
                bIntercept = super.onOptionsItemSelected(item);
                break;
        }
        return bIntercept;
    }

    @Override
    public void launchLoginPop() {
        NavigateManager.goToLoginActivity(this, -1);
    }


    /**
     * Handles message-received broadcasts, and requires an "entity" extra. The body must parse as
     * a JSON object, otherwise nothing happens. A message addressed to the current account, or to
     * the conversation currently open, reloads the first page; only the second case also plays the
     * incoming sound.
     */
    private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EALLChatEntity comingEntity = (EALLChatEntity) intent
                    .getSerializableExtra("entity");
            String comingTarget = comingEntity.getTarget();
            String body = intent.getStringExtra("body");
            // parseObject throws JSONException for a body that is not JSON, which leaves isJson
            // false. The parsed object itself is not used.
            boolean isJson = false;
            try {
                JSONObject json = JSONObject.parseObject(body);
                isJson = true;
            } catch (JSONException jex) {
                isJson = false;

                Log.d("tag", jex.getMessage());
            }
            if (isJson) {
                parser = new EALLMessageParser(body);
                if (me.equals(comingTarget)) {
                    if (comingTarget.equals(me)) {
                        // Resetting the offset to 0 drops older pages loaded by pulls; the
                        // callback replaces the list with the newest page.
                        mFromIndex = 0;
                        mControl.getSingleChatEntity(target, me, mFromIndex, mStep);

                    }
                } else if (IMTagClass.currentID.equals(comingTarget)) {
                    mFromIndex = 0;
                    mControl.getSingleChatEntity(target, me, mFromIndex, mStep);
                    try {
                        // A fresh player is created for each sound and released by
                        // releaseOnCompletion. A failure to create or start it is only logged.
                        MediaPlayer messageMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.iphone_r);
                        messageMediaPlayer.setOnCompletionListener(releaseOnCompletion);
                        messageMediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }

        }
    };


    /**
     * The receiver's lifetime is onStart to onStop, so incoming messages are handled while the
     * screen is visible even if it is paused.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(
                "com.dalmevio.chow.action.MESSAGE_RECEIVED");
        registerReceiver(newMessageReceiver, intentFilter);

    }


    /**
     * Marks this conversation as the open one. newMessageReceiver compares incoming targets
     * against this value, and onPause clears it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IMTagClass.currentID = target;
        IMTagClass.currentView = "";
        onResumeRecorder();
    }

    /**
     * Brings the local recorder in line with the recording service. It resets when the requested
     * type changed while paused or when syncing fails, keeps a running recording only if its file
     * ends in .amr, and drops an idle sample whose file no longer exists. It then listens for
     * service broadcasts and, if the service is recording, sends it action_type 4.
     */
    private void onResumeRecorder() {
        if (mCanRequestChanged) {
            if (!TextUtils.equals(AUDIO_AMR, mRequestedType)) {
                mRecorder.reset();
                mRequestedType = AUDIO_AMR;
            }
        }
        mCanRequestChanged = false;
        if (!mRecorder.syncStateWithService()) {
            mRecorder.reset();
        }
        // state 1 means the recorder is recording
        if (mRecorder.state() == 1) {
            String preExtension = ".amr";
            if (mRecorder.sampleFile().getName().endsWith(preExtension)) {
                if (AUDIO_AMR.equals(mRequestedType)) {
                    mRemainingTimeCalculator.setBitRate(BITRATE_AMR);
                }
            } else {
                mRecorder.reset();
            }
        } else {
            File file = mRecorder.sampleFile();
            // A null sample file means nothing was recorded, so no reset is needed.
            if (file != null && !file.exists()) {
                mRecorder.reset();
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.soundrecorder.broadcast");
        registerReceiver(mReceiver, filter);

        if (ChowRecorderService.isRecording()) {
            Intent intent = new Intent(EALLChatActivity.this, ChowRecorderService.class);
            intent.putExtra("action_type", 4);
            startService(ServiceUtil.createExplicitFromImplicitIntent(EALLChatActivity.this, intent));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        IMTagClass.currentID = "";
        onPauseRecorder();

    }

    /**
     * Stops the recorder in every case except one: it is recording, no AMR intent asked for it and
     * there is no size limit. An ordinary in-progress recording therefore keeps running. It also
     * cancels a notification by a fixed id, unregisters the service receiver registered in
     * onResume, and sends a recording service action_type 3.
     */
    private void onPauseRecorder() {
        if (mRecorder.state() != 1 || mShowFinishButton
                || mMaxFileSize != -1) {
            mRecorder.stop();
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.cancel(62343234);
        }

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Lets the next onResume check whether the requested type changed.
        mCanRequestChanged = true;

        if (ChowRecorderService.isRecording()) {
            Intent intent = new Intent(EALLChatActivity.this, ChowRecorderService.class);
            intent.putExtra("action_type", 3);
            startService(ServiceUtil.createExplicitFromImplicitIntent(EALLChatActivity.this, intent));
        }

    }

    /**
     * If a clip is playing, stops it and the adapter's sensor listener. Exceptions from a player
     * in a bad state are ignored. Unregistering the message receiver here pairs with onStart.
     */
    @Override
    protected void onStop() {
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mainChatAdapter.unregisterMySensorListener();
                }
            } catch (Exception e) {
            }
        }
        unregisterReceiver(newMessageReceiver);
        super.onStop();
    }

    /**
     * Releases the voice player and the storage receiver, nulling both so a second call skips
     * them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSDCardMountEventReceiver != null) {
            unregisterReceiver(mSDCardMountEventReceiver);
            mSDCardMountEventReceiver = null;
        }
    }

    /**
     * A true boolean "extra" only sets jumpTag. Otherwise the intent's MIME type is read again,
     * and the recorder resets when the new intent asks for AMR, or when the previous one did and
     * this one does not.
     */
    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        if (i.getBooleanExtra("extra", false)) {
            jumpTag = 1;
        } else {
            boolean oldShow = mShowFinishButton;
            initInternalState(i);
            if (mShowFinishButton || oldShow != mShowFinishButton) {
                mRecorder.reset();
            }
        }
    }


    /**
     * A null intent or null type keeps the defaults. The type audio/amr turns on
     * mShowFinishButton. Any other type cancels the activity and finishes it without reading the
     * size limit. EXTRA_MAX_BYTES defaults to -1, meaning no limit.
     */
    private void initInternalState(Intent i) {
        mRequestedType = AUDIO_AMR;
        mShowFinishButton = false;
        if (i != null) {
            String s = i.getType();
            if (AUDIO_AMR.equals(s)) {
                mRequestedType = s;
                mShowFinishButton = true;
            } else if (s != null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            mMaxFileSize = i.getLongExtra(
                    MediaStore.Audio.Media.EXTRA_MAX_BYTES, -1);
        }
        mRequestedType = AUDIO_AMR;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Saves nothing when the sample length is 0. The recorder's own state is saved only when it is
     * not recording, but the interrupted flag and size limit are always written, so onCreate can
     * restore them even after a mid-recording save.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRecorder.sampleLength() == 0) {
            return;
        }
        Bundle recorderState = new Bundle();

        if (mRecorder.state() != 1) {
            mRecorder.saveState(recorderState);
        }
        recorderState.putBoolean("sample_interrupted", mSampleInterrupted);
        recorderState.putLong("max_file_size", mMaxFileSize);

        outState.putBundle("recorder_state", recorderState);
    }


    /**
     * Sends a pause command broadcast so music players that listen for it pause before the
     * microphone opens.
     */
    private void stopAudioPlayback() {
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        sendBroadcast(i);
    }

    /**
     * Refuses to record without mounted external storage or free space; in those cases it sets
     * mSampleInterrupted and shows a toast. Otherwise it pauses music, sets the AMR bit rate and
     * starts recording to voiceName plus ".amr". isHighQuality is fixed to false, so narrow-band
     * AMR is always chosen. With a size limit, the calculator also gets the sample file to measure
     * against.
     */
    private void startRecording(String voiceName) {
        mRemainingTimeCalculator.reset();
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            mSampleInterrupted = true;
            mErrorUiMessage = getResources().getString(
                    R.string.insert_sd_card);
            IMMainService.displayToast(mErrorUiMessage, null, false);
        } else if (!mRemainingTimeCalculator.diskSpaceAvailable()) {
            mSampleInterrupted = true;
            mErrorUiMessage = getResources().getString(
                    R.string.storage_is_full);
            IMMainService.displayToast(mErrorUiMessage, null, false);

        } else {
            stopAudioPlayback();

            if (AUDIO_AMR.equals(mRequestedType)) {
                mRemainingTimeCalculator.setBitRate(BITRATE_AMR);
            } else {
                throw new IllegalArgumentException("Invalid output file type requested");
            }

            boolean isHighQuality = false;
            int outputfileformat = isHighQuality ?
                    MediaRecorder.OutputFormat.AMR_WB : MediaRecorder.OutputFormat.AMR_NB;

            mRecorder.startRecording(outputfileformat, voiceName, ".amr",
                    isHighQuality, mMaxFileSize);
            if (mMaxFileSize != -1) {
                mRemainingTimeCalculator.setFileSizeLimit(
                        mRecorder.sampleFile(), mMaxFileSize);
            }
        }
    }


    /**
     * Builds the three emoji grids. Only the first gets its adapter and click handler here; the
     * other two are filled when GuidePageChangeListener sees pages 1 and 2 selected.
     */
    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        grids = new ArrayList<GridView>();
        gView1 = (GridView) inflater.inflate(R.layout.gridview_face, null);


        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        // Each page has 21 cells: positions 0 to 19 are emoji and position 20 is delete. Each
        // image array therefore needs at least 21 entries.
        for (int i = 0; i < 21; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", expressionImages[i]);
            listItems.add(listItem);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
                R.layout.griditem_face, new String[]{"image"},
                new int[]{R.id.image});
        gView1.setAdapter(simpleAdapter);
        gView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // the last cell works as a delete key
                if (position != 20) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            expressionImages[position % expressionImages.length]);
                    ImageSpan imageSpan = new ImageSpan(EALLChatActivity.this, bitmap);
                    // The inserted text is the name without its first and last character, and the
                    // ImageSpan covers all of it. A 6-character name inserts 4 characters that are
                    // drawn as one image.
                    SpannableString spannableString = new SpannableString(expressionImageNames[position].substring(1, expressionImageNames[position].length() - 1));
                    spannableString.setSpan(imageSpan, 0, expressionImageNames[position].length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMessageContentEdittext.append(spannableString);
                } else {
                    mMessageContentEdittext.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                }

            }
        });

        gView2 = (GridView) inflater.inflate(R.layout.gridview_face, null);
        gView3 = (GridView) inflater.inflate(R.layout.gridview_face, null);
        grids.add(gView1);
        grids.add(gView2);
        grids.add(gView3);
        // isViewFromObject can compare by identity because instantiateItem returns the page view
        // itself as its key.
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return grids.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(grids.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(grids.get(position));
                return grids.get(position);
            }

        };

        face_viewpager.setAdapter(mPagerAdapter);
        face_viewpager.setOnPageChangeListener(new GuidePageChangeListener());

    }

    /**
     * Inflates the popup once and toggles it on each call. The BitmapDrawable background together
     * with outside-touchable and focusable lets a tap outside, or Back, dismiss it.
     */
    private void initChatOption() {
        if (popView == null || pop == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.chat_option, null);
            tvReport = (TextView) popView.findViewById(R.id.report_item);

            tvReport.setOnClickListener(this);
            int w = ViewGroup.LayoutParams.WRAP_CONTENT;
            int h = ViewGroup.LayoutParams.WRAP_CONTENT;
            pop = new PopupWindow(popView, w, h);

            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
        }
        if (pop.isShowing()) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(anchorView);
        }
    }

    /**
     * Dispatches the bar buttons, the plus-panel entries and the popup item. extra_bundle stores
     * the view id in the form that blackCallContinue reads for FROM_CALL.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Bundle extra_bundle = new Bundle();
        extra_bundle.putInt("viewId", viewId);

        switch (viewId) {
            case R.id.chat_name:
                initChatOption();
                break;
            case R.id.send_message_btn:
                onEvent(this, "click_remind_im_send_to_eall");
                sendMessage();
                break;
            case R.id.plus_btn:
                clickPlus();
                break;
            case R.id.switch_voice_keyboard_btn:
                switchVoice();
                break;
            case R.id.choose_face_btn:
                clickFace();
                break;
            case R.id.tv_pick_photo:
                onEvent(this, "click_remind_im_info_send_existing_photo");
                pickPhoto();
                break;
            case R.id.tv_take_photo:
                onEvent(this, "click_remind_im_info_send_new_photo");
                takePhoto();
                break;
            case R.id.tv_pick_location:
                sendLocation();
                break;
            case R.id.im_talk:
                onEvent(this, "click_im_agent_phone");
                // The hard-coded partner is called on a fixed number; any other partner is called
                // on their stored phone number.
                if (!"fumeilai".equals(target)) {
                    call(userEntity.getUser_tel());
                } else {
                    call("4000000000");
                }
                break;
            // Opens the report screen for this partner and closes the popup. pop is already set
            // here, because this item exists only inside it.
            case R.id.report_item:
                NavigateManager.gotoReport(this, target, userEntity.getNickname());
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                break;
        }
    }

    /**
     * Finishes an action that blackListFilter deferred. FROM_CALL replays the click stored as
     * viewId, with im_talk dialling the fixed number. FROM_VOICE_MESSAGE uploads the clip
     * described by the bundle built in onTouchEvent, passing the field bundle, then clears the
     * pending extras. Any other origin does nothing.
     */
    @Override
    public void blackCallContinue(String agent_uid, int from, Bundle extract) {
        switch (from) {
            case FROM_CALL:
                int viewId = extract.getInt("viewId", 0);
                switch (viewId) {
                    case R.id.send_message_btn:
                        sendMessage();
                        break;
                    case R.id.tv_pick_photo:
                        pickPhoto();
                        break;
                    case R.id.tv_take_photo:
                        takePhoto();
                        break;
                    case R.id.tv_pick_location:
                        sendLocation();
                        break;
                    case R.id.im_talk:
                        call("4000000000");
                        break;
                }
                break;

            case FROM_VOICE_MESSAGE:
                mControl.UploadAudio(this, target,
                        extract.getString("path"),
                        extract.getInt("length"), extract.getString("extra"),
                        extract.getString("extra_uid"), extract.getString("extra_hid"),
                        host, bundle);
                emptyExtra();
                break;
        }

    }

    /**
     * Shows a warning dialog and places the call only from its confirm button; a null number does
     * nothing. The CALL action dials directly without showing the dialer and needs the call-phone
     * permission.
     */
    private void call(final String telephone) {
        TipDialog.onWarningDialog(EALLChatActivity.this,
                getString(R.string.new_login_now_call_up_title),
                getString(R.string.new_login_phone_tip_title_now_register),
                getString(R.string.new_login_now_call_up),
                new TipDialog.SureListener() {

                    @Override
                    public void onClick(View v) {
                        if (telephone != null) {
                            Intent phoneIntent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:" + telephone));
                            startActivity(phoneIntent);
                        }
                    }
                });
    }

    /**
     * Toggles between keyboard and voice mode. Leaving voice mode shows the text row and raises
     * the keyboard after 200 ms. Entering it hides the keyboard and the emoji panel, clears the
     * draft and shows press-to-speak. Either way the plus panel, emoji indicator and bottom line
     * are hidden.
     */
    private void switchVoice() {
        if (btn_voice) {
            mInputBottom.setVisibility(View.VISIBLE);
            mMessageContentEdittext.setFocusableInTouchMode(true);
            mMessageContentEdittext.requestFocus();
            mPressToSpeakBtn.setVisibility(View.GONE);
            mChooseFaceBtn.setImageResource(R.drawable.selector_face);
            btn_voice = false;

            mSwitchVoiceKeyboardBtn.setImageResource(R.drawable.selector_message_voice);
            // Waits 200 ms after the focus request before toggling the keyboard. The task cancels
            // its own timer so the timer thread ends after this one run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    showSysSoftKeybord(true);
                }
            }, 200);
        } else {
            showSysSoftKeybord(false);
            if (face_viewpager.isShown()) {
                faceDetail.setVisibility(View.GONE);
            }
            mMessageContentEdittext.setFocusableInTouchMode(true);
            mMessageContentEdittext.requestFocus();
            // Clearing the draft fires the TextWatcher, which swaps send for plus before the next
            // lines hide send.
            mMessageContentEdittext.setText("");
            mInputBottom.setVisibility(View.INVISIBLE);
            mSendMessageBtn.setVisibility(View.GONE);
            mPressToSpeakBtn.setVisibility(View.VISIBLE);
            mSwitchVoiceKeyboardBtn.setImageResource(R.drawable.im_keyboard);
            btn_voice = true;
        }
        mPlusBtn.setVisibility(View.VISIBLE);
        mLlPlusSelect.setVisibility(View.GONE);
        mViewpagerIndicator.setVisibility(View.GONE);
        mInputbarBottomLineLayout.setVisibility(View.GONE);

    }

    /**
     * Unless the window's soft input mode equals the always-visible state, the plus panel toggles.
     * When closed it opens with the keyboard hidden; when open it closes and the keyboard returns
     * after 200 ms. In the always-visible mode it always opens. Opening also hides the emoji panel
     * and press-to-speak and leaves voice mode.
     */
    private void clickPlus() {
        mInputBottom.setVisibility(View.VISIBLE);
        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            if (mLlPlusSelect.getVisibility() == View.GONE) {
                showSysSoftKeybord(false);
                mPressToSpeakBtn.setVisibility(View.GONE);
                mInputbarBottomLineLayout.setVisibility(View.VISIBLE);
                mSwitchVoiceKeyboardBtn.setImageResource(R.drawable.im_audio);
                faceDetail.setVisibility(View.GONE);
                face_viewpager.setVisibility(View.GONE);
                mViewpagerIndicator.setVisibility(View.GONE);
                mLlPlusSelect.setVisibility(View.VISIBLE);
                btn_voice = false;
            } else {
                mMessageContentEdittext.requestFocus();
                mLlPlusSelect.setVisibility(View.GONE);
                faceDetail.setVisibility(View.GONE);
                face_viewpager.setVisibility(View.GONE);
                mViewpagerIndicator.setVisibility(View.GONE);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        showSysSoftKeybord(true);
                    }
                }, 200);
                btn_voice = false;
            }
        } else {
            showSysSoftKeybord(false);
            mPressToSpeakBtn.setVisibility(View.GONE);
            mInputbarBottomLineLayout.setVisibility(View.VISIBLE);
            mSwitchVoiceKeyboardBtn.setImageResource(R.drawable.im_audio);
            faceDetail.setVisibility(View.GONE);
            face_viewpager.setVisibility(View.GONE);
            mViewpagerIndicator.setVisibility(View.GONE);
            mLlPlusSelect.setVisibility(View.VISIBLE);
            btn_voice = false;
        }

    }

    /**
     * With neither panel open, or with only the plus panel open, the keyboard is hidden and the
     * emoji panel appears 200 ms later. With the emoji panel open, it closes and the keyboard
     * returns. The first and last branches run the same steps.
     */
    private void clickFace() {
        if (mLlPlusSelect.getVisibility() == View.GONE && faceDetail.getVisibility() == View.GONE
                ) {
            KeyBoardUtil.hideKeyboard(EALLChatActivity.this);
            mLlPlusSelect.setVisibility(View.GONE);
            mMessageContentEdittext.requestFocus();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // The timer fires on its own thread, so the view changes are posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mChooseFaceBtn.setImageResource(R.drawable.selector_keyboard_small);
                            faceDetail.setVisibility(View.VISIBLE);
                            face_viewpager.setVisibility(View.VISIBLE);
                            mViewpagerIndicator.setVisibility(View.VISIBLE);
                            mInputbarBottomLineLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 200);
        } else if (faceDetail.getVisibility() != View.GONE) {
            KeyBoardUtil.showKeyboard(mMessageContentEdittext);
            mChooseFaceBtn.setImageResource(R.drawable.selector_face);
            mLlPlusSelect.setVisibility(View.GONE);
            mMessageContentEdittext.requestFocus();
            faceDetail.setVisibility(View.GONE);
            face_viewpager.setVisibility(View.GONE);
            mViewpagerIndicator.setVisibility(View.GONE);
            mInputbarBottomLineLayout.setVisibility(View.GONE);
        } else {
            KeyBoardUtil.hideKeyboard(EALLChatActivity.this);
            mLlPlusSelect.setVisibility(View.GONE);
            mMessageContentEdittext.requestFocus();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mChooseFaceBtn.setImageResource(R.drawable.selector_keyboard_small);
                            faceDetail.setVisibility(View.VISIBLE);
                            face_viewpager.setVisibility(View.VISIBLE);
                            mViewpagerIndicator.setVisibility(View.VISIBLE);
                            mInputbarBottomLineLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 200);
        }
    }


    /**
     * Handles the press-to-speak gesture at activity level, only in voice mode. A down below and
     * right of the button's top-left corner starts recording and moves flag from 1 to 2; the
     * matching up ends it. Releasing inside mVoiceRecordLayout deletes the clip. Otherwise, under
     * 1 s or over 60 s deletes the file and shows a hint for 500 ms; anything else is uploaded.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (btn_voice) {
            int[] location = new int[2];
            mPressToSpeakBtn.getLocationInWindow(location);
            int btn_rc_Y = location[1];
            int btn_rc_X = location[0];
            int[] del_location = new int[2];
            mVoiceRecordLayout.getLocationInWindow(del_location);
            int del_Y = del_location[1];
            int del_x = del_location[0];
            // Reset on every event and set again below whenever the finger is above the button, so
            // the cancel icon follows each move.
            showCancelArrow = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {

                if (event.getY() > btn_rc_Y && event.getX() > btn_rc_X) {
                    mPressToSpeakBtn.setBackgroundResource(R.drawable.eall_message_pressspeakhl);
                    mPressToSpeakBtn.setText(R.string.release_to_send);
                    mPressToSpeakBtn.setTextColor(Color.WHITE);
                    mRcChatPopup.setVisibility(View.VISIBLE);
                    mVoiceRcdHintLoading.setVisibility(View.VISIBLE);
                    mVoiceRcdHintRcding.setVisibility(View.GONE);
                    mVoiceRcdHintTooshort.setVisibility(View.GONE);
                    // After 300 ms the loading hint becomes the recording hint, unless a too-short
                    // release has already taken over.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (!voiceIsTooShort) {
                                mVoiceRcdHintLoading.setVisibility(View.GONE);
                                mVoiceRcdHintRcding.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 300);
                    startRecordingTimestamp = System.currentTimeMillis();
                    // The clip name joins both ids and a timestamp. Recording, deleting and
                    // uploading all rebuild the file path from this name plus ".amr".
                    voiceName = me + "_to_" + target + "_" + IMUtils.getVoiceTimestamp();
                    start(voiceName);
                    flag = 2;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP && flag == 2) {
                mPressToSpeakBtn.setBackgroundResource(R.drawable.eall_message_pressspeaknormal);
                mPressToSpeakBtn.setText(R.string.press_to_speak);
                mPressToSpeakBtn.setTextColor(getResources().getColor(R.color.speak_color));
                // released over the cancel area: drop the recording
                if (event.getY() >= del_Y
                        && event.getY() <= del_Y + mVoiceRecordLayout.getHeight()
                        && event.getX() >= del_x
                        && event.getX() <= del_x + mVoiceRecordLayout.getWidth()) {
                    mRcChatPopup.setVisibility(View.GONE);
                    stop();
                    flag = 1;
                    File file = new File(
                            KFFileUtils.getVoiceWritePath(voiceName + ".amr"));
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    mVoiceRcdHintRcding.setVisibility(View.GONE);
                    stop();
                    endRecordingTimestamp = System.currentTimeMillis();
                    flag = 1;
                    // Whole seconds, truncated: 1999 ms gives 1 and is kept, 999 ms gives 0 and is
                    // too short.
                    recordedVoiceLength = (int) (endRecordingTimestamp - startRecordingTimestamp) / 1000;

                    if (recordedVoiceLength < 1) {
                        voiceIsTooShort = true;
                        mVoiceRcdHintLoading.setVisibility(View.GONE);
                        mVoiceRcdHintRcding.setVisibility(View.GONE);
                        mVoiceRcdHintTooshort.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                mVoiceRcdHintTooshort.setVisibility(View.GONE);
                                mRcChatPopup.setVisibility(View.GONE);
                                voiceIsTooShort = false;
                            }
                        }, 500);
                        File file = new File(
                                KFFileUtils.getVoiceWritePath(voiceName + ".amr"));
                        if (file.exists()) {
                            file.delete();
                        }
                        // This path returns false without reaching the super call at the end.
                        return false;
                    }
                    // Strictly greater than 60, so a clip of exactly 60 s is sent and a 61 s clip
                    // is dropped.
                    if (recordedVoiceLength > 60) {
                        mVoiceRcdHintLoading.setVisibility(View.GONE);
                        mVoiceRcdHintRcding.setVisibility(View.GONE);
                        mVoiceRcdHintToolong.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                mVoiceRcdHintToolong.setVisibility(View.GONE);
                                mRcChatPopup.setVisibility(View.GONE);
                            }
                        }, 500);
                        File file = new File(
                                KFFileUtils.getVoiceWritePath(voiceName + ".amr"));
                        if (file.exists()) {
                            file.delete();
                        }
                        return false;
                    }

                    mRcChatPopup.setVisibility(View.GONE);
                    // The hard-coded partner's clip is uploaded at once. For anyone else the clip
                    // goes through blackListFilter in a local bundle that shadows the field.
                    // blackCallContinue later uploads it with FROM_VOICE_MESSAGE.
                    if ("fumeilai".equals(target)) {
                        mControl.UploadAudio(this, target,
                                KFFileUtils.getVoiceWritePath(voiceName + ".amr"),
                                recordedVoiceLength, extra, extra_uid, extra_hid, host, bundle);
                        emptyExtra();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("path",
                                KFFileUtils.getVoiceWritePath(voiceName + ".amr"));
                        bundle.putInt("length", recordedVoiceLength);
                        bundle.putString("extra", extra);
                        bundle.putString("extra_uid", extra_uid);
                        bundle.putString("extra_hid", extra_hid);
                        blackListFilter(target, nickname, FROM_VOICE_MESSAGE, bundle);
                    }
                }
            }

            // Runs for every event in voice mode, including moves. Above the button it shows the
            // cancel icon and text; otherwise it shows the microphone icon and the slide-up hint.
            if (event.getY() < btn_rc_Y) {
                showCancelArrow = true;
                AnimationUtils.loadAnimation(this,
                        R.anim.cancel_rc);
                AnimationUtils.loadAnimation(this,
                        R.anim.cancel_rc2);
                mVolume.setImageResource(R.drawable.eall_message_cancel);
                mVoiceRecordCancelTextview.setVisibility(View.VISIBLE);
                mVoiceRecordCancelUpTextview.setVisibility(View.GONE);
                if (event.getY() >= del_Y
                        && event.getY() <= del_Y + mVoiceRecordLayout.getHeight()
                        && event.getX() >= del_x
                        && event.getX() <= del_x + mVoiceRecordLayout.getWidth()) {
                }
            } else {
                mVolume.setImageResource(R.drawable.eall_message_microphone0);
                mVoiceRecordCancelTextview.setVisibility(View.GONE);
                mVoiceRecordCancelUpTextview.setVisibility(View.VISIBLE);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Records under the voiceName field, which onTouchEvent sets just before this call, then
     * schedules the first amplitude poll.
     */
    private void start(String name) {
        startRecording(voiceName);
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);

    }

    /**
     * Removes the pending poll and sleep tasks before stopping, so no queued poll runs after this
     * call. It then resets the recorder and the volume icon.
     */
    private void stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mRecorder.stop();
        mRecorder.reset();
        mVolume.setImageResource(R.drawable.eall_message_microphone0);

    }

    /**
     * The amplitude is truncated to an int. 0, 1 and 2 pick the matching microphone image, and
     * anything else, negatives included, picks the fullest one; 2.9 shows image 2. Nothing changes
     * while the cancel icon is shown.
     */
    private void updateDisplay(double signalEMA) {

        if (!showCancelArrow) {
            switch ((int) signalEMA) {
                case 0:
                    mVolume.setImageResource(R.drawable.eall_message_microphone0);
                    break;
                case 1:
                    mVolume.setImageResource(R.drawable.eall_message_microphone1);
                    break;
                case 2:
                    mVolume.setImageResource(R.drawable.eall_message_microphone2);
                    break;

                default:
                    mVolume.setImageResource(R.drawable.eall_message_microphone3);
                    break;
            }
        }
    }

    /**
     * true toggles the soft keyboard instead of forcing it on, so a call while it is already shown
     * hides it. false hides it from the focused view's window and does nothing when no view has
     * focus.
     */
    private void showSysSoftKeybord(boolean isShowSoftkeybord) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (isShowSoftkeybord)
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        else if (this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Turns each picker result into an outgoing message and clears the pending extras after each
     * hand-off. A result that is not RESULT_OK does nothing. A taken or picked photo without a
     * usable path shows the send-image error toast.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case SELECT_PIC_BY_TACK_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The preview screen returns the photo's file path under "theLarge".
                        theLarge = data.getStringExtra("theLarge");
                        if (!IsNullOrEmpty.isEmpty(theLarge)) {
                            Bitmap bitmap = KFImageUtils.getBitmapByPath(theLarge);
                            if (bitmap != null) {
                                FileOutputStream out = null;
                                // The decoded bitmap is written again at full JPEG quality under a
                                // timestamped name in the picture folder. The upload below still
                                // sends theLarge.
                                File file = new File(Environment
                                        .getExternalStorageDirectory().toString()
                                        + EALLParameters.SDCARD_PIC_PATH
                                        + System.currentTimeMillis() + ".jpg");
                                try {
                                    out = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    Log.d("log", bitmap.getHeight() + " " + bitmap.getWidth());
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } finally {
                                    // flush and close run whether or not compress succeeded; close
                                    // errors are only logged.
                                    if (out != null) {
                                        try {
                                            out.flush();
                                            out.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                mControl.UploadImage(
                                        this, target,
                                        theLarge, extra, extra_uid,
                                        extra_hid, host, bundle);
                                emptyExtra();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.error_send_image), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.error_send_image), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.error_send_image), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case SELECT_PIC_BY_PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    theLarge = doPhoto(requestCode, data);
                    if (!IsNullOrEmpty.isEmpty(theLarge)) {
                        mControl.UploadImage(
                                this, target,
                                theLarge, extra, extra_uid,
                                extra_hid, host, bundle);
                        emptyExtra();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.error_send_image), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case SEND_LOCATION:
                if (resultCode != RESULT_OK)
                    break;
                // Expects a name, an address and coordinates from the location screen; missing
                // coordinates default to 0.
                String name = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                double lat = data.getDoubleExtra("lat", 0);
                double lon = data.getDoubleExtra("lon", 0);
                mControl.sendSingleLocationMessage(this, target, name, address, lat, lon,
                        extra, extra_uid, extra_hid, host, bundle);
                emptyExtra();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
    }

    /**
     * Creates the voice player and copies the emoji tables. It must run before initViewPager.
     */
    private void initViews() {
        mMediaPlayer = new MediaPlayer();
        expressionImages = KFExpressions.expressionImgs;
        expressionImageNames = KFExpressions.expressionImgNames;
        expressionImages1 = KFExpressions.expressionImgs1;
        expressionImageNames1 = KFExpressions.expressionImgNames1;
        expressionImages2 = KFExpressions.expressionImgs2;
        expressionImageNames2 = KFExpressions.expressionImgNames2;

    }

    /**
     * Touching the text field or the list closes the emoji and plus panels, and touching the list
     * also hides the keyboard. Both touch handlers return false, so the views still receive the
     * touch.
     */
    private void initListener() {
        mTalk.setOnClickListener(this);
        mSendMessageBtn.setOnClickListener(this);
        mTvPickLocation.setOnClickListener(this);
        mTvPickPhoto.setOnClickListener(this);
        mTvTakePhoto.setOnClickListener(this);
        mMessageContentEdittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                faceDetail.setVisibility(View.GONE);
                face_viewpager.setVisibility(View.GONE);
                mViewpagerIndicator.setVisibility(View.GONE);
                mLlPlusSelect.setVisibility(View.GONE);
                return false;
            }
        });

        mMessageContentEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Blank or whitespace-only text shows plus instead of send, so send is reachable only
            // when there is content.
            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(mMessageContentEdittext.getText().toString().trim())) {
                    mSendMessageBtn.setVisibility(View.INVISIBLE);
                    mPlusBtn.setVisibility(View.VISIBLE);
                } else {
                    mSendMessageBtn.setVisibility(View.VISIBLE);
                    mPlusBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        mListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSysSoftKeybord(false);
                faceDetail.setVisibility(View.GONE);
                face_viewpager.setVisibility(View.GONE);
                mViewpagerIndicator.setVisibility(View.GONE);
                mLlPlusSelect.setVisibility(View.GONE);
                return false;
            }
        });
        // Setting this listener takes the list's scroll-listener slot, so each event is forwarded
        // to the list's own handlers to keep pull-to-refresh working.
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mListview.onScrollStateChanged(view, scrollState);
                showSysSoftKeybord(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mListview.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        // Each pull advances the offset by mStep and then requests that older page.
        mListview.setOnRefreshListener(new KFPullToRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFromIndex += mStep;
                        mControl.getSingleChatEntity(target, me, mFromIndex, mStep);

                    }
                });
            }
        });

        mMediaPlayer.setOnCompletionListener(this);
        mSendMessageBtn.setOnClickListener(this);
        mChooseFaceBtn.setOnClickListener(this);
        mPlusBtn.setOnClickListener(this);
        // The plus and switch buttons also get the activity's touch listener, which dims them
        // while pressed.
        mPlusBtn.setOnTouchListener(this);
        mSwitchVoiceKeyboardBtn.setOnClickListener(this);
        mSwitchVoiceKeyboardBtn.setOnTouchListener(this);
    }

    /**
     * Moves the page dots and fills pages 1 and 2 on demand. Every selection of page 1 or 2 builds
     * a new adapter and click listener for that grid. Selecting page 0 resets only page 1's dot.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    mPage0Select.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    mPage1Select.setImageDrawable(getResources().getDrawable((R.drawable.page_unfocused)));
                    break;
                case 1:
                    mPage1Select.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    mPage0Select.setImageDrawable(getResources().getDrawable((R.drawable.page_unfocused)));
                    mPage2Select.setImageDrawable(getResources().getDrawable((R.drawable.page_unfocused)));

                    // Uses the same 21-cell layout as page 0, with position 20 deleting.
                    List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
                    for (int i = 0; i < 21; i++) {
                        Map<String, Object> listItem = new HashMap<String, Object>();
                        listItem.put("image", expressionImages1[i]);
                        listItems.add(listItem);
                    }

                    SimpleAdapter simpleAdapter = new SimpleAdapter(EALLChatActivity.this, listItems,
                            R.layout.griditem_face, new String[]{"image"},
                            new int[]{R.id.image});
                    gView2.setAdapter(simpleAdapter);

                    gView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            if (position != 20) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                        expressionImages1[position % expressionImages1.length]);
                                ImageSpan imageSpan = new ImageSpan(EALLChatActivity.this, bitmap);
                                SpannableString spannableString = new SpannableString(expressionImageNames1[position].substring(1,
                                        expressionImageNames1[position].length() - 1));
                                spannableString.setSpan(imageSpan, 0, expressionImageNames1[position].length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mMessageContentEdittext.append(spannableString);
                            } else {
                                mMessageContentEdittext.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                            }
                        }
                    });
                    break;

                case 2:
                    mPage2Select.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));
                    mPage1Select.setImageDrawable(getResources().getDrawable((R.drawable.page_unfocused)));
                    mPage0Select.setImageDrawable(getResources().getDrawable((R.drawable.page_unfocused)));


                    List<Map<String, Object>> listItems1 = new ArrayList<Map<String, Object>>();
                    for (int i = 0; i < 21; i++) {
                        Map<String, Object> listItem = new HashMap<String, Object>();
                        listItem.put("image", expressionImages2[i]);
                        listItems1.add(listItem);
                    }
                    SimpleAdapter simpleAdapter1 = new SimpleAdapter(EALLChatActivity.this, listItems1,
                            R.layout.griditem_face, new String[]{"image"},
                            new int[]{R.id.image});

                    gView3.setAdapter(simpleAdapter1);
                    gView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            if (position != 20) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                        expressionImages2[position % expressionImages2.length]);
                                ImageSpan imageSpan = new ImageSpan(EALLChatActivity.this, bitmap);
                                SpannableString spannableString = new SpannableString(expressionImageNames2[position].substring(1,
                                        expressionImageNames2[position].length() - 1));
                                spannableString.setSpan(imageSpan, 0, expressionImageNames2[position].length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mMessageContentEdittext.append(spannableString);
                            } else {
                                mMessageContentEdittext.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                            }
                        }
                    });
                    break;


            }
        }
    }

    /**
     * Any eject, unmount or mount of file-scheme media clears the interrupted flag and resets the
     * recorder, discarding any current sample. The file data scheme is required because these
     * media broadcasts carry a file URI.
     */
    private void registerExternalStorageListener() {
        if (mSDCardMountEventReceiver == null) {
            mSDCardMountEventReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mSampleInterrupted = false;
                    mRecorder.reset();
                }
            };
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
            iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            iFilter.addDataScheme("file");
            registerReceiver(mSDCardMountEventReceiver, iFilter);
        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onError(int error) {

    }

    /**
     * A broadcast with neither extra is ignored. When both extras are present, is_recording wins.
     */
    private class RecorderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("is_recording")) {
                boolean isRecording = intent.getBooleanExtra("is_recording", false);
                // 1: recording, 0: idle
                mRecorder.setState(isRecording ? 1 : 0);
            } else if (intent.hasExtra("error_code")) {
                int error = intent.getIntExtra("error_code", 0);
                mRecorder.setError(error);
            }
        }
    }

    /**
     * On API 19 and above the picked URI is treated as a document URI. The text after the first
     * ':' of its document id is used as the media _ID, so an id "image:42" queries _ID 42. An id
     * without ':' (such as a download's) is no media _ID: the DATA column is read from the picked
     * URI itself. A query with no matching row returns "".
     */
    @SuppressLint("NewApi")
    private String doPhoto(int requestCode, Intent data) {
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (Build.VERSION.SDK_INT >= 19) {
                photoUri = data.getData();
                // Keeps the read and write grants the picker gave, masked from the result flags,
                // so the document stays readable later.
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(photoUri, takeFlags);
                String wholeID = DocumentsContract.getDocumentId(photoUri);

                String id = wholeID.substring(wholeID.indexOf(':') + 1);
                String[] column = {MediaStore.Images.Media.DATA};
                String sel = MediaStore.Images.Media._ID + "=?";
                Cursor cursor = wholeID.indexOf(':') < 0
                        ? getContentResolver().query(photoUri, column, null, null, null)
                        : getContentResolver().
                        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                column, sel, new String[]{id}, null);
                String filePath = "";
                int columnIndex = cursor.getColumnIndex(column[0]);
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
                return filePath;
            } else {
                // Below API 19, the URI is resolved by the shared query at the end of the method.
                if (data == null) {
                    return "";
                }
                photoUri = data.getData();
                if (photoUri == null) {
                    return "";
                }
            }
        } else if (requestCode == 1) {
            if (data == null) {
                return "";
            }
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            photoUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
            if (photoUri == null) {
                return "";
            }
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery hands the cursor to the activity to manage, which is why it is closed here
        // only below API 14.
        Cursor cursor = managedQuery(photoUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picPath = cursor.getString(column_index);
            if (Build.VERSION.SDK_INT < 14)
                cursor.close();

        }
        // Keeps the previous picPath when the cursor is null.
        return picPath;
    }

    /**
     * Back first closes an open emoji or plus panel, and finishes the activity only when both are
     * closed. Returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (faceDetail.getVisibility() == View.VISIBLE || mLlPlusSelect.getVisibility() == View.VISIBLE) {
                ViewVisibilityTool.setVisible(View.GONE, faceDetail, face_viewpager, mViewpagerIndicator, mLlPlusSelect);
                mChooseFaceBtn.setImageResource(R.drawable.selector_face);
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Dims the pressed button to alpha 100 and restores 255 on release. Returns false so the click
     * still fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.switch_voice_keyboard_btn) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mSwitchVoiceKeyboardBtn.setAlpha(100);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                mSwitchVoiceKeyboardBtn.setAlpha(255);
            }
        } else if (v.getId() == R.id.plus_btn) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPlusBtn.setAlpha(100);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                mPlusBtn.setAlpha(255);
            }
        }
        return false;
    }

    /**
     * Replaces the list with the page from mModel and passes the model's need flag to the list
     * before rebuilding.
     */
    public void callBackGetSingleChatEntity() {
        mDataArrays = mModel.getList(new ModelMap.GString("entities"));
        boolean need = (Boolean) mModel.get(new ModelMap.GString("need"));
        mListview.setNeedRefresh(need);
        initValue();
    }

    /**
     * Appends the older messages from mModel; pullValue sorts and rebuilds, and then the refresh
     * indicator is closed.
     */
    public void callBackGetPullChatEntity() {
        mDataArrays.addAll(mModel.getList(new ModelMap.GString
                ("entities")));
        boolean need = (Boolean) mModel.get(new ModelMap.GString("need"));
        mListview.setNeedRefresh(need);
        pullValue();
        mListview.onRefreshComplete();
    }

    /**
     * After a send, clears the input, reloads the first page and plays the sent sound unless the
     * entity's status is -2.
     */
    public void handleCallBackSendMessage() {
        EALLChatEntity entity = mModel.get(new ModelMap.GString("send_entity"));
        mMessageContentEdittext.setText("");
        mFromIndex = 0;
        mControl.getSingleChatEntity(target, me, mFromIndex, mStep);
        if (entity.getStatus() != -2) {
            try {
                MediaPlayer messageMediaPlayer = MediaPlayer.create(this, R.raw.iphone_s);
                messageMediaPlayer.setOnCompletionListener(releaseOnCompletion);
                messageMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the first page without playing a sound.
     */
    public void tempCallBack() {
        mFromIndex = 0;
        mControl.getSingleChatEntity(target, me, mFromIndex, mStep);
    }


    /**
     * Plays the sent sound whatever the outcome, then reloads the first page.
     */
    public void successOrFailedCallBack() {
        try {
            MediaPlayer messageMediaPlayer = MediaPlayer.create(this, R.raw.iphone_s);
            messageMediaPlayer.setOnCompletionListener(releaseOnCompletion);
            messageMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFromIndex = 0;
        mControl.getSingleChatEntity(target, me, mFromIndex, mStep);
    }

    /**
     * Sends the whole field text, including the text under emoji spans, together with the pending
     * extras, then clears the extras. The input itself is cleared later in
     * handleCallBackSendMessage.
     */
    public void sendMessage() {
        String inputContent = mMessageContentEdittext.getText().toString();


        mControl.sendSingleTextMessage(this, inputContent, target, extra, extra_uid,
                extra_hid, host, bundle);
        emptyExtra();
    }

    /**
     * The three extras become empty strings rather than null, and bundle becomes null, so later
     * messages carry no bundle.
     */
    private void emptyExtra() {
        extra = "";
        extra_uid = "";
        extra_hid = "";
        bundle = null;
    }

    /**
     * API 19 and above use ACTION_OPEN_DOCUMENT, which returns the document URI and the
     * persistable grant that doPhoto expects. Older versions use ACTION_GET_CONTENT.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * Passes 1, the value of SELECT_PIC_BY_TACK_PHOTO, whose result branch reads theLarge.
     */
    public void takePhoto() {
        NavigateManager.Chat.gotoChatImagePreview(this, 1);
    }

    /**
     * The location screen gets the partner id. Its result is read in onActivityResult under
     * SEND_LOCATION as name, address, lat and lon.
     */
    public void sendLocation() {
        Intent intent = new Intent(this, EALLSendLocationActivity.class);
        intent.putExtra("target", target);
        startActivityForResult(intent, SEND_LOCATION);
    }

    /**
     * Shows an OK dialog with the call-finished message.
     */
    public void anonymousCallFinish() {
        TipDialog.onOKDialog(EALLChatActivity.this, getString(R.string
                .message_dialog_suc_hid_call));
    }

    /**
     * Reached through the click listener that the injector sets on the back view.
     */
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

}
