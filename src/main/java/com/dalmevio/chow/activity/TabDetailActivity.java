/*
 * Shows a tabbed detail page whose content comes from the URI passed in the launching intent, and
 * also receives results from picker screens started by form fields. getImageData posts the
 * response to the Handler built in onCreate as message 1. That handler parses tabs, navigation,
 * version, bottom bar, bottom list and toolbar into the static newTabDetailEntity and builds the
 * matching views. Responses posted as messages 202, 206 and 212 show toasts, run follow-up actions
 * or open a modal. onActivityResult and the choose-house receiver write picked values into
 * InputActivity's static view arrays and the shared static map, then push that map to
 * InitNavigation. Static fields expose layouts, video state and the map to other classes.
 */
package com.dalmevio.chow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.adapter.TabpagerAdapter;
import com.dalmevio.chow.controlview.SupperVideoView;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.BottomListBarEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.InputImageEntity;
import com.dalmevio.chow.entity.NavigationEntity;
import com.dalmevio.chow.entity.NewTabDetailEntity;
import com.dalmevio.chow.entity.ParamEntity;
import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.entity.VersionEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.tabviewpager.TabPageIndicator;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.ImageUtils;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.ReceiverUtil;
import com.dalmevio.chow.view.BottombarView;
import com.dalmevio.chow.view.ItemView;
import com.dalmevio.chow.view.ToolBarView;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabDetailActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Read from the "uri" intent extra in initView; getImageData requests it on create, on the
     * "refreshAction" broadcast and in onResume when a refresh is flagged.
     */
    String uri;
    /**
     * Fragments for the pager; initTab clears and refills this list in step with titleList, so
     * index i of each list describes the same tab.
     */
    private ArrayList<TabFragment> tablist;
    private ArrayList<String> titleList;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.tv_line)
    TextView tvLine;
    @InjectView(R.id.indicator)
    TabPageIndicator indicator;
    @InjectView(R.id.ll_bottombar_bar)
    LinearLayout llBottombarBar;
    /**
     * Replaced with a fresh entity in initView, filled by handler message 1, and read by onKeyDown
     * to decide how the back key behaves.
     */
    public static NewTabDetailEntity newTabDetailEntity;
    /**
     * These static layouts are found with findViewById in initView rather than injected, so code
     * outside this activity can reach them.
     */
    public static RelativeLayout rlTopcontainer;
    public static LinearLayout llBottombar;
    @InjectView(R.id.ll_bottombar_list)
    LinearLayout llBottombarList;
    public static LinearLayout llToolbar;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.iv_menu)
    ImageView ivMenu;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.fl_toolbar)
    FrameLayout flToolbar;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.ll_toolbar_container)
    LinearLayout llToolbarContainer;
    @InjectView(R.id.ll_textcontainer)
    LinearLayout llTextcontainer;
    /**
     * True while the slide-out toolbar is shown; closeToolbar and openToolbar check it and flip
     * it, so a repeated call does not replay the animation.
     */
    private boolean toolFlag = true;


    /**
     * Stays null until the first successful page parse. onActivityResult and chooseHouseRevicer
     * call updateMap on it, so they assume the page has loaded.
     */
    private InitNavigation initNavigation;
    public static RelativeLayout rlTabDetail;
    /**
     * Assigned in onCreate just after the first request is issued; network callbacks and
     * ActionUtil post their responses through it.
     */
    private Handler handler;
    private String TAG = "TabDetailActivity";


    @InjectView(R.id.ll_detail_container)
    LinearLayout llDetailContainer;

    /**
     * When non-null, onPause stores its position in mPlayTime and onResume seeks back to that
     * position.
     */
    public static SupperVideoView supperVideoView;
    /**
     * Last playback position taken from getCurrntTime; sendPlayTime divides the same reading by
     * 1000 before sending it.
     */
    public static int mPlayTime = 0;


    /**
     * On "refreshAction" it reloads the page and clears Global.Back_refresh, so the following
     * onResume does not request the same data a second time.
     */
    BroadcastReceiver myRevicer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshAction")) {
                getImageData(uri);
                Global.Back_refresh = false;
            }
        }
    };

    /**
     * Raw map from a field's saveId to its string value, filled by the picker-result branches and
     * the choose-house receiver. It is shared with InitNavigation and ActionUtil.
     */
    public static Map map;
    /**
     * When set, sendPlayTime reports the video end position through this action before the
     * activity finishes.
     */
    public static ActionEntity actionVideo;

    /**
     * The order matters: injection must come before initView, which touches the injected views and
     * reads uri, and initView must come before getImageData, which uses that uri.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect when it is called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_tabdetail);
        ButterKnife.inject(this);
        initTitleBar("");
        // Both lists must exist before message 1 reaches initTab, which clears them.
        titleList = new ArrayList<String>();
        tablist = new ArrayList<TabFragment>();
        initView();
        getImageData(uri);
        registerBoradcastReceiver();
        registerChooseHouseBoradcastReceiver();
        // The no-argument Handler binds to the looper of the thread running onCreate, so every
        // message below, including those from network callbacks, is handled on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 1 carries the full page JSON. Code 0 builds the page, -1 closes the
                    // activity with an optional toast, -999 quits the app, and any other code
                    // shows its desc in an error dialog.
                    case 1:
                        String content = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            if (jsonObject.optInt("code") == 0) {
                                // Tabs are read from data.tab, while navigation and version are
                                // read from the top level of the response, not from data.
                                JSONArray tablistArray = jsonObject.optJSONObject("data").optJSONArray("tab");
                                JSONObject navigationObject = jsonObject.optJSONObject("Navigation");
                                JSONObject versionObject = jsonObject.optJSONObject("version");
                                List<String> tabTitlelist = new ArrayList<String>();
                                // This local list shadows the fragment field of the same name and
                                // holds the parsed entities for each tab.
                                List<List<DetailDataEntity>> tablist = new ArrayList<List<DetailDataEntity>>();

                                // The title and the content for tab i are appended in the same
                                // iteration, so the two lists stay aligned by index for initTab.
                                for (int i = 0; i < tablistArray.length(); i++) {
                                    tabTitlelist.add(tablistArray.optJSONObject(i).optString("title"));
                                    List<DetailDataEntity> d = JsonPaser.paseTabContent(TabDetailActivity.this, tablistArray.getJSONObject(i));
                                    tablist.add(d);
                                }
                                newTabDetailEntity.setTablist(tablist);
                                newTabDetailEntity.setTabTitle(tabTitlelist);
                                NavigationEntity navigationEntity = new NavigationEntity();
                                // Concatenating with an empty string turns the JSON object into
                                // text before the emptiness test and the parse; otherwise an empty
                                // NavigationEntity is kept.
                                if (!IsNullOrEmpty.isEmpty(navigationObject + "")) {
                                    navigationEntity = JsonPaser.parseNavigation(TabDetailActivity.this, navigationObject + "");
                                }
                                newTabDetailEntity.setNavigation(navigationEntity);
                                VersionEntity versionEntity = new VersionEntity();
                                if (!IsNullOrEmpty.isEmpty(versionObject + "")) {
                                    versionEntity = JsonPaser.parseVersion(TabDetailActivity.this, versionObject + "");
                                }
                                newTabDetailEntity.setVersion(versionEntity);
                                // The bottom bar and toolbar parsers receive the whole response
                                // text rather than a sub-object.
                                newTabDetailEntity.setBottomBar(JsonPaser.parseBottomBar(TabDetailActivity.this, content));
                                newTabDetailEntity.setToolBar(JsonPaser.parseToolBar(TabDetailActivity.this, content));

                                // When the response has a BottomListBar object, the entity gets
                                // its raw "data" string and its parsed templates. When it is
                                // absent, the entity is set to null, and the null makes the bottom
                                // list hide further down.
                                BottomListBarEntity bottomListBarEntity = new BottomListBarEntity();
                                if (jsonObject.optJSONObject("BottomListBar") != null) {
                                    JSONObject obj_bottomlistbar = jsonObject.optJSONObject("BottomListBar");
                                    if (obj_bottomlistbar != null) {
                                        List<String> strings_keys = new ArrayList<>();
                                        List<List<TempleEntity>> lists = JsonPaser.dealTemple(TabDetailActivity.this, obj_bottomlistbar);
                                        String bottom_data = obj_bottomlistbar.optString("data");
                                        bottomListBarEntity.setData(bottom_data);
                                        bottomListBarEntity.setTemples(lists);
                                    }
                                } else {
                                    bottomListBarEntity = null;
                                }
                                newTabDetailEntity.setBottomListBar(bottomListBarEntity);
                                if (newTabDetailEntity != null) {
                                    // Navigation is rebuilt on every page load with the shared map
                                    // and this handler, replacing any earlier instance.
                                    initNavigation = new InitNavigation(TabDetailActivity.this, llBack, tvTitle, tvRight, ivRight, newTabDetailEntity.getNavigation(), map, handler, rlTopcontainer, tvLine);
                                    initNavigation.initTitleBar();
                                    initNavigation.setMulDetail(true);
                                    if (navigationEntity != null) {
                                        String main_color = navigationEntity.getMain_color();
                                        // Color.parseColor throws on malformed input, so only
                                        // values that start with '#' and have more than six
                                        // characters are applied. For example "#FF8800" (7 chars)
                                        // is used and "#FFF" is skipped.
                                        if (!IsNullOrEmpty.isEmpty(main_color) && main_color.startsWith("#") && main_color.length() > 6) {
                                            llDetailContainer.setBackgroundColor(Color.parseColor(main_color));
                                        }

                                        // limit_back hides the back button here, and onKeyDown
                                        // also ignores the hardware back key for the same flag.
                                        if (navigationEntity.isLimit_back()) {
                                            llBack.setVisibility(View.GONE);
                                        }
                                    }

                                    initTab(newTabDetailEntity);

                                    // removeAllViews before adding keeps a reload from stacking a
                                    // second bar under the first.
                                    if (newTabDetailEntity.getBottomBar() != null && newTabDetailEntity.getBottomBar().size() > 0) {
                                        llBottombarBar.setVisibility(View.VISIBLE);
                                        llBottombarBar.removeAllViews();
                                        BottombarView bottombarView = new BottombarView(TabDetailActivity.this, newTabDetailEntity.getBottomBar());
                                        llBottombarBar.addView(bottombarView.initBottomView());
                                    } else {
                                        llBottombarBar.setVisibility(View.GONE);
                                    }
                                    // The bottom list is built only when its data is text shaped
                                    // like a JSON array. If the text is not bracketed, fails to
                                    // parse or yields no rows, the container is shown but stays
                                    // empty.
                                    if (newTabDetailEntity.getBottomListBar() != null) {
                                        llBottombarList.setVisibility(View.VISIBLE);
                                        llBottombarList.removeAllViews();

                                        LinearLayout layout_units = new LinearLayout(TabDetailActivity.this);
                                        layout_units.setOrientation(LinearLayout.VERTICAL);
                                        layout_units.removeAllViews();

                                        String strMap = newTabDetailEntity.getBottomListBar().getData();
                                        List<String> strings = new ArrayList<>();
                                        if (!IsNullOrEmpty.isEmpty(strMap) && strMap.startsWith("[") && strMap.endsWith("]")) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(strMap);
                                                List<List<TempleEntity>> templeEntities = newTabDetailEntity.getBottomListBar().getTemples();
                                                // Keys come from the templates plus the list's click
                                                // config; parseListMap then turns each array element
                                                // into one map holding those keys.
                                                List<String> keys = JsonPaser.getKeys(templeEntities, newTabDetailEntity.getBottomListBar().getClick());
                                                List<Map<String, Object>> strMaps = JsonPaser.parseListMap(TabDetailActivity.this, jsonArray, keys);
                                                if (strMaps != null && strMaps.size() > 0) {
                                                    // One ItemView per row, stacked vertically in
                                                    // layout_units, which is added to the list only when
                                                    // at least one row exists.
                                                    for (int m = 0; m < strMaps.size(); m++) {
                                                        ItemView itemView = new ItemView(TabDetailActivity.this, strMaps.get(m), templeEntities);
                                                        layout_units.addView(itemView.initItemView(strMaps.get(m), templeEntities));
                                                    }
                                                    llBottombarList.addView(layout_units);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        llBottombarList.setVisibility(View.GONE);
                                    }

                                    // Two ToolBarView instances are built from the same toolbar
                                    // list: one fills the icon strip in llToolbarContainer, the
                                    // other fills the text labels in llTextcontainer.
                                    if (newTabDetailEntity.getToolBar() != null && newTabDetailEntity.getToolBar().size() > 0) {
                                        llToolbar.setVisibility(View.VISIBLE);
                                        llToolbarContainer.removeAllViews();
                                        ToolBarView toolBarView = new ToolBarView(TabDetailActivity.this, newTabDetailEntity.getToolBar());

                                        llToolbarContainer.addView(toolBarView.initToolBar());
                                        llTextcontainer.removeAllViews();
                                        ToolBarView textBarView = new ToolBarView(TabDetailActivity.this, newTabDetailEntity.getToolBar());
                                        llTextcontainer.addView(textBarView.initTextView());

                                        // The menu icon toggles the toolbar according to toolFlag;
                                        // touching the detail container closes it through onTouch.
                                        ivMenu.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (toolFlag) {
                                                    closeToolbar();
                                                } else {
                                                    openToolbar();
                                                }
                                            }
                                        });
                                    } else {
                                        llToolbar.setVisibility(View.GONE);
                                    }
                                }

                            } else if (jsonObject.optInt("code") == -1) {
                                // finish only schedules closing, so the toast created afterwards
                                // with this activity as context is still shown.
                                finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))) {
                                    Toast.makeText(TabDetailActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (jsonObject.optInt("code") == -999) {
                                QuitApp();
                            } else {
                                NetTool.showExceptionDialog(TabDetailActivity.this, jsonObject.optString("desc"));
                            }
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(TabDetailActivity.this, content);
                            e.printStackTrace();
                        }
                        break;
                    // Message 202 is an action response. When code is 0 and data is a non-empty
                    // object, data.desc is toasted and data.action is run through ActionUtil with
                    // this handler, so any further response comes back here.
                    case 202:
                        String contents = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(contents);
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                // Payloads of "[]" or "{}" are skipped; optJSONObject also rules
                                // out data that is not an object.
                                if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}") && jsonObject.optJSONObject("data") != null) {
                                    String desc = jsonObject.optJSONObject("data").optString("desc");
                                    if (!IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(TabDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }

                                    ActionEntity actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
                                    ActionUtil actionUtil = new ActionUtil(TabDetailActivity.this, actionEntity, null, handler, null, null, null);
                                    actionUtil.ActionClick();
                                }
                            } else if (jsonObject.optInt("code") == -1) {
                                finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))) {
                                    Toast.makeText(TabDetailActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (jsonObject.optInt("code") == -999) {
                                QuitApp();
                            } else {
                                NetTool.showExceptionDialog(TabDetailActivity.this, jsonObject.optString("desc"));
                            }

                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(TabDetailActivity.this, contents);
                            e.printStackTrace();
                        }
                        break;

                    // Message 206 carries modal content. The loading dialog is dismissed first,
                    // and the modal opens only when parsing yields at least one entity.
                    case 206:
                        dialog.dismiss();
                        String content_modal = (String) msg.obj;
                        List<DetailDataEntity> dataEntities = new ArrayList<>();
                        dataEntities = JsonPaser.parseNewDetailData(TabDetailActivity.this, content_modal);
                        if (dataEntities != null && dataEntities.size() > 0) {
                            ActionUtil actionUtil = new ActionUtil();
                            actionUtil.ModalView(TabDetailActivity.this, dataEntities);
                        }


                        break;

                    // Message 212 works like 202, except it also requires data.action and toasts
                    // action.msg instead of data.desc.
                    case 212:
                        String content_confirm = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(content_confirm);
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}") && jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").optJSONObject("action") != null) {
                                    String desc = jsonObject.optJSONObject("data").optJSONObject("action").optString("msg");
                                    if (!IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(TabDetailActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }

                                    ActionEntity actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
                                    ActionUtil actionUtil = new ActionUtil(TabDetailActivity.this, actionEntity, null, handler, null, null, null);
                                    actionUtil.ActionClick();
                                }
                            } else if (jsonObject.optInt("code") == -1) {
                                finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))) {
                                    Toast.makeText(TabDetailActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (jsonObject.optInt("code") == -999) {
                                QuitApp();
                            } else {
                                NetTool.showExceptionDialog(TabDetailActivity.this, jsonObject.optString("desc"));

                            }

                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(TabDetailActivity.this, content_confirm);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }


    /**
     * Returns null until message 1 has been handled once.
     */
    public InitNavigation getInitNavigation() {
        return initNavigation;
    }

    /**
     * Resets the static entity and map, so a new instance never reads values left by an earlier
     * one. The touch listener routes container touches to onTouch.
     */
    private void initView() {
        initSharePrefrence();
        rlTopcontainer = (RelativeLayout) findViewById(R.id.rl_topcontainer);
        llBottombar = (LinearLayout) findViewById(R.id.ll_bottombar);
        llToolbar = (LinearLayout) findViewById(R.id.ll_toolbar);
        rlTabDetail = (RelativeLayout) findViewById(R.id.rl_tabdetail);
        uri = getIntent().getStringExtra("uri");
        newTabDetailEntity = new NewTabDetailEntity();
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("");
        map = new HashMap<>();
        llDetailContainer.setOnTouchListener(this);

    }

    /**
     * Builds one TabFragment per parsed tab and passes that tab's entity list under "data". The
     * Serializable cast requires each list to be serializable. The loop is bounded by the tab list
     * size, and the title list has the same length because both were filled in one loop.
     */
    private void initTab(NewTabDetailEntity entity) {
        titleList.clear();
        tablist.clear();
        for (int i = 0; i < entity.getTablist().size(); i++) {
            titleList.add(entity.getTabTitle().get(i));
            TabFragment tabFragment = new TabFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) entity.getTablist().get(i));
            tabFragment.setArguments(bundle);
            tablist.add(tabFragment);
        }

        // A new adapter replaces the old one on every reload, and the indicator is reattached to
        // the pager afterwards.
        TabpagerAdapter adapter = new TabpagerAdapter(this.getSupportFragmentManager(), tablist, titleList);
        pager.setAdapter(adapter);
        // 1. Set the ViewPagerIndicator to be visible.
        indicator.setVisibility(View.VISIBLE);

        // 2. Attach the ViewPager to the ViewPagerIndicator.
        indicator.setViewPager(pager);
        // 3. Set ViewPageIndicator's OnPageChangeListener to the Indicator.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        // Every reload returns the pager to the first tab.
        indicator.setCurrentItem(0);
    }

    /**
     * Any touch on the detail container hides the toolbar. Returning false leaves the event
     * unconsumed, so the container's normal touch handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        closeToolbar();
        return false;
    }

    /**
     * INVISIBLE rather than GONE keeps the toolbar's layout space while it is hidden. The
     * animation starts before the visibility change so the slide-out is drawn.
     */
    private void closeToolbar() {
        if (toolFlag) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
            flToolbar.startAnimation(animation);
            flToolbar.setVisibility(View.INVISIBLE);
            toolFlag = false;
        }
    }

    /**
     * Mirror of closeToolbar: it runs only while the toolbar is hidden, then slides it back in and
     * sets toolFlag again.
     */
    private void openToolbar() {
        if (!toolFlag) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
            flToolbar.startAnimation(animation);
            flToolbar.setVisibility(View.VISIBLE);
            toolFlag = true;
        }
    }

    /**
     * Shows the loading dialog and sends the current token with the URI. The string success
     * callback dismisses the dialog, posts the body to the handler as message 1 and then runs
     * checkVersion on it. Failure dismisses the dialog and shows the error text.
     */
    private void getImageData(String uri) {
        dialog.show();
        NetworkFactory factory = OkhttpFactory.getInstance();
        SuccessfulCallback successfulCallback = new SuccessfulCallback() {
            @Override
            public void success(String str) {

                if (str != null) {
                    dialog.dismiss();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = str;
                    handler.sendMessage(msg);
                    checkVersion(str);
                }
            }

            // The stream form of the callback is left empty; only string responses are handled.
            @Override
            public void success(InputStream ism, long conentLength) {

            }
        };
        FailCallback failCallback = new FailCallback() {
            @Override
            public void fail(String str) {

                dialog.dismiss();
                NetTool.showExceptionDialog(TabDetailActivity.this, str);
            }
        };
        // initSharePrefrence reloads the token before it is read into the request parameters.
        initSharePrefrence();
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("token", token);
        factory.start(4098, uri, parmas, successfulCallback, failCallback);
        Log.i(TAG, uri);
    }

    /**
     * While Global.Back_Top is set, nothing happens. Otherwise the page reloads only when
     * Back_refresh is set and Back_Index is 0, clearing the flag, and any video resumes at the
     * saved position.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!Global.Back_Top) {
            if (Global.Back_refresh && Global.Back_Index == 0) {
                getImageData(uri);
                Global.Back_refresh = false;
            }
            if (supperVideoView != null) {
                supperVideoView.seekToPlay(mPlayTime);
            }
        }

    }

    /**
     * The video is paused first, then its position is saved for onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (supperVideoView != null) {
            supperVideoView.onPause();
            mPlayTime = supperVideoView.getCurrntTime();
        }
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refreshAction");
        ReceiverUtil.registerOwn(this, myRevicer, myIntentFilter);
    }


    /**
     * Reports the video position in "end" as integer seconds, e.g. a reading of 125400 becomes
     * "125". It needs supperVideoView to be set whenever actionVideo is set. The activity finishes
     * whether or not anything was sent.
     */
    public void sendPlayTime() {
        if (actionVideo != null) {
            Map params = new HashMap<>();
            params.put("end", supperVideoView.getCurrntTime() / 1000 + "");
            ActionUtil actionUtil = new ActionUtil(this, actionVideo, null, handler, params, map, null);
            actionUtil.ActionClick();
        }
        finish();
    }

    /**
     * Releases both receivers registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myRevicer);
        unregisterReceiver(chooseHouseRevicer);
    }

    /**
     * For the back key with navigation loaded, limit_back or a configured back_action makes it
     * return false without calling super, which skips the default back handling. Otherwise the
     * video position is reported and the activity finishes before super runs. Without navigation,
     * the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && newTabDetailEntity != null && newTabDetailEntity.getNavigation() != null) {

            if (newTabDetailEntity.getNavigation().isLimit_back()) {
                return false;
            } else if (newTabDetailEntity.getNavigation().getBack_action() != null) {
                return false;
            } else {
                sendPlayTime();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On "choosehouse_detail" it shows "values" in the choose view selected by
     * InputActivity.chooseI and chooseJ. The "param" key/value list becomes a JSON object stored
     * under InputActivity.house_id, or an empty string when the list is empty. The map is then
     * pushed to navigation.
     */
    BroadcastReceiver chooseHouseRevicer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("choosehouse_detail")) {
                String value = intent.getStringExtra("values");
                InputActivity.chooseViews[InputActivity.chooseI][InputActivity.chooseJ].setText(value);
                List<ParamEntity> listParam = (List<ParamEntity>) intent.getSerializableExtra("param");
                String json = "";
                if (listParam != null && listParam.size() > 0) {

                    JSONObject paramObject = new JSONObject();
                    try {
                        for (int i = 0; i < listParam.size(); i++) {
                            // String.valueOf turns every key and value into text, so a null value
                            // is stored as the string "null" rather than a JSON null.
                            paramObject.put(String.valueOf(listParam.get(i).getKey()), String.valueOf(listParam.get(i).getValue()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    json = paramObject.toString();
                }
                TabDetailActivity.map.put(InputActivity.house_id, json);
                initNavigation.updateMap(TabDetailActivity.map);
            }
    }
    };

    public void registerChooseHouseBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("choosehouse_detail");
        ReceiverUtil.registerOwn(this, chooseHouseRevicer, myIntentFilter);
    }



    /**
     * Request 200 adds picked images to the image list chosen by InputActivity.iFlag. RESULT_OK
     * adds one image, using the returned URI's file path or InputActivity.mImagePath when no URI
     * comes back. Result 202 adds every path in "selectedimages".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            String imagePath = "";
            if (data != null && data.getData() != null) {
                imagePath = ImageUtils.getFilePathByFileUri(this, data.getData());
            } else {
                imagePath = InputActivity.mImagePath;
            }
            InputImageEntity imageEntity = new InputImageEntity();
            imageEntity.setType(1);
            imageEntity.setValue(imagePath);
            InputActivity.imagePaths.get(InputActivity.iFlag).add(imageEntity);
            // The add control is hidden only when mMax is exactly 0. For example, with a max of 9
            // and an adapter count of 10, mMax is 9 - 10 + 1 = 0, so isVisible becomes false.
            int mMax = InputActivity.maxNums[InputActivity.iFlag] - InputActivity.adapters[InputActivity.iFlag].getCount() + 1;
            if (mMax == 0) {
                InputActivity.adapters[InputActivity.iFlag].isVisible = false;
            } else {
                InputActivity.adapters[InputActivity.iFlag].isVisible = true;
            }
            InputActivity.adapters[InputActivity.iFlag].notifyDataSetChanged();
        } else if (requestCode == 200 && resultCode == 202) {
            // Unlike the RESULT_OK branch, this line reads from data without a null check, so it
            // assumes the picker always returns an intent.
            List<String> selectedimages = data.getStringArrayListExtra("selectedimages");
            if (selectedimages != null && selectedimages.size() > 0) {
                for (int i = 0; i < selectedimages.size(); i++) {
                    InputImageEntity imageEntity = new InputImageEntity();
                    imageEntity.setType(1);
                    imageEntity.setValue(selectedimages.get(i));
                    InputActivity.imagePaths.get(InputActivity.iFlag).add(imageEntity);
                }
                int mMax = InputActivity.maxNums[InputActivity.iFlag] - InputActivity.adapters[InputActivity.iFlag].getCount() + 1;
                if (mMax == 0) {
                    InputActivity.adapters[InputActivity.iFlag].isVisible = false;
                } else {
                    InputActivity.adapters[InputActivity.iFlag].isVisible = true;
                }

                InputActivity.adapters[InputActivity.iFlag].notifyDataSetChanged();
            }
        }
        // Row and column indexes into InputActivity's two-dimensional view arrays; each defaults
        // to 0 and Integer.parseInt throws on non-numeric text.
        int Idposition = 0;
        int Jposition = 0;
        if (data != null) {
            if (!IsNullOrEmpty.isEmpty(data.getStringExtra("position"))) {
                Idposition = Integer.parseInt(data.getStringExtra("position"));
            }

            if (!IsNullOrEmpty.isEmpty(data.getStringExtra("Jposition"))) {
                Jposition = Integer.parseInt(data.getStringExtra("Jposition"));
            }


            // Each branch below handles one picker result code. It shows the picked text in the
            // matching view, falling back to the "name" extra, stores a value under the "saveId"
            // extra in map, and pushes the map to InitNavigation.
            if (requestCode == Global.INTENT_SEND && resultCode == Global.CALENDAR_RESULT) {
                if (!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_CALENDAR))) {
                    InputActivity.calendarViews[Idposition][Jposition].setText(data.getStringExtra(Global.KEY_CALENDAR));
                } else {
                    InputActivity.calendarViews[Idposition][Jposition].setText(data.getStringExtra("name"));

                }

                map.put(data.getStringExtra("saveId"), InputActivity.calendarViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.TIME_RESULT) {

                if (!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_TIME))) {
                    InputActivity.hourMinuteViews[Idposition][Jposition].setText(data.getStringExtra(Global.KEY_TIME));
                } else {
                    InputActivity.hourMinuteViews[Idposition][Jposition].setText(data.getStringExtra("name"));

                }
                map.put(data.getStringExtra("saveId"), InputActivity.hourMinuteViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.FUZZY_QUERY_RESULT) {
                // The shown text joins keyword and field with a colon, e.g. "apple:name". The
                // stored value is a JSON object built by hand, with every field passed through
                // jsonEsc.
                String string = data.getStringExtra(Global.KEY_FUZZY_QUERY) + ":" + data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    InputActivity.keywordSelectViews[Idposition][Jposition].setText(string);
                } else {
                    InputActivity.keywordSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                map.put(data.getStringExtra("saveId"), "{\"keyword\":\"" + InputActivity.jsonEsc(data.getStringExtra(Global.KEY_FUZZY_QUERY)) + "\",\"field\":\"" + InputActivity.jsonEsc(data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE)) + "\"}");
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.SINGLE_SELECT_RESULT) {

                // A value shaped like a JSON object is split into text and value. getString throws
                // when "text" is missing, and the catch then leaves both the view and the map
                // unchanged. Any other value is shown and stored as it is.
                if (data.getStringExtra(Global.KEY_SINGLE_SELECT).startsWith("{") && data.getStringExtra(Global.KEY_SINGLE_SELECT).endsWith("}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.getStringExtra(Global.KEY_SINGLE_SELECT));
                        String string = jsonObject.getString("text");
                        if (!IsNullOrEmpty.isEmpty(string)) {
                            InputActivity.singleSelectViews[Idposition][Jposition].setText(string);
                        } else {
                            InputActivity.singleSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                        }

                        map.put(data.getStringExtra("saveId"), "{\"text\":\"" + InputActivity.jsonEsc(jsonObject.optString("text")) + "\",\"value\":\"" + InputActivity.jsonEsc(jsonObject.optString("value")) + "\"}");
                        initNavigation.updateMap(map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String string = data.getStringExtra(Global.KEY_SINGLE_SELECT);
                    if (!IsNullOrEmpty.isEmpty(string)) {
                        InputActivity.singleSelectViews[Idposition][Jposition].setText(string);
                    } else {
                        InputActivity.singleSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    }
                    map.put(data.getStringExtra("saveId"), data.getStringExtra(Global.KEY_SINGLE_SELECT));
                    initNavigation.updateMap(map);
                }
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.MULTI_SELECT_RESULT) {
                String string = data.getStringExtra(Global.KEY_MULTI_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    InputActivity.multiSelectViews[Idposition][Jposition].setText(string);
                } else {
                    InputActivity.multiSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                map.put(data.getStringExtra("saveId"), InputActivity.multiSelectViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.DEPARTMENT_SELECT_RESULT) {
                String string = data.getStringExtra(Global.KEY_DEPARTMENT_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    InputActivity.departmentSelectViews[Idposition][Jposition].setText(string);
                } else {
                    InputActivity.departmentSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));

                }
                // Stores the id together with the text now shown, e.g. id "12" and text "Sales"
                // give {"department_id":"12","department":"Sales"}.
                map.put(data.getStringExtra("saveId"), "{\"department_id\":\"" + InputActivity.jsonEsc(data.getStringExtra("department_id")) + "\",\"department\":\"" + InputActivity.jsonEsc(InputActivity.departmentSelectViews[Idposition][Jposition].getText().toString()) + "\"}");
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.USER_SELECT_RESULT) {
                String string = data.getStringExtra(Global.KEY_USER_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    InputActivity.userSelectViews[Idposition][Jposition].setText(string);
                } else {
                    InputActivity.userSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));

                }
                String department_id = data.getStringExtra("department_id");
                String user_id = data.getStringExtra("user_id");
                String username = data.getStringExtra("username");
                map.put(data.getStringExtra("saveId"), "{\"department_id\":\"" + InputActivity.jsonEsc(department_id) + "\"" + ",\"user_id\":" + "\"" + InputActivity.jsonEsc(user_id) + "\"" + ",\"username\":" + "\"" + InputActivity.jsonEsc(username) + "\"" + "}");
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.AREA_SELECT_RESULT) {

                // With district and region, the view shows "district-region" and all four fields
                // are stored. With only a district, two fields are stored. Without a district, the
                // "name" extra is shown and an empty string clears the stored value.
                String district = data.getStringExtra("district");
                String district_id = data.getStringExtra("district_id");
                String region = data.getStringExtra("region");
                String region_id = data.getStringExtra("region_id");
                if (!IsNullOrEmpty.isEmpty(district)) {
                    if (!IsNullOrEmpty.isEmpty(region)) {
                        InputActivity.regionSelectViews[Idposition][Jposition].setText(district + "-" + region);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\"" + InputActivity.jsonEsc(district_id) + "\"" + ",\"region\":" + "\"" + InputActivity.jsonEsc(region) + "\"" + ",\"region_id\":" + "\"" + InputActivity.jsonEsc(region_id) + "\"" + "}");
                        initNavigation.updateMap(map);
                    } else {
                        InputActivity.regionSelectViews[Idposition][Jposition].setText(district);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\"" + InputActivity.jsonEsc(district_id) + "\"" + "}");
                        initNavigation.updateMap(map);
                    }
                } else {
                    InputActivity.regionSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                }
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.COMMUNITY_SELECT_RESULT) {
                // Same cascade as the area branch with one more level. All three parts give
                // "district-region-community" and six stored fields, and each missing level drops
                // the levels after it.
                String district = data.getStringExtra("district");
                String district_id = data.getStringExtra("district_id");
                String region = data.getStringExtra("region");
                String region_id = data.getStringExtra("region_id");
                String community = data.getStringExtra("community");
                String community_id = data.getStringExtra("community_id");
                if (!IsNullOrEmpty.isEmpty(district)) {
                    if (!IsNullOrEmpty.isEmpty(region)) {
                        if (!IsNullOrEmpty.isEmpty(community)) {
                            InputActivity.communitySelectViews[Idposition][Jposition].setText(district + "-" + region + "-" + community);
                            map.put(data.getStringExtra("saveId"), "{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\"" + InputActivity.jsonEsc(district_id) + "\"" + ",\"region\":" + "\"" + InputActivity.jsonEsc(region) + "\"" + ",\"region_id\":" + "\"" + InputActivity.jsonEsc(region_id) + "\"" + ",\"community\":" + "\"" + InputActivity.jsonEsc(community) + "\"" + ",\"community_id\":" + "\"" + InputActivity.jsonEsc(community_id) + "\"" + "}");
                            initNavigation.updateMap(map);
                        } else {
                            InputActivity.communitySelectViews[Idposition][Jposition].setText(district + "-" + region);
                            map.put(data.getStringExtra("saveId"), "{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\"" + InputActivity.jsonEsc(district_id) + "\"" + ",\"region\":" + "\"" + InputActivity.jsonEsc(region) + "\"" + ",\"region_id\":" + "\"" + InputActivity.jsonEsc(region_id) + "\"" + "}");
                            initNavigation.updateMap(map);
                        }
                    } else {
                        InputActivity.communitySelectViews[Idposition][Jposition].setText(district);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + InputActivity.jsonEsc(district) + "\"" + ",\"district_id\":" + "\"" + InputActivity.jsonEsc(district_id) + "\"" + "}");
                        initNavigation.updateMap(map);
                    }
                } else {
                    InputActivity.communitySelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                }
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.ROOM_CODE_RESULT) {
                String string = data.getStringExtra(Global.KEY_ROOM_CODE);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    InputActivity.roomCodeViews[Idposition][Jposition].setText(string);
                } else {
                    InputActivity.roomCodeViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }

                // The extras "zuodong", "danyuan" and "menpaihao" are stored under the keys block,
                // unit and room_code.
                map.put(data.getStringExtra("saveId"), "{\"block\":\"" + InputActivity.jsonEsc(data.getStringExtra("zuodong")) + "\",\"unit\":\"" + InputActivity.jsonEsc(data.getStringExtra("danyuan")) + "\",\"room_code\":\"" + InputActivity.jsonEsc(data.getStringExtra("menpaihao")) + "\"}");
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.MAP_LOCATION_RESULT) {
                String string = data.getStringExtra(Global.KEY_MAP_LOCATION);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    InputActivity.mapLocationViews[Idposition][Jposition].setText(string);
                } else {
                    InputActivity.mapLocationViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                map.put(data.getStringExtra("saveId"), InputActivity.mapLocationViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == 1020) {
                String longitude = data.getStringExtra("longitude");
                String latitude = data.getStringExtra("latitude");

                map.put(data.getStringExtra("saveId"), "{\"longitude\":\"" + InputActivity.jsonEsc(longitude) + "\"" + ",\"latitude\":" + "\"" + InputActivity.jsonEsc(latitude) + "\"" + "}");
                initNavigation.updateMap(map);
            } else if (requestCode == Global.INTENT_SEND && resultCode == Global.BOUND_RESULT) {
                // The "name" extra is always shown. Max and min are stored only when that text is
                // non-empty and differs from the fixed literal compared here; otherwise an empty
                // string is stored.
                String value = data.getStringExtra("name");
                InputActivity.boundViews[Idposition][Jposition].setText(value);
                if (!IsNullOrEmpty.isEmpty(value) && !value.equals("不限")) {
                    String max = data.getStringExtra("max");
                    String min = data.getStringExtra("min");
                    map.put(data.getStringExtra("saveId"), "{\"max\":\"" + InputActivity.jsonEsc(max) + "\"" + ",\"min\":" + "\"" + InputActivity.jsonEsc(min) + "\"" + "}");
                    initNavigation.updateMap(map);
                } else {
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                }


            }
        }

    }

}
