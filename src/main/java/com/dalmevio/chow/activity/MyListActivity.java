/*
 * Shows a list screen whose layout, paging, title bar and filters all come from the server:
 * onCreate fetches a template from the intent's "uri", and handler message 101 then builds the
 * title bar and search bar, derives the keys the row parser extracts, and asks for the first page.
 * Page responses come back from getData as handler messages, where DATA_SUCCESS replaces the rows
 * and header and code 1 appends a further page. Every data URL is built the same way from baseUri
 * (or an "http" override found in uri_param), the URL-encoded uri_param and
 * initNavigation.getValues(), which carries the search-bar selections that onActivityResult writes
 * into map. Pull-to-refresh, the "refreshAction" broadcast, onResume, picker callbacks and
 * returned selections all re-request the list. A second handler, mHandler, handed to the row
 * adapter, MoreView and ActionUtil, handles action results by message code.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.adapter.MyListAdapter;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.controlview.BoundView;
import com.dalmevio.chow.controlview.CalendarView;
import com.dalmevio.chow.controlview.CommunitySelectView;
import com.dalmevio.chow.controlview.DepartmentSelectView;
import com.dalmevio.chow.controlview.KeyWordSearchView;
import com.dalmevio.chow.controlview.KeywordSelectView;
import com.dalmevio.chow.controlview.MoreView;
import com.dalmevio.chow.controlview.MultiSelectView;
import com.dalmevio.chow.controlview.RegionSelectView;
import com.dalmevio.chow.controlview.SinglePickerView;
import com.dalmevio.chow.controlview.SingleSelectView;
import com.dalmevio.chow.controlview.UserSelectView;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.ListHeadEntity;
import com.dalmevio.chow.entity.ListOtherEntity;
import com.dalmevio.chow.entity.MessageItem;
import com.dalmevio.chow.entity.MyListDataEntity;
import com.dalmevio.chow.entity.MyListEntity;
import com.dalmevio.chow.entity.NavigationEntity;
import com.dalmevio.chow.entity.ParamEntity;
import com.dalmevio.chow.entity.SwipeEntity;
import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.service.SelectCallBack;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.ReceiverUtil;
import com.dalmevio.chow.view.ListViewCompat;
import com.dalmevio.chow.view.SlideView;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过server段类型
 */
public class MyListActivity extends BaseActivity implements View.OnClickListener, SlideView.OnSlideListener, ListViewCompat.OnLoadListener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_listContainer)
    LinearLayout llListContainer;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.listView)
    ListViewCompat listView;
    @InjectView(R.id.rl_topcontainer)
    RelativeLayout rlTopcontainer;
    @InjectView(R.id.view_container)
    LinearLayout viewContainer;
    @InjectView(R.id.ll_nodata)
    LinearLayout llNodata;
    @InjectView(R.id.tv_no_data_desc)
    TextView tvNoDataDesc;
    @InjectView(R.id.ll_searchbar)
    LinearLayout llSearchbar;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @InjectView(R.id.tv_line)
    TextView tvLine;
    /**
     * Main-thread handler for list loading; onCreate assigns it only after getListData(uri) has
     * been started, and the network callbacks read this field when they run, posting 101,
     * DATA_SUCCESS, 1, DATA_FAILED or 5.
     */
    Handler handler;
    /**
     * Handler for action results: it is handed to every MyListAdapter, to MoreView and to each
     * ActionUtil built in its own cases, so follow-up results of an action come back here under
     * codes 200, 202, 206 and 212.
     */
    private Handler mHandler;
    private MyListAdapter adapter;
    private UrlManager urlManager;
    private String uri;
    /**
     * Screen width in pixels, read once in onCreate; initSearchBar divides it evenly among the
     * search-bar cells.
     */
    private int width = 0;
    /**
     * Parsed template from getListData; entity is its data section (row templates, request uri,
     * uri_param, click and swipe actions) and navigationEntity its title-bar description.
     */
    private MyListEntity myListEntity;
    private MyListDataEntity entity;
    /**
     * Parsed from each DATA_SUCCESS response; it supplies the header lines and the no-data text.
     */
    private ListOtherEntity otherEntity;
    private NavigationEntity navigationEntity;
    /**
     * One-based page number sent as the "page" parameter: onLoad increments it, pull-to-refresh
     * resets it to 1, and onResume, the broadcast and RefreshData resend whatever value it holds.
     */
    private int page = 1;
    /**
     * Page size taken from the template's data.page_size, with 0 or a missing value replaced by
     * 20; it is sent with every page request and compared with the row count of each first page.
     */
    private int pagesize;
    private String values;
    /**
     * Rows backing the adapter; initListView creates it during template loading, and DATA_SUCCESS
     * clears it while code 1 appends to it.
     */
    private List<MessageItem> messageItems;
    private ScrollView scrollview;
    /**
     * The one row currently slid open, so onSlide can close it when another row slides.
     */
    private SlideView mLastSlideViewWithStatusOn;
    /**
     * Search-bar widget descriptions from the template; null or empty hides the bar.
     */
    List<WidgetEntity> searchbarentities;
    /**
     * True when the template defines swipe actions; ListMessageItem passes it to every SlideView
     * it creates.
     */
    private boolean swipeFlag = false;
    /**
     * Message codes for handler: DATA_FAILED for an empty uri or missing template,
     * LIST_DATA_SUCCESS once the template is parsed, DATA_SUCCESS for a page that replaces the
     * list; 1 and 5 are used as bare literals for appended pages and null responses.
     */
    private static final int DATA_FAILED = 100;
    private static final int LIST_DATA_SUCCESS = 101;
    private static final int DATA_SUCCESS = 102;
    private static final String TAG = "MyListActivity";
    /**
     * These widget arrays are all sized to the search-bar count and indexed by widget position, so
     * at each index only the array matching that widget's type holds a view; onActivityResult uses
     * the returned Jposition as the index.
     */
    private CommunitySelectView[] communitySelectViews;
    private CalendarView[] calendarViews;
    private DepartmentSelectView[] departmentSelectViews;
    private KeywordSelectView[] keywordSelectViews;
    private SingleSelectView[] singleSelectViews;
    private MultiSelectView[] multiSelectViews;
    private static final int DATA_COMPLETE = 105;
    private RegionSelectView[] regionSelectViews;
    private BoundView[] boundViews;

    private UserSelectView[] userSelectViews;
    private KeyWordSearchView[] keyWordSearchViews;
    private MoreView[] moreViews;
    private InitNavigation initNavigation;
    /**
     * Keys are each widget's saveId; values are the strings onActivityResult builds, usually small
     * JSON objects, or an empty string when a filter is cleared.
     */
    private Map map;//用于初始化搜索栏时，存放每个控制点选中值；
    /**
     * Set by getUriParam when uri_param has an "http" key; once non-empty it replaces baseUri as
     * the prefix of every data URL.
     */
    private String httpUri;
    public static String parmas = "parmasFlag";
    /**
     * Static, so it is shared by all instances; when true at creation, onCreate copies four intent
     * extras into the static fields below, overwriting whatever an earlier instance stored.
     */
    public static boolean isChoose = false;
    public static String Idposition;
    public static String saveId;
    public static String Jposition;
    public static String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.inject, which finds every injected view
        // in it.
        setContentView(R.layout.layout_mylist);
        ButterKnife.inject(this);
        initSharePrefrence();
        urlManager = new UrlManager(this);
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        // A null or empty uri makes getListData report DATA_FAILED instead of issuing a request.
        uri = getIntent().getStringExtra("uri");
        //注册广播用于刷新
        registerRefreshBoradcastReceiver();
        //如果是选择的跳转，先保存数据项,给跳转的activity接收
        if (isChoose) {
            Idposition = getIntent().getStringExtra("position");
            saveId = getIntent().getStringExtra("chooseId");
            Jposition = getIntent().getStringExtra("Jposition");
            name = getIntent().getStringExtra("name");
        }
        // The template request starts before handler is assigned below; its callbacks post to the
        // handler field when they run.
        getListData(uri);
        initRefresh();
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // Both lists start empty for every message, so a case that never fills them works
                // with empty lists.
                List<MessageItem> result = new ArrayList<MessageItem>();
                List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
                switch (msg.what) {

                    // LIST_DATA_SUCCESS: the template is parsed, so the title bar, search bar and
                    // row keys are built here and the first page is requested.
                    case 101:
                        dialog.dismiss();
                        listView.setVisibility(View.VISIBLE);
                        // InitNavigation receives map as it stands before initSearchBar below
                        // replaces it with a new HashMap; onActivityResult passes later selections
                        // in through updateMap.
                        initNavigation = new InitNavigation(MyListActivity.this, llBack, tvTitle, tvRight, ivRight, navigationEntity, map, handler, rlTopcontainer, tvLine);
                        initNavigation.initTitleBar();
                        if (navigationEntity != null) {
                            String main_color = navigationEntity.getMain_color();
                            // Only colours starting with "#" and longer than six characters are
                            // applied: "#FF8800" (7 characters) is used, "#FFF" (4) is ignored and
                            // the list keeps its default background.
                            if (!IsNullOrEmpty.isEmpty(main_color) && main_color.startsWith("#") && main_color.length() > 6) {
                                listView.setBackgroundColor(Color.parseColor(main_color));
                            }
                        }
                        try {
                            if (searchbarentities == null || searchbarentities.size() <= 0) {
                                llSearchbar.setVisibility(View.GONE);
                            } else {
                                initSearchBar();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        keys = new ArrayList<String>();
                        // The parser keys are computed once per template and reused by both the
                        // DATA_SUCCESS and the appending case 1.
                        keys = getKeys(entity);
                        try {
                            try {
                                dialog.show();
                                String uri_param = "";
                                if (entity != null && !IsNullOrEmpty.isEmpty(entity.getUri_param())) {
                                    // getUriParam may set httpUri as a side effect; calling it
                                    // before the httpUri check means this same request already
                                    // uses the override.
                                    uri_param = getUriParam(entity.getUri_param());
                                }
                                if (IsNullOrEmpty.isEmpty(httpUri)) {
                                    // With entity uri "list", uri_param {"type":"a b"} and
                                    // navigation values V, the URL is baseUri + "list?type=a+b&" +
                                    // V; with no uri_param it becomes baseUri + "list?&" + V.
                                    getData(baseUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                                } else {
                                    getData(httpUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                                }
                            } catch (JSONException e) {
                                NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
                                e.printStackTrace();
                            }
                        } catch (UnsupportedEncodingException e) {
                            NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // A page that replaces the whole list: first load, pull-to-refresh and every
                    // other re-request use this code.
                    case DATA_SUCCESS:
                        dialog.dismiss();
                        listView.setVisibility(View.VISIBLE);
                        refresh.setRefreshing(false);
                        listView.onRefreshComplete();
                        // Rows are cleared before parsing, so a body that fails to parse leaves
                        // the list empty.
                        messageItems.clear();
                        String obj = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(obj);
                            // Only bodies with code 0 are turned into rows; any other code leaves
                            // maps empty, which leads to the no-data view when otherEntity is
                            // present.
                            if (jsonObject.optInt("code") == 0) {
                                maps = JsonPaser.parseListMap(MyListActivity.this, obj, keys);
                            }
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
                            e.printStackTrace();
                            // On a JSON error the case stops here, so otherEntity, the header and
                            // the adapter keep their previous state.
                            break;
                        }
                        result = ListMessageItem(maps);
                        messageItems.addAll(result);
                        // If this returns null, neither the no-data view nor the adapter is
                        // updated for this response.
                        otherEntity = JsonPaser.parseListOther(MyListActivity.this, obj);
                        if (otherEntity != null) {
                            drawHeaderView(otherEntity);
                            if (messageItems.size() == 0 || messageItems == null) {
                                llNodata.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                if (!IsNullOrEmpty.isEmpty(otherEntity.getNo_data_desc())) {
                                    tvNoDataDesc.setText(otherEntity.getNo_data_desc());
                                } else {
                                    tvNoDataDesc.setText(getString(R.string.no_data_desc));
                                }
                                listView.onRefreshComplete();
                            } else {
                                listView.onRefreshComplete();
                                llNodata.setVisibility(View.GONE);
                                // A fresh adapter is created for every replacing page; each row
                                // gets mHandler so its actions report back to this activity.
                                adapter = new MyListAdapter(MyListActivity.this, messageItems, entity, baseUri, mHandler);
                                listView.setAdapter(adapter);
                            }
                            // A first page shorter than pagesize ends paging: with pagesize 20 and
                            // 7 rows, onLoadComplete is called and setResultSize(7) is passed to
                            // the list view.
                            if (maps != null && maps.size() < pagesize) {
                                listView.onLoadComplete();
                                listView.setResultSize(result.size());
                            }
                        }

                        break;
                    // A further page from onLoad is appended to the existing rows; this relies on
                    // an adapter set by an earlier DATA_SUCCESS that had rows.
                    case 1:
                        listView.setVisibility(View.VISIBLE);
                        String object = (String) msg.obj;
                        List<Map<String, Object>> maps1 = new ArrayList<Map<String, Object>>();
                        // Parsed without checking the response code, using the keys derived from
                        // the template.
                        maps1 = JsonPaser.parseListMap(MyListActivity.this, object, keys);
                        result = ListMessageItem(maps1);
                        listView.onLoadComplete();
                        messageItems.addAll(result);
                        listView.setResultSize(result.size());
                        adapter.notifyDataSetChanged();
                        break;
                    // Sent when getListData or getData has no uri, or when the template could not
                    // be built.
                    case DATA_FAILED:
                        dialog.dismiss();
                        listView.setVisibility(View.VISIBLE);
                        Toast.makeText(MyListActivity.this, getString(R.string.failed_to_get_data), Toast.LENGTH_SHORT).show();
                        break;
                    // result here is the empty list created at the top of handleMessage, so
                    // setResultSize receives 0.
                    case DATA_COMPLETE:
                        listView.onLoadComplete();
                        listView.setResultSize(result.size());
                        adapter.notifyDataSetChanged();
                        Toast.makeText(MyListActivity.this, getResources().getString(R.string.load_full), Toast.LENGTH_SHORT).show();
                        break;
                    // getData sends 5 when the network layer delivers a null response body.
                    case 5:
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(MyListActivity.this, getString(R.string.failed_to_get_data), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            ;
        };
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // Action result: code 0 with a non-empty data object shows data.desc and runs
                    // data.action; -1 closes the screen, -999 calls QuitApp, anything else shows
                    // desc in an error dialog.
                    case 202:
                        String contents = (String) msg.obj;

                        try {
                            JSONObject jsonObject = new JSONObject(contents);
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                // "[]" and "{}" count as no data, so no toast is shown and no
                                // follow-up action runs.
                                if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}")) {
                                    String desc = jsonObject.optJSONObject("data").optString("desc");
                                    if (!IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(MyListActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity actionEntity = new ActionEntity();
                                    JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject("action");
                                    actionEntity = JsonPaser.parseAction(object_action);
                                    // The new ActionUtil gets mHandler, so whatever the follow-up
                                    // action reports returns to this switch.
                                    ActionUtil actionUtil = new ActionUtil(MyListActivity.this, actionEntity, null, mHandler, null, null, null);
                                    actionUtil.ActionClick();
                                }
                            } else if (jsonObject.optInt("code") == -1) {
                                // finish is called before the toast, but the toast still shows
                                // because it uses the application-wide toast queue.
                                MyListActivity.this.finish();
                                String desc = jsonObject.optString("desc");
                                if (!IsNullOrEmpty.isEmpty(desc)) {
                                    Toast.makeText(MyListActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (jsonObject.optInt("code") == -999) {
                                QuitApp();
                            } else {
                                NetTool.showExceptionDialog(MyListActivity.this, jsonObject.optString("desc"));
                            }
                        } catch (JSONException e) {
                            // When the body is not JSON, the raw text is shown in the error
                            // dialog.
                            NetTool.showExceptionDialog(MyListActivity.this, contents);
                            e.printStackTrace();
                        }
                        break;
                    // Detail result: the parsed entries are shown in a modal only when at least
                    // one entry exists.
                    case 206:
                        String content = (String) msg.obj;
                        List<DetailDataEntity> dataEntities = new ArrayList<DetailDataEntity>();
                        dataEntities = JsonPaser.parseNewDetailData(MyListActivity.this, content);
                        if (dataEntities != null && dataEntities.size() > 0) {
                            ActionUtil actionUtil = new ActionUtil();
                            actionUtil.ModalView(MyListActivity.this, dataEntities);
                        }
                        break;
                    // Same handling as 202, except the toast text comes from data.action.msg
                    // instead of data.desc.
                    case 212:
                        String content_confirm = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(content_confirm);
                            if (jsonObject.optInt("code") == 0) {
                                String strData = jsonObject.optString("data");
                                if (!IsNullOrEmpty.isEmpty(strData) && !strData.equals("[]") && !strData.equals("{}")) {
                                    String desc = jsonObject.optJSONObject("data").optJSONObject("action").optString("msg");
                                    if (!IsNullOrEmpty.isEmpty(desc)) {
                                        Toast.makeText(MyListActivity.this, desc, Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity actionEntity = new ActionEntity();
                                    JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject("action");
                                    actionEntity = JsonPaser.parseAction(object_action);
                                    ActionUtil actionUtil = new ActionUtil(MyListActivity.this, actionEntity, null, mHandler, null, null, null);
                                    actionUtil.ActionClick();
                                }
                            } else if (jsonObject.optInt("code") == -1) {
                                MyListActivity.this.finish();
                                String desc = jsonObject.optString("desc");
                                if (!IsNullOrEmpty.isEmpty(desc)) {
                                    Toast.makeText(MyListActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }

                            } else if (jsonObject.optInt("code") == -999) {
                                QuitApp();
                            } else {
                                NetTool.showExceptionDialog(MyListActivity.this, jsonObject.optString("desc"));

                            }
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(MyListActivity.this, content_confirm);
                            e.printStackTrace();
                        }
                        break;
                    // A generic notice, shown as a short toast with the httpdefault string.
                    case 200:
                        Toast.makeText(MyListActivity.this, getResources().getString(R.string.httpdefault), Toast.LENGTH_SHORT).show();
                        break;

                }
            }

            ;
        };

    }

    /**
     * 刷新（下拉刷新）
     */
    private void initRefresh() {
        // Pull-to-refresh does nothing until the template has produced entity; afterwards it
        // restarts at page 1 and reopens paging.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (entity != null) {
                    page = 1;
                    try {
                        dialog.show();
                        String uri_param = "";
                        if (entity != null && !IsNullOrEmpty.isEmpty(entity.getUri_param())) {
                            uri_param = getUriParam(entity.getUri_param());
                        }
                        if (IsNullOrEmpty.isEmpty(httpUri)) {
                            getData(baseUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                        } else {
                            getData(httpUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                        }
                        // Resetting the footer flags lets onLoad fire again after an earlier short
                        // page marked the list complete.
                        listView.isLoadFull = false;
                        listView.more.setVisibility(View.VISIBLE);
                        listView.loadFull.setVisibility(View.GONE);
                        listView.loading.setVisibility(View.GONE);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 画title和view
     */
    private void drawHeaderView(ListOtherEntity data) {
        // One centred line of text per header entry; a null or empty view list hides the
        // container.
        if (data != null) {
            if (data.getView() == null || data.getView().size() <= 0) {
                viewContainer.setVisibility(View.GONE);
            } else {
                List<ListHeadEntity> entityList = data.getView();
                viewContainer.setVisibility(View.VISIBLE);
                // Old header lines are removed first so repeated responses do not stack them.
                viewContainer.removeAllViews();
                for (int i = 0; i < entityList.size(); i++) {
                    TextView textView = new TextView(this);
                    textView.setText(entityList.get(i).getText());
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot read, such as an empty one.
                    textView.setTextColor(Color.parseColor(entityList.get(i).getFont_color()));
                    // setTextSize with a single float uses scaled-pixel units; the 10 in the
                    // padding below is in pixels.
                    textView.setTextSize(entityList.get(i).getFont_size());
                    textView.setPadding(0, 10, 0, 10);
                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // 1 is Gravity.CENTER_HORIZONTAL, so each line is centred within the
                    // container.
                    lps.gravity = 1;
                    textView.setLayoutParams(lps);
                    textView.setGravity(Gravity.CENTER);
                    viewContainer.addView(textView);
                }
            }
        }
    }

    /**
     * 根据searchBar画横条
     *
     * @throws JSONException
     */
    private void initSearchBar() throws JSONException {
        // A colour resource id, not a colour value; every widget receives the same id.
        int color = R.color.font_text;
        // A new map each time discards earlier selections; the widgets below share this instance
        // and onActivityResult writes into it.
        map = new HashMap();
        // Every array gets one slot per widget so that the widget at position i is always stored
        // at index i.
        communitySelectViews = new CommunitySelectView[searchbarentities.size()];
        calendarViews = new CalendarView[searchbarentities.size()];
        keywordSelectViews = new KeywordSelectView[searchbarentities.size()];
        singleSelectViews = new SingleSelectView[searchbarentities.size()];
        multiSelectViews = new MultiSelectView[searchbarentities.size()];
        departmentSelectViews = new DepartmentSelectView[searchbarentities.size()];
        userSelectViews = new UserSelectView[searchbarentities.size()];
        regionSelectViews = new RegionSelectView[searchbarentities.size()];
        boundViews = new BoundView[searchbarentities.size()];
        moreViews = new MoreView[searchbarentities.size()];
        keyWordSearchViews = new KeyWordSearchView[searchbarentities.size()];
        if (searchbarentities != null && searchbarentities.size() > 0) {
            llSearchbar.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchbarentities.size(); i++) {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);
                // Cells share the screen evenly: with width 1080 and four widgets each cell is at
                // least 270 pixels wide.
                layout.setMinimumWidth(width / (searchbarentities.size()));
                layout.removeAllViews();
                // Dispatch on the widget name; a name not listed here still adds an empty cell
                // and, if not last, a divider.
                if (searchbarentities.get(i).getWidget().equals("CommunitySelect")) {
                    communitySelectViews[i] = new CommunitySelectView(this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(communitySelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("DepartmentSelect")) {
                    departmentSelectViews[i] = new DepartmentSelectView(this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(departmentSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("UserSelect")) {
                    userSelectViews[i] = new UserSelectView(this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(userSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("KeywordSelect")) {
                    keywordSelectViews[i] = new KeywordSelectView(this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(keywordSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("SingleSelect")) {
                    singleSelectViews[i] = new SingleSelectView(this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(singleSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("MultiSelect")) {
                    multiSelectViews[i] = new MultiSelectView(this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(multiSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("RegionSelect")) {
                    regionSelectViews[i] = new RegionSelectView(this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(regionSelectViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("Bound")) {
                    boundViews[i] = new BoundView(this, 0, i, searchbarentities, map, initNavigation, "", false, color);
                    layout.addView(boundViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("Calendar")) {
                    // Calendar and SinglePicker widgets reload the list themselves through this
                    // callback, besides the onActivityResult path.
                    calendarViews[i] = new CalendarView(this, 0, i, searchbarentities, map, initNavigation, "", false, color, new SelectCallBack() {

                        @Override
                        public void onSelectedRefresh() {
                            RefreshData();
                        }
                    });
                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The calendar view also gets an explicit width equal to one cell, the same
                    // width / n share.
                    lps.width = width / searchbarentities.size();
                    calendarViews[i].setLayoutParams(lps);
                    calendarViews[i].setGravity(Gravity.CENTER);
                    layout.addView(calendarViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("SinglePicker")) {

                    // The picker is not kept in any array, so its only way back into the list is
                    // the RefreshData callback.
                    SinglePickerView singlePickerView = new SinglePickerView(this, 0, i, searchbarentities, map, initNavigation, "", false, color, new SelectCallBack() {

                        @Override
                        public void onSelectedRefresh() {
                            RefreshData();
                        }
                    });
                    layout.addView(singlePickerView);
                } else if (searchbarentities.get(i).getWidget().equals("More")) {
                    // MoreView is the only widget given mHandler, so its results arrive at
                    // mHandler's codes.
                    moreViews[i] = new MoreView(this, 0, i, searchbarentities, map, initNavigation, "", false, mHandler, color);
                    layout.addView(moreViews[i]);
                } else if (searchbarentities.get(i).getWidget().equals("KeywordSearch")) {
                    keyWordSearchViews[i] = new KeyWordSearchView(this, i, searchbarentities, map, initNavigation);
                    // KeyWordSearchView is not itself added; the view returned by
                    // initKeyWordSearchView goes into the cell.
                    layout.addView(keyWordSearchViews[i].initKeyWordSearchView());
                }
                llSearchbar.addView(layout);
				/*判断画不画线*/
                if (i < searchbarentities.size() - 1) {
                    TextView tv_line = new TextView(this);
                    tv_line.setWidth(1);
                    tv_line.setBackgroundResource(R.color.lineColor);
                    tv_line.setHeight(DisplayUtil.dip2px(this, 20));
                    // This second background call replaces the one above, so the divider is drawn
                    // gray.
                    tv_line.setBackgroundResource(R.color.gray);
                    llSearchbar.addView(tv_line);
                }

            }
        } else {
            llSearchbar.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the template success callback before LIST_DATA_SUCCESS is sent, so messageItems
     * exists by the time DATA_SUCCESS clears it.
     */
    private void initListView() {
        messageItems = new ArrayList<MessageItem>();
        listView.setOnLoadListener(this);
        listView.pageSize = pagesize;
    }

    /**
     * 组装messageItem
     *
     * @param listMap
     * @return
     */
    private List<MessageItem> ListMessageItem(List<Map<String, Object>> listMap) {
        // Each row gets its own SlideView, made swipeable only when the template defines swipe
        // actions; null or empty input returns an empty list.
        List<MessageItem> items = new ArrayList<MessageItem>();
        if (listMap != null && listMap.size() > 0) {
            for (int i = 0; i < listMap.size(); i++) {
                MessageItem messageItem = new MessageItem();
                SlideView slideView = new SlideView(this, swipeFlag);
                messageItem.setItemmap(listMap.get(i));
                messageItem.setSlideView(slideView);
                items.add(messageItem);
            }
        }
        return items;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the refresh broadcast is only received while
        // the screen is resumed.
        registerRefreshBoradcastReceiver();
        // Reloads the current page when the Global back-refresh flag is set and Global.Back_Index
        // is 0.
        if (Global.Back_refresh && Global.Back_Index == 0) {
            try {
                String uri_param = "";
                if (entity != null && !IsNullOrEmpty.isEmpty(entity.getUri_param())) {
                    uri_param = getUriParam(entity.getUri_param());
                }
                if (IsNullOrEmpty.isEmpty(httpUri)) {
                    getData(baseUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                } else {
                    getData(httpUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                }
            } catch (UnsupportedEncodingException e) {
                NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
                e.printStackTrace();
                // On an exception the method returns before clearing Global.Back_refresh, so the
                // flag stays set.
                return;
            } catch (JSONException e) {
                NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
                e.printStackTrace();
                return;
            }
            Global.Back_refresh = false;
        }
    }

    public void registerRefreshBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refreshAction");
        //注册广播
        ReceiverUtil.registerOwn(this, refreshRevicer, myIntentFilter);
    }

    /**
     * Reloads the current page with DATA_SUCCESS whenever a "refreshAction" broadcast arrives
     * while resumed, and clears Global.Back_refresh afterwards.
     */
    BroadcastReceiver refreshRevicer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断收到的广播是什么广播
            if (intent.getAction().equals("refreshAction")) {
                try {
                    String uri_param = "";
                    if (entity != null && !IsNullOrEmpty.isEmpty(entity.getUri_param())) {
                        uri_param = getUriParam(entity.getUri_param());
                    }
                    if (IsNullOrEmpty.isEmpty(httpUri)) {
                        getData(baseUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                    } else {
                        getData(httpUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Global.Back_refresh = false;
            }
        }

    };

    /**
     * 获取uri数据
     *
     * @param uri
     */
    private void getListData(String uri) {
        // The dialog is shown before the uri check; DATA_FAILED and the success and failure paths
        // each dismiss it.
        dialog.show();
        try {
            checkNetWork();
            if (uri == null || uri.length() <= 0) {
                handler.sendEmptyMessage(DATA_FAILED);
                ;
            } else {
                Log.i(TAG, uri);
                NetworkFactory factory = OkhttpFactory.getInstance();
                SuccessfulCallback successfulCallback = new SuccessfulCallback() {
                    @Override
                    public void success(String response) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.optInt("code") == 0) {
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    // optInt yields 0 both for a missing page_size and for an
                                    // explicit 0, and either case becomes 20.
                                    pagesize = object.optInt("page_size");
                                    if (pagesize == 0) {
                                        pagesize = 20;
                                    }
                                    // Creates messageItems and hands pagesize to the list view
                                    // before any page request is made.
                                    initListView();
                                    myListEntity = JsonPaser.parseMyList(MyListActivity.this, response);
                                    entity = myListEntity.getData();
                                    navigationEntity = myListEntity.getNavigation();
                                    searchbarentities = myListEntity.getSearchBar();
                                    if (myListEntity != null) {
                                        // swipeFlag must be set before any rows are built, because
                                        // ListMessageItem reads it when creating each SlideView.
                                        if (entity.getSwipe() != null) {
                                            swipeFlag = true;
                                        } else {
                                            swipeFlag = false;
                                        }
                                        handler.sendEmptyMessage(LIST_DATA_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(DATA_FAILED);
                                        ;
                                    }
                                } else {
                                    // Non-zero codes: -1 closes the screen with its desc as a
                                    // toast, -999 calls QuitApp, any other code shows desc in an
                                    // error dialog.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    if (jsonObject.optInt("code") == -1) {
                                        MyListActivity.this.finish();
                                        String desc = jsonObject.optString("desc");
                                        if (!IsNullOrEmpty.isEmpty(desc)) {
                                            Toast.makeText(MyListActivity.this, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (jsonObject.optInt("code") == -999) {
                                        QuitApp();
                                    } else {
                                        NetTool.showExceptionDialog(MyListActivity.this, jsonObject.optString("desc"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void success(InputStream ism, long conentLength) {

                    }
                };
                FailCallback failCallback = new FailCallback() {

                    @Override
                    public void fail(String error) {
                        NetTool.showExceptionDialog(MyListActivity.this, error);
                        dialog.dismiss();
                    }
                };
                initSharePrefrence();
                try {
                    // The template request carries token and the device parameters in its query
                    // string, while getData sends the same values as a params map.
                    factory.start(4097, uri + "&token=" + token + "&b_v=" + urlManager.getVersion() + "&b_p=android&udid=" + urlManager.getUdId() + "&b_w=" + urlManager.getScreenWidth(MyListActivity.this), null, successfulCallback, failCallback);
                } catch (Exception e) {
                    NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 根据uri获取数据
     *
     * @param uri
     * @param state
     * @param page
     */
    private void getData(String uri, final int state, final int page) {

        // Sends one page request and posts the response body to handler with what set to state, so
        // the caller decides whether it replaces (DATA_SUCCESS) or extends (1) the list.
        NetworkFactory factory = OkhttpFactory.getInstance();
        final SuccessfulCallback successfulCallback = new SuccessfulCallback() {
            @Override
            public void success(String response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A null body becomes message 5 instead of the caller's state.
                if (response == null) {
                    handler.sendEmptyMessage(5);
                } else {
                    Message msg = new Message();
                    msg.what = state;
                    msg.obj = response;
                    handler.sendMessage(msg);

                    // checkVersion sees the same body after the page message has been posted.
                    checkVersion(response);
                }
            }

            @Override
            public void success(InputStream ism, long conentLength) {

            }
        };
        // A failed request only closes the dialog; nothing is posted to handler.
        FailCallback failCallback = new FailCallback() {

            @Override
            public void fail(String error) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        initSharePrefrence();
        // Paging and device values travel in the params map: page 2 with pagesize 20 sends page=2
        // and page_size=20 beside token, b_v, b_p, udid and b_w.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("page_size", pagesize + "");
        params.put("token", token);
        params.put("b_v", urlManager.getVersion());
        params.put("b_p", "android");
        params.put("udid", urlManager.getUdId());
        params.put("b_w", urlManager.getScreenWidth(this) + "");
        // An empty uri skips the request and reports DATA_FAILED instead.
        if (uri == null || uri.length() <= 0) {
            handler.sendEmptyMessage(DATA_FAILED);
        } else {
            dialog.show();
            factory.start(4098, uri, params, successfulCallback, failCallback);
            // The log line appends page and page_size to the uri for reading only; the request
            // itself takes them from params.
            Log.i(TAG, uri + "&page=" + page + "&page_size=" + pagesize);
        }
    }

    /**
     * Collects the field names the list parser extracts for one template: ids of text units with a
     * ":font_color" variant, parameter names of unit actions, enabled keys of button rows, ids of
     * progress rows, image ids with colour variants, and the template action's parameters.
     */
    private List<String> getTempleKeys(List<TempleEntity> data) {
        List<String> keyss = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType().equals("text")) {
                for (int j = 0; j < data.get(i).getRows().size(); j++) {
                    if (data.get(i).getRows().get(j).getUnits() == null || data.get(i).getRows().get(j).getUnits().size() <= 0) {
                    } else {
                        for (int k = 0; k < data.get(i).getRows().get(j).getUnits().size(); k++) {
                            String key = data.get(i).getRows().get(j).getUnits().get(k).getId();
                            keyss.add(key);
                            keyss.add(key + ":font_color");
                            if (data.get(i).getRows().get(j).getUnits().get(k).getAction() != null) {
                                ActionEntity actionEntity = data.get(i).getRows().get(j).getUnits().get(k).getAction();
                                if (!IsNullOrEmpty.isEmpty(actionEntity.getParam()) && !actionEntity.getParam().equals("[]")) {
                                    // The action param is read as a quoted JSON array:
                                    // ["order_id","status"] loses two characters at each end,
                                    // leaving order_id","status, which splits on "," into order_id
                                    // and status.
                                    String[] params = actionEntity.getParam().substring(2, actionEntity.getParam().length() - 2).split("\",\"");
                                    for (int m = 0; m < params.length; m++) {
                                        key = params[m];
                                        keyss.add(key);
                                        keyss.add(key + ":font_color");
                                    }
                                }
                            }
                        }
                    }
                    // For button rows the unit's enabled value is used as a key, so the parser
                    // also fetches the flag that enables each button.
                    if (data.get(i).getRows().get(j).getType().equals("button")) {
                        for (int k = 0; k < data.get(i).getRows().get(j).getUnits().size(); k++) {
                            String key = data.get(i).getRows().get(j).getUnits().get(k).getEnabled();
                            keyss.add(key);
                            keyss.add(key + ":font_color");
                        }
                    } else if (data.get(i).getRows().get(j).getType().equals("progress")) {
                        String key = data.get(i).getRows().get(j).getId();
                        keyss.add(key);
                        keyss.add(key + ":font_color");
                    }
                }
            } else if (data.get(i).getType().equals("image")) {
                String key = data.get(i).getId();
                keyss.add(key);
                keyss.add(key + ":font_color");
                keyss.add(key + ":background_color");
            }
            //整个的
            if (data.get(i).getAction() != null) {
                String uri_param = data.get(i).getAction().getParam();
                if (!IsNullOrEmpty.isEmpty(uri_param) && uri_param.length() > 2) {
                    String[] params = data.get(i).getAction().getParam().substring(2, data.get(i).getAction().getParam().length() - 2).split("\",\"");
                    if (params.length > 0) {
                        for (int m = 0; m < params.length; m++) {
                            String key = params[m];
                            keyss.add(key);
                        }
                    }
                }
            }

        }
        return keyss;

    }

    List<String> keys = new ArrayList<String>();

    /**
     * Gathers the keys of every template, then of the row click and swipe actions, and always ends
     * with "list:background_color" and "id"; duplicates are kept.
     */
    private List<String> getKeys(MyListDataEntity data) {
        List<String> keyss = new ArrayList<String>();
        for (int i = 0; i < data.getTemples().size(); i++) {
            keyss.addAll(getTempleKeys(data.getTemples().get(i)));
        }
        //添加点击事件用到的数据
        if (data.getClick() != null && data.getClick().getParam() != null) {
            // The click param is split the same way as in getTempleKeys, two characters trimmed at
            // each end and split on ",".
            String[] params = data.getClick().getParam().substring(2, data.getClick().getParam().length() - 2).split("\",\"");
            for (int m = 0; m < params.length; m++) {
                String key = params[m];
                keyss.add(key);
            }
        }
        if (data.getSwipe() != null && data.getSwipe().size() > 0) {
            for (int l = 0; l < data.getSwipe().size(); l++) {
                SwipeEntity entity = data.getSwipe().get(l);
                if (entity.getAction() != null && entity.getAction().getParam() != null) {
                    String[] params = entity.getAction().getParam().substring(2, entity.getAction().getParam().length() - 2).split("\",\"");
                    for (int m = 0; m < params.length; m++) {
                        String key = params[m];
                        keyss.add(key);
                    }
                }
            }
        }
        //这些是列表数据考虑的意外
        keyss.add("list:background_color");
        keyss.add("id");
        return keyss;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Load-more request: page is incremented before the call, and state 1 makes handler append the
     * rows instead of replacing them.
     */
    @Override
    public void onLoad() {
        page = page + 1;
        try {
            String uri_param = "";
            if (entity != null && !IsNullOrEmpty.isEmpty(entity.getUri_param())) {
                uri_param = getUriParam(entity.getUri_param());
            }
            if (IsNullOrEmpty.isEmpty(httpUri)) {
                getData(baseUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), 1, page);
            } else {
                getData(httpUri + entity.getUri() + "?" + uri_param + "&" + initNavigation.getValues(), 1, page);
            }
        } catch (UnsupportedEncodingException e) {
            NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
            e.printStackTrace();
        } catch (JSONException e) {
            NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onSlide(View view, int status) {
        // At most one row stays open: when a different row reports, the previously open one is
        // shrunk first.
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        // Only a row reporting status 2 becomes the tracked open row.
        if (status == 2) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }

    /**
     * Turns a JSON object of request parameters into a query string: {"type":"a b","id":"7"}
     * becomes type=a+b&id=7, each value URL-encoded as UTF-8; null, empty, "{}" and "[]" give an
     * empty string.
     */
    private String getUriParam(String Uri_param) throws UnsupportedEncodingException, JSONException {
        String newUri = "";
        List<ParamEntity> uriParam = new ArrayList<ParamEntity>();
        if (IsNullOrEmpty.isEmpty(Uri_param) || Uri_param.equals("{}") || Uri_param.equals("[]")) {

        } else {
            JSONObject jsonObject = new JSONObject(Uri_param);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                ParamEntity keyValueEntity = new ParamEntity();
                String key = (String) iterator.next();
                // getString throws JSONException for a null value, which aborts the whole
                // conversion and reaches the caller.
                String value = jsonObject.getString(key);
                keyValueEntity.setKey(key);
                keyValueEntity.setValue(value);
                uriParam.add(keyValueEntity);
            }
            for (int j = 0; j < uriParam.size(); j++) {
                // An "http" key also sets httpUri, and it stays in the query string like any other
                // key.
                if (uriParam.get(j).getKey().equals("http")) {
                    httpUri = uriParam.get(j).getValue();
                }
            }
            for (int i = 0; i < uriParam.size(); i++) {
                if (i == 0) {
                    newUri = newUri + uriParam.get(i).getKey() + "=" + URLEncoder.encode(uriParam.get(i).getValue(), "UTF-8");
                } else {
                    newUri = newUri + "&" + uriParam.get(i).getKey() + "=" + URLEncoder.encode(uriParam.get(i).getValue(), "UTF-8");
                }
            }
        }
        return newUri;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onCreate and onResume.
        unregisterReceiver(refreshRevicer);//取消广播;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the template limits back or defines a back action, the back key returns false
            // without calling super, so the default back handling that would close the screen does
            // not run.
            if (entity != null && navigationEntity != null && (navigationEntity.isLimit_back() || navigationEntity.getBack_action() != null)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reloads the current page with DATA_SUCCESS after a filter changes; unlike the other refresh
     * paths it puts token in the query string as well, and it reopens paging like pull-to-refresh.
     */
    public void RefreshData() {
        try {
            String uri_param = "";
            if (entity != null && !IsNullOrEmpty.isEmpty(entity.getUri_param())) {
                uri_param = getUriParam(entity.getUri_param());
            }
            if (IsNullOrEmpty.isEmpty(httpUri)) {
                getData(baseUri + entity.getUri() + "?" + "token=" + token + "&" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                listView.isLoadFull = false;
                listView.more.setVisibility(View.VISIBLE);
                listView.loadFull.setVisibility(View.GONE);
                listView.loading.setVisibility(View.GONE);
            } else {
                getData(httpUri + entity.getUri() + "?" + "token=" + token + "&" + uri_param + "&" + initNavigation.getValues(), DATA_SUCCESS, page);
                listView.isLoadFull = false;
                listView.more.setVisibility(View.VISIBLE);
                listView.loadFull.setVisibility(View.GONE);
                listView.loading.setVisibility(View.GONE);
            }
        } catch (UnsupportedEncodingException e) {
            NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
            e.printStackTrace();
        } catch (JSONException e) {
            NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Jposition picks the widget slot; without the extra it is 0, and a value that is not
            // a number makes parseInt throw.
            int Jposition = 0;
            if (!IsNullOrEmpty.isEmpty(data.getStringExtra("Jposition"))) {
                Jposition = Integer.parseInt(data.getStringExtra("Jposition"));
            }
            ;
            // Each branch below updates the widget at Jposition, stores the selection under the
            // returned saveId in map, passes map to initNavigation and reloads the list.
            if (requestCode == Global.INTENT_SEND && resultCode == Global.CALENDAR_RESULT) {
                if (!IsNullOrEmpty.isEmpty(data
                        .getStringExtra(Global.KEY_CALENDAR))) {
                    calendarViews[Jposition].setText(data
                            .getStringExtra(Global.KEY_CALENDAR));
                    calendarViews[Jposition].setTextColor(getResources().getColor(
                            R.color.main_color));
                } else {
                    calendarViews[Jposition].setText(data
                            .getStringExtra("name"));
                    calendarViews[Jposition].setTextColor(getResources().getColor(
                            R.color.font_text));
                }
                // The calendar filter value is the text now shown, which is the placeholder name
                // when nothing was chosen.
                map.put(data.getStringExtra("saveId"), calendarViews[Jposition].getText().toString());
                initNavigation.updateMap(map);
                RefreshData();
            } else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.FUZZY_QUERY_RESULT) {
                // Keyword and field joined with ":"; both empty gives ":", which is treated as
                // cleared.
                String string = data
                        .getStringExtra(Global.KEY_FUZZY_QUERY)
                        + ":"
                        + data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE);
                boolean isSearch = data.getBooleanExtra("isSearch", false);
                // isSearch decides whether the result belongs to a KeyWordSearchView or to a
                // KeywordSelectView at the same index.
                if (isSearch) {
                    if (!IsNullOrEmpty.isEmpty(string)) {
                        if (!string.equals(":")) {
                            keyWordSearchViews[Jposition].refreshView(string);
                        } else {
                            keyWordSearchViews[Jposition].refreshView("");
                        }
                    }
                } else {
                    if (!IsNullOrEmpty.isEmpty(string)) {
                        if (string.equals(":")) {
                            keywordSelectViews[Jposition].setText(data
                                    .getStringExtra("name"));
                            keywordSelectViews[Jposition].setTextColor(getResources().getColor(
                                    R.color.font_text));
                        } else {
                            keywordSelectViews[Jposition].setText(string);
                            keywordSelectViews[Jposition].setTextColor(getResources().getColor(
                                    R.color.main_color));
                        }
                    }
                }
                // Stored as {"keyword":...,"field":...}; a missing extra becomes the word null
                // inside the string.
                map.put(data.getStringExtra("saveId"), "{\"keyword\":\"" + data.getStringExtra(Global.KEY_FUZZY_QUERY) + "\",\"field\":\"" + data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE) + "\"}");
                initNavigation.updateMap(map);
                RefreshData();
            } else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.SINGLE_SELECT_RESULT) {
                // A single-select result is either a JSON object with text and value, or a plain
                // string that is stored as is.
                if (data.getStringExtra(Global.KEY_SINGLE_SELECT).startsWith("{")
                        && data.getStringExtra(Global.KEY_SINGLE_SELECT).endsWith("}")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.getStringExtra(Global.KEY_SINGLE_SELECT));
                        String string = jsonObject.getString("text");
                        if (!IsNullOrEmpty.isEmpty(string)) {
                            singleSelectViews[Jposition].setText(string);
                            singleSelectViews[Jposition].setTextColor(getResources()
                                    .getColor(R.color.main_color));
                        } else {
                            singleSelectViews[Jposition].setText(data
                                    .getStringExtra("name"));
                            singleSelectViews[Jposition].setTextColor(getResources()
                                    .getColor(R.color.font_text));
                        }
                        // Only the text and value fields are kept from the returned object.
                        map.put(data.getStringExtra("saveId"), "{\"text\":\"" + jsonObject.optString("text") + "\",\"value\":\"" + jsonObject.optString("value") + "\"}");
                        initNavigation.updateMap(map);
                    } catch (JSONException e) {
                        NetTool.showExceptionDialog(MyListActivity.this, e.getMessage());
                        e.printStackTrace();
                        // A parse failure returns before RefreshData, so the list is not reloaded.
                        return;
                    }
                } else {
                    String string = data
                            .getStringExtra(Global.KEY_SINGLE_SELECT);
                    if (!IsNullOrEmpty.isEmpty(string)) {
                        singleSelectViews[Jposition].setText(string);
                        singleSelectViews[Jposition].setTextColor(getResources()
                                .getColor(R.color.main_color));
                    } else {
                        singleSelectViews[Jposition].setText(data
                                .getStringExtra("name"));
                        singleSelectViews[Jposition].setTextColor(getResources().getColor(
                                R.color.font_text));
                    }
                    map.put(data.getStringExtra("saveId"), data.getStringExtra(Global.KEY_SINGLE_SELECT));
                    initNavigation.updateMap(map);
                }
                RefreshData();
            } else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.MULTI_SELECT_RESULT) {
                String string = data
                        .getStringExtra(Global.KEY_MULTI_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    multiSelectViews[Jposition].setText(string);
                    multiSelectViews[Jposition].setTextColor(getResources()
                            .getColor(R.color.main_color));
                } else {
                    multiSelectViews[Jposition].setText(data
                            .getStringExtra("name"));
                    multiSelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.font_text));
                }
                // The multi-select filter value is the displayed text, placeholder included when
                // nothing was chosen.
                map.put(data.getStringExtra("saveId"), multiSelectViews[Jposition].getText().toString());
                initNavigation.updateMap(map);
                RefreshData();
            } else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.DEPARTMENT_SELECT_RESULT) {
                String string = data
                        .getStringExtra(Global.KEY_DEPARTMENT_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    departmentSelectViews[Jposition].setText(string);
                    departmentSelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.main_color));
                } else {
                    departmentSelectViews[Jposition].setText(data
                            .getStringExtra("name"));
                    departmentSelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.font_text));
                }
                // The department filter pairs the returned department_id with the displayed name.
                map.put(data.getStringExtra("saveId"), "{\"department_id\":\"" + data.getStringExtra("department_id") + "\",\"department\":\"" + departmentSelectViews[Jposition].getText().toString() + "\"}");
                initNavigation.updateMap(map);
                RefreshData();
            } else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.USER_SELECT_RESULT) {
                String string = data
                        .getStringExtra(Global.KEY_USER_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)) {
                    userSelectViews[Jposition].setText(string);
                    userSelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.main_color));
                } else {
                    userSelectViews[Jposition].setText(data
                            .getStringExtra("name"));
                    userSelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.font_text));
                }
                String department_id = data.getStringExtra("department_id");
                String user_id = data.getStringExtra("user_id");
                String username = data.getStringExtra("username");
                // The user filter stores department_id, user_id and username as one JSON string.
                map.put(data.getStringExtra("saveId"), "{\"department_id\":" + "\"" + department_id + "\"" + ",\"user_id\":" + "\"" + user_id + "\"" + ",\"username\":" + "\"" + username + "\"" + "}");
                initNavigation.updateMap(map);
                RefreshData();
            } else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.AREA_SELECT_RESULT) {
                String district = data.getStringExtra("district");
                String district_id = data.getStringExtra("district_id");
                String region = data.getStringExtra("region");
                String region_id = data.getStringExtra("region_id");
                // The label narrows with what was chosen: district alone, or "district-region";
                // the map value carries only the levels present.
                if (!IsNullOrEmpty.isEmpty(district)) {
                    if (!IsNullOrEmpty.isEmpty(region)) {
                        regionSelectViews[Jposition].setText(district + "-" + region);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + ",\"region\":" + "\"" + region + "\"" + ",\"region_id\":" + "\"" + region_id + "\"" + "}");
                        initNavigation.updateMap(map);
                    } else {
                        regionSelectViews[Jposition].setText(district);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + "}");
                        initNavigation.updateMap(map);
                    }
                    regionSelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.main_color));
                } else {
                    // Nothing chosen: the placeholder name returns and an empty value clears this
                    // filter.
                    regionSelectViews[Jposition].setText(data
                            .getStringExtra("name"));
                    //考虑空值情况
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                    regionSelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.font_text));
                }
                RefreshData();
            } else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.COMMUNITY_SELECT_RESULT) {
                String district = data.getStringExtra("district");
                String district_id = data.getStringExtra("district_id");
                String region = data.getStringExtra("region");
                String region_id = data.getStringExtra("region_id");
                String community = data.getStringExtra("community");
                String community_id = data.getStringExtra("community_id");
                // Three levels: "district-region-community", "district-region" or district, with
                // the map value listing only the chosen levels and their ids.
                if (!IsNullOrEmpty.isEmpty(district)) {
                    if (!IsNullOrEmpty.isEmpty(region)) {
                        if (!IsNullOrEmpty.isEmpty(community)) {
                            communitySelectViews[Jposition].setText(district + "-" + region + "-" + community);
                            map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + ",\"region\":" + "\"" + region + "\"" + ",\"region_id\":" + "\"" + region_id + "\"" + ",\"community\":" + "\"" + community + "\"" + ",\"community_id\":" + "\"" + community_id + "\"" + "}");
                            initNavigation.updateMap(map);
                        } else {
                            communitySelectViews[Jposition].setText(district + "-" + region);
                            map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + ",\"region\":" + "\"" + region + "\"" + ",\"region_id\":" + "\"" + region_id + "\"" + "}");
                            initNavigation.updateMap(map);
                        }

                    } else {
                        communitySelectViews[Jposition].setText(district);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\"" + district + "\"" + ",\"district_id\":" + "\"" + district_id + "\"" + "}");
                        initNavigation.updateMap(map);
                    }
                    communitySelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.main_color));
                } else {
                    communitySelectViews[Jposition].setText(data
                            .getStringExtra("name"));
                    //考虑空值情况
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                    communitySelectViews[Jposition].setTextColor(getResources().getColor(
                            R.color.font_text));
                }
                RefreshData();
            } else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.BOUND_RESULT) {
                // The bound widget shows the returned name as is, whichever branch follows.
                String value = data.getStringExtra("name");
                boundViews[Jposition].setText(value);
                // An empty name or the fixed label in this literal clears the filter; any other
                // name stores the returned max and min.
                if (!IsNullOrEmpty.isEmpty(value) && !value.equals("不限")) {
                    String max = data.getStringExtra("max");
                    String min = data.getStringExtra("min");
                    map.put(data.getStringExtra("saveId"), "{\"max\":\"" + max + "\"" + ",\"min\":" + "\"" + min + "\"" + "}");
                    initNavigation.updateMap(map);
                    boundViews[Jposition].setTextColor(getResources().getColor(
                            R.color.main_color));
                } else {
                    //考虑空值情况
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                    boundViews[Jposition].setTextColor(getResources().getColor(
                            R.color.font_text));
                }
                RefreshData();
            }
        }

    }


}
