/*
 * Shows a detail page built from the server reply for the uri passed in the launching intent, and
 * collects values chosen in picker screens into a shared form map. getImageData requests the uri
 * with the stored token, parses the reply into a DetailEntity and rebuilds the content, top bar,
 * bottom bar, bottom list and slide-out toolbar from it; the same load repeats on a
 * "refreshAction" broadcast and on resume when the Global flags call for it. The Handler made in
 * onCreate takes follow-up results from ActionUtil, while the choose-house receiver and
 * onActivityResult write picked values into InputActivity's view arrays and the static map, then
 * hand the map to InitNavigation. map, supperVideoView, actionVideo and isProtrait are public
 * static, so any code can read or replace them, and a second instance overwrites them.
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.controlview.SupperVideoView;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.DetailEntity;
import com.dalmevio.chow.entity.InputImageEntity;
import com.dalmevio.chow.entity.ParamEntity;
import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.ImageUtils;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.ReceiverUtil;
import com.dalmevio.chow.view.BottombarView;
import com.dalmevio.chow.view.DetailView;
import com.dalmevio.chow.view.ItemView;
import com.dalmevio.chow.view.ToolBarView;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so that a touch on the content container, the right title text or the
 * bottom bar closes the slide-out toolbar (see onTouch).
 */
public class DetailActivity extends BaseActivity implements View.OnTouchListener{
    private String TAG = "DetailActivity";
    /**
     * These four are found with findViewById in initView, not bound by ButterKnife, and stay null
     * until initView runs.
     */
    public LinearLayout llToolbar;
    public LinearLayout llBottombar;
    public LinearLayout llTopbar;
    /**
     * Read by onKeyDown: when false, Back shrinks the video view and is consumed instead of
     * leaving the page. No method in this class assigns it.
     */
    public static boolean isProtrait = true;
    public RelativeLayout rlTopcontainer;

    @InjectView(R.id.ll_back)LinearLayout llBack;
    @InjectView(R.id.tv_title)TextView tvTitle;
    @InjectView(R.id.tv_right)TextView tvRight;
    @InjectView(R.id.iv_right)ImageView ivRight;
    @InjectView(R.id.ll_toolbar_container)
    LinearLayout llToolbarContainer;
    @InjectView(R.id.iv_menu)ImageView ivMenu;
    @InjectView(R.id.ll_textcontainer)
    LinearLayout llTextcontainer;
    @InjectView(R.id.fl_toolbar)FrameLayout flToolbar;
    @InjectView(R.id.ll_right)LinearLayout llRight;
    @InjectView(R.id.fl_container)FrameLayout flContainer;
    @InjectView(R.id.ll_bottombar_bar)LinearLayout llBottombarBar;
    @InjectView(R.id.ll_bottombar_list)LinearLayout llBottombarList;
    @InjectView(R.id.scrcoll_detail)ScrollView scrcollDetail;
    @InjectView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @InjectView(R.id.tv_line)
    TextView tvLine;
    @InjectView(R.id.refresh_detail)
    SwipeRefreshLayout refreshDetail;

    /**
     * Holds the saved state from onCreate, which may be null. Each page rebuild hands it to both
     * DetailView instances.
     */
    private Bundle bundle;
    List<DetailDataEntity> dataEntities;
   @InjectView(R.id.ll_detail_container)LinearLayout llDetailContainer;
    /**
     * Form values keyed by each field's save id. initView replaces it with a new HashMap, the
     * choose-house receiver and onActivityResult fill it, and the same reference goes to
     * InitNavigation and DetailView.
     */
    public static Map map;
    DetailEntity entity;
    private String uri;
    /**
     * Null until the end of onCreate, yet getImageData is started earlier in onCreate and its
     * success callback passes this field to InitNavigation. A reply handled before onCreate
     * returns would therefore pass null.
     */
    private Handler handler;
    private InitNavigation initNavigation;
    /**
     * True while the toolbar frame is shown. closeToolbar and openToolbar test and flip it, so
     * each animation runs only on a real change of state.
     */
    private boolean toolFlag=true;
    /**
     * onPause and onResume check it for null, but onKeyDown (when isProtrait is false) and
     * sendPlayTime (when actionVideo is set) call it directly. It must therefore be set in those
     * states.
     */
    public static SupperVideoView supperVideoView;
    /**
     * Position read from the video in onPause and sought back to in onResume, in whatever unit
     * getCurrntTime returns.
     */
    private int mPlayTime=0;
    /**
     * When non-null, sendPlayTime reports the playback end position through this action before the
     * page closes. No method in this class assigns it.
     */
    public static ActionEntity actionVideo;
    // 返回刷新广播
    BroadcastReceiver myRevicer = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the page for a "refreshAction" broadcast. Clearing Global.Back_refresh
            // afterwards stops onResume from reloading a second time for the same request.
            if (intent.getAction().equals("refreshAction")){
                getImageData(uri);
               Global.Back_refresh=false;
            }
        }
    };

     // 房源匹配广播
    BroadcastReceiver chooseHouseRevicer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles a house picked for a choose field. The picked text goes into the
            // InputActivity view at [chooseI][chooseJ], the param list becomes a flat JSON object
            // string stored under InputActivity.house_id, and the map is pushed to InitNavigation.
            if (intent.getAction().equals("choosehouse_detail")){
                String value=intent.getStringExtra("values");
                InputActivity.chooseViews[InputActivity.chooseI][InputActivity.chooseJ].setText(value);
                List<ParamEntity> listParam= (List<ParamEntity>) intent.getSerializableExtra("param");
                String json="";
                // Builds the object by hand: the first pair opens the brace, the last closes it,
                // and a single pair does both. For pairs a=1, b=2 the result is {"a":"1","b":"2"}.
                // A null or empty list leaves json as "", which is still stored.
                if(listParam!=null&&listParam.size()>0){
                    for(int i=0;i<listParam.size();i++){
                        if(listParam.size()==1){
                            json="{\""+listParam.get(i).getKey()+"\":\""+listParam.get(i).getValue()+"\"}";
                        }else {
                            if(i==0){
                                json="{\""+listParam.get(i).getKey()+"\":\""+listParam.get(i).getValue()+"\"";
                            }else if(i==listParam.size()-1){
                                json+=",\""+listParam.get(i).getKey()+"\":\""+listParam.get(i).getValue()+"\"}";
                            }else {
                                json+=",\""+listParam.get(i).getKey()+"\":\""+listParam.get(i).getValue()+"\"";
                            }

                        }
                    }
                }
                map.put(InputActivity.house_id, json);
                // initNavigation is assigned only after a successful page load, so a pick must
                // arrive after that first load.
                initNavigation.updateMap(map);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail);
        // Binds the @InjectView fields. It must follow setContentView and come before any use of
        // those views below.
        ButterKnife.inject(this);
        // Pull-to-refresh is disabled here and no method in this class enables it again, so the
        // listener set in initRefresh only fires if the layout is enabled elsewhere.
        refreshDetail.setEnabled(false);
        bundle=savedInstanceState;
        initTitleBar("");
        // initView must run before getImageData because it reads uri from the intent and creates
        // map, and both the request and its reply use them.
        initView();
        getImageData(uri);
        initRefresh();
        // myRevicer is registered here and again in every onResume, so the first start registers
        // it twice before the first onPause unregisters it.
        registerBoradcastReceiver();
        registerChooseHouseBoradcastReceiver();
        handler=new Handler(){
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // An action failed. Hide the loading dialog only if it is showing, then toast
                    // a generic failure message.
                    case 0:
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                        Toast.makeText(DetailActivity.this,getString(R.string.failed_to_get_data),Toast.LENGTH_SHORT).show();
                        break;
                    // Action result as a JSON string. With code 0 and non-empty data, data.desc is
                    // toasted and data.action runs through a new ActionUtil built with this
                    // handler, so its results come back here. Code -1 closes the page and toasts
                    // desc, -999 calls QuitApp, and any other code or unparseable text opens an
                    // error dialog.
                    case 202:
                        String contents= (String) msg.obj;
                        JSONObject jsonObject= null;
                        try {
                            jsonObject = new JSONObject(contents);
                            if(jsonObject.optInt("code")==0){
                                String strData=jsonObject.optString("data");
                                // An empty string, "[]" or "{}" means there is nothing to show or
                                // run, so the branch is skipped without any message.
                                if(!IsNullOrEmpty.isEmpty(strData)&&!strData.equals("[]")&&!strData.equals("{}")){
                                    String desc=jsonObject.optJSONObject("data").optString("desc");
                                    if(!IsNullOrEmpty.isEmpty(desc)){
                                        Toast.makeText(DetailActivity.this,desc,Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity actionEntity=new ActionEntity();
                                    JSONObject object_action=jsonObject.optJSONObject("data").optJSONObject("action");
                                    actionEntity=JsonPaser.parseAction(object_action);
                                    ActionUtil actionUtil=new ActionUtil(DetailActivity.this,actionEntity,null,handler,null,null,null);
                                    actionUtil.ActionClick();
                                }
                            }else if(jsonObject.optInt("code")==-1){
                                // finish only schedules the close, so the toast that follows is
                                // still shown.
                                DetailActivity.this.finish();
                                String desc=jsonObject.optString("desc");
                                if(!IsNullOrEmpty.isEmpty(desc)){
                                    Toast.makeText(DetailActivity.this,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
                                }
                            }else if(jsonObject.optInt("code")==-999){
                                QuitApp();
                            }else {
                                NetTool.showExceptionDialog(DetailActivity.this,jsonObject.optString("desc"));
                            }
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(DetailActivity.this,contents);
                            e.printStackTrace();
                        }
                        break;
                    // Modal content. The dialog is dismissed without the isShowing check used in
                    // case 0, the reply is parsed into detail entries, and a modal is shown only
                    // when at least one entry was parsed.
                    case 206:
                        dialog.dismiss();
                        String content_modal = (String) msg.obj;
                        // This local hides the dataEntities field, so the page's own data is
                        // untouched. The new list is replaced at once by the parser's result,
                        // which may be null; the check below covers both null and empty.
                        List<DetailDataEntity> dataEntities = new ArrayList<DetailDataEntity>();
                        dataEntities = JsonPaser.parseNewDetailData(DetailActivity.this,content_modal);
                        if (dataEntities != null && dataEntities.size() > 0){
                            ActionUtil actionUtil = new ActionUtil();
                            actionUtil.ModalView(DetailActivity.this,dataEntities);
                        }
                        break;
                    // Confirmation result. The codes are handled exactly as in case 202, except
                    // that the toast text comes from data.action.msg instead of data.desc.
                    case 212:
                        String content_confirm= (String) msg.obj;
                        JSONObject jsonObject_confirm= null;
                        try {
                            jsonObject_confirm = new JSONObject(content_confirm);
                            if(jsonObject_confirm.optInt("code")==0){
                                String strData=jsonObject_confirm.optString("data");
                                if(!IsNullOrEmpty.isEmpty(strData)&&!strData.equals("[]")&&!strData.equals("{}")){
                                    String desc=jsonObject_confirm.optJSONObject("data").optJSONObject("action").optString("msg");
                                    if(!IsNullOrEmpty.isEmpty(desc)){
                                        Toast.makeText(DetailActivity.this,desc,Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity actionEntity=new ActionEntity();
                                    JSONObject object_action=jsonObject_confirm.optJSONObject("data").optJSONObject("action");
                                    actionEntity= JsonPaser.parseAction(object_action);
                                    ActionUtil actionUtil=new ActionUtil(DetailActivity.this,actionEntity,null,handler,null,null,null);
                                    actionUtil.ActionClick();
                                }
                            }else if(jsonObject_confirm.optInt("code")==-1){
                                DetailActivity.this.finish();
                                String desc=jsonObject_confirm.optString("desc");
                                if(!IsNullOrEmpty.isEmpty(desc)){
                                    Toast.makeText(DetailActivity.this,jsonObject_confirm.optString("desc"),Toast.LENGTH_SHORT).show();
                                }
                            }else if(jsonObject_confirm.optInt("code")==-999){
                                QuitApp();
                            }else {
                                NetTool.showExceptionDialog(DetailActivity.this,jsonObject_confirm.optString("desc"));
                            }
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(DetailActivity.this,content_confirm);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }
    /**
     * Because map is static, the new HashMap here replaces any map an earlier instance was using.
     * The right title text and icon are hidden and the title cleared until the server's navigation
     * is applied in getImageData.
     */
    private void initView(){
        initSharePrefrence();
        rlTopcontainer=(RelativeLayout)findViewById(R.id.rl_topcontainer);
        llBottombar=(LinearLayout)findViewById(R.id.ll_bottombar);
        llToolbar=(LinearLayout)findViewById(R.id.ll_toolbar);
        llTopbar=(LinearLayout)findViewById(R.id.ll_topbar);
        // These three views get the touch listener that closes the toolbar on any touch.
        llDetailContainer.setOnTouchListener(this);
        tvRight.setOnTouchListener(this);
        llBottombar.setOnTouchListener(this);
        uri=getIntent().getStringExtra("uri");
        map=new HashMap<>();
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("");
    }
    private void initRefresh(){
        refreshDetail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only once a page has loaded (entity set) and a uri exists, so a pull
                // before the first reply does nothing.
                if (entity!=null&&uri!=null){
                    getImageData(uri);
                }

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registers myRevicer again because onPause unregisters it each time.
        registerBoradcastReceiver();
        initSharePrefrence();
        // While Global.Back_Top is set, resume does no reload and no video seek. Otherwise the
        // page reloads when Back_refresh is set and Back_Index is 0, and the flag is cleared so
        // later resumes do not reload again.
        if(!Global.Back_Top){
            if(Global.Back_refresh&&Global.Back_Index==0){
                getImageData(uri);
                Global.Back_refresh=false;
            }
            // Resumes the video from the position that onPause saved.
            if (supperVideoView!=null){
                supperVideoView.seekToPlay(mPlayTime);
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The video is paused before its time is read, so mPlayTime holds the position at the
        // moment of pausing.
        if (supperVideoView!=null){
            supperVideoView.onPause();
            mPlayTime=supperVideoView.getCurrntTime();
        }
        // Only myRevicer is unregistered here. chooseHouseRevicer stays registered until
        // onDestroy, so choose-house broadcasts sent while the page is paused still reach it.
        unregisterReceiver(myRevicer);
    }
    private void closeToolbar(){
        // Does nothing if the toolbar is already closed, so onTouch can call it on every touch
        // without restarting the slide-out animation. INVISIBLE hides the frame but keeps its
        // space in the layout.
        if(toolFlag){
            Animation animation= AnimationUtils.loadAnimation(this,R.anim.slide_right_out);
            flToolbar.startAnimation(animation);
            flToolbar.setVisibility(View.INVISIBLE);
            toolFlag=false;
        }
    }
    private void openToolbar(){
        // Mirror of closeToolbar: slides the frame in and shows it, and does nothing if it is
        // already open.
        if(!toolFlag){
            Animation animation= AnimationUtils.loadAnimation(this,R.anim.slide_right_in);
            flToolbar.startAnimation(animation);
            flToolbar.setVisibility(View.VISIBLE);
            toolFlag=true;
        }
    }
    /**
     * Clears DetailView's shared view map and shows the loading dialog, then starts a request for
     * uri carrying the token. The success callback rebuilds the whole page; the failure callback
     * hides the dialog and shows the message. The parameter hides the uri field, but every caller
     * here passes that field.
     */
    private void getImageData(String uri){
        DetailView.clearMapView();
        dialog.show();
        NetworkFactory factory=OkhttpFactory.getInstance();
        SuccessfulCallback successfulCallback=new SuccessfulCallback() {
             @Override
             public void success(String response) {
                 // A null response changes nothing, leaving the loading dialog and the refresh
                 // spinner as they were.
                 if(response!=null){
                     refreshDetail.setRefreshing(false);
                     dialog.dismiss();
                     checkVersion(response);
                     String content=response;
                     JSONObject jsonObject= null;
                     try {
                         jsonObject = new JSONObject(content);
                         // optInt returns 0 when "code" is missing or not numeric, so such a reply
                         // is treated as a success.
                         if(jsonObject.optInt("code")==0){
                             // parseDetail may return null, in which case nothing on screen
                             // changes.
                             entity= JsonPaser.parseDetail(DetailActivity.this,content);
                             if(entity!=null){
                                 dataEntities=entity.getData();
                                 // A new InitNavigation replaces the previous one on every load.
                                 // It receives the current map and handler, and the receivers and
                                 // onActivityResult later reach it through updateMap.
                                 initNavigation=new InitNavigation(DetailActivity.this,llBack,tvTitle,tvRight,ivRight,entity.getNavigation(),map,handler,rlTopcontainer,tvLine);
                                 initNavigation.initTitleBar();
                                 initNavigation.setMulDetail(false);
                                 if (entity.getNavigation()!=null){
                                     String main_color=entity.getNavigation().getMain_color();
                                     // main_color is applied only if it starts with "#" and is
                                     // longer than six characters. "#1A2B3C" (7 characters) passes
                                     // and "#FFF" (4) is skipped. Color.parseColor throws
                                     // IllegalArgumentException for a string that passes the check
                                     // but is not a valid colour.
                                     if (!IsNullOrEmpty.isEmpty(main_color)&&main_color.startsWith("#")&& main_color.length()>6){
                                         llDetailContainer.setBackgroundColor(Color.parseColor(main_color));
                                     }
                                     // With limit_back true the back button is hidden, and
                                     // onKeyDown also returns false for Back.
                                     if (entity.getNavigation().isLimit_back()){
                                         llBack.setVisibility(View.GONE);
                                     }
                                 }
                                 // Old views are removed first so that a reload does not stack a
                                 // second copy of the content.
                                 llDetailContainer.removeAllViews();
                                 DetailView detailView=new DetailView(DetailActivity.this,dataEntities,bundle,llBack,tvTitle,tvRight,ivRight,entity.getNavigation(),map,rlTopcontainer,tvLine,false,false,llBottombar,llToolbar,rlDetail,llDetailContainer);
                                 detailView.initDetailView(llDetailContainer);

                                 llTopbar.removeAllViews();
                                 // A second DetailView, built from the same data and arguments,
                                 // fills the top bar. Both instances share the same map.
                                 DetailView detailView_top=new DetailView(DetailActivity.this,dataEntities,bundle,llBack,tvTitle,tvRight,ivRight,entity.getNavigation(),map,rlTopcontainer,tvLine,false,false,llBottombar,llToolbar,rlDetail,llDetailContainer);
                                 detailView_top.initDetailView(llTopbar);

                                 // The bottom bar is shown only when it has at least one entry;
                                 // otherwise it is hidden.
                                 if (entity.getBottomBar()!=null&&entity.getBottomBar().size()>0){
                                     llBottombarBar.setVisibility(View.VISIBLE);
                                     llBottombarBar.removeAllViews();
                                     BottombarView bottombarView=new BottombarView(DetailActivity.this,entity.getBottomBar());
                                     llBottombarBar.addView(bottombarView.initBottomView());
                                 }else {
                                     llBottombarBar.setVisibility(View.GONE);
                                 }
                                 // The list bar is shown whenever its object exists. If its data
                                 // is not a JSON array it stays visible but empty.
                                 if (entity.getBottomListBar()!=null){
                                     llBottombarList.setVisibility(View.VISIBLE);
                                     llBottombarList.removeAllViews();
                                     LinearLayout layout_units=new LinearLayout(DetailActivity.this);
                                     layout_units.setOrientation(LinearLayout.VERTICAL);
                                     layout_units.removeAllViews();
                                     String strMap=entity.getBottomListBar().getData();
                                     List<Map<String,Object>> listMap=new ArrayList<Map<String,Object>>();
                                     // Only data shaped like a JSON array ("[" ... "]") is parsed.
                                     // The template rows and the click setting decide which keys
                                     // parseListMap takes from each element; a JSONException only
                                     // logs the stack trace.
                                     if (!IsNullOrEmpty.isEmpty(strMap)&&strMap.startsWith("[")&&strMap.endsWith("]")){
                                         try {
                                             JSONArray jsonArray=new JSONArray(strMap);
                                             List<List<TempleEntity>> templeEntities=entity.getBottomListBar().getTemples();
                                             List<String> keys=JsonPaser.getKeys(templeEntities,entity.getBottomListBar().getClick());
                                             listMap=JsonPaser.parseListMap(DetailActivity.this,jsonArray,keys);
                                             if (listMap!=null&&listMap.size()>0){
                                                 for (int m=0;m<listMap.size();m++){
                                                     // One ItemView is built per parsed row and stacked
                                                     // in the vertical layout_units column.
                                                     ItemView itemView=new ItemView(DetailActivity.this, listMap.get(m),templeEntities);
                                                    layout_units.addView(itemView.initItemView(listMap.get(m),templeEntities));
                                                     llBottombarList.addView(layout_units);
                                                 }
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                     }
                                 }else {
                                     llBottombarList.setVisibility(View.GONE);
                                 }
                                 // Two ToolBarView instances build the icon row and the text row
                                 // from the same toolbar entries. The menu icon then toggles the
                                 // frame based on toolFlag.
                                 if (entity.getToolBar()!=null&&entity.getToolBar().size()>0){
                                     llToolbar.setVisibility(View.VISIBLE);
                                     llToolbarContainer.removeAllViews();
                                     ToolBarView toolBarView=new ToolBarView(DetailActivity.this,entity.getToolBar());
                                     llToolbarContainer.addView(toolBarView.initToolBar());
                                     llTextcontainer.removeAllViews();
                                     ToolBarView textBarView=new ToolBarView(DetailActivity.this,entity.getToolBar());
                                     llTextcontainer.addView(textBarView.initTextView());
                                     ivMenu.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             if(toolFlag){
                                                 closeToolbar();
                                             }else {
                                                 openToolbar();
                                             }
                                         }
                                     });
                                 }else {
                                     llToolbar.setVisibility(View.GONE);
                                 }
                             }
                         }else if(jsonObject.optInt("code")==-1){
                             DetailActivity.this.finish();
                             if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
                                 Toast.makeText(DetailActivity.this,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
                             }
                         }else if(jsonObject.optInt("code")==-999){
                             QuitApp();
                         }else {
                             NetTool.showExceptionDialog(DetailActivity.this,jsonObject.optString("desc"));
                         }
                     } catch (JSONException e) {
                         // A reply that is not valid JSON is shown as raw text in the error
                         // dialog.
                         NetTool.showExceptionDialog(DetailActivity.this,content);
                         e.printStackTrace();
                     }
                 }
             }
             @Override
             public void success(InputStream ism, long conentlength) {

             }
         };
        FailCallback failCallback=new FailCallback() {
            @Override
            public void fail(String message) {
                // Only the loading dialog is dismissed here. The failure message is shown in the
                // same error dialog used for bad replies.
                dialog.dismiss();
                NetTool.showExceptionDialog(DetailActivity.this,message);
            }
        };
        // Calls initSharePrefrence again right before token is read for the request parameters.
        initSharePrefrence();
        HashMap<String,String> parmas=new HashMap<>();
        parmas.put("token",token);
        // The request carries the uri and a single "token" parameter, and its outcome arrives only
        // through the two callbacks above.
        factory.start(4098, uri, parmas, successfulCallback, failCallback);
        Log.i(TAG, uri);
    }

    public void registerBoradcastReceiver(){
        // Called from both onCreate and onResume; onPause undoes it.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refreshAction");
        //注册广播
        ReceiverUtil.registerOwn(this, myRevicer, myIntentFilter);
    }
     // 记录退出视频播放时间
     public void sendPlayTime(){
        // The "end" parameter is the playback time divided by 1000 with integer division, so 65432
        // becomes "65". It is sent through actionVideo along with this page's map. finish runs
        // whether or not actionVideo is set.
        if (actionVideo!=null){
            Map params=new HashMap<>();
            params.put("end", ""+ supperVideoView.getCurrntTime()/1000);
            ActionUtil actionUtil=new ActionUtil(this,actionVideo,null,handler,params,map,null);
            actionUtil.ActionClick();
        }
        finish();
    }
    @Override
    protected void onDestroy() {
        // Unregisters the choose-house receiver registered once in onCreate; myRevicer was already
        // unregistered in onPause.
        super.onDestroy();
        unregisterReceiver(chooseHouseRevicer);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back with a loaded navigation is handled here. If back is limited or a back action
        // exists, the method returns false without calling super. In landscape the video shrinks
        // and the key is consumed. In portrait sendPlayTime reports the position and finishes,
        // then super.onKeyDown still runs.
        if (keyCode==KeyEvent.KEYCODE_BACK&&entity!=null&&entity.getNavigation()!=null){
            if (entity.getNavigation().isLimit_back()||entity.getNavigation().getBack_action()!=null){
                return false;
            }else {
                if (!isProtrait){
                    supperVideoView.toSmall();
                    return true;
                }else {
                    sendPlayTime();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the view's own handling, so scrolling and clicks
        // keep working after the toolbar closes.
        closeToolbar();
        return false;
    }
     // 房源匹配广播
    public void registerChooseHouseBoradcastReceiver(){
        // Registered once in onCreate and kept until onDestroy.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("choosehouse_detail");
        //注册广播
        ReceiverUtil.registerOwn(this, chooseHouseRevicer, myIntentFilter);
    }
     // 相机、图片、控件选择回调
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Works in two stages. First, request 200 adds images to InputActivity's current image
        // list. Then, for any result that has data, "position" and "Jposition" choose the cell in
        // InputActivity's view arrays, and resultCode chooses which picker result to show and
        // store in map.
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK: one image whose path comes from the returned uri,
        // or from InputActivity.mImagePath when no uri is returned.
        if(requestCode==200 &&resultCode==-1){
            String imagePath;
            if (data!=null&&data.getData()!=null){
                imagePath =ImageUtils.getFilePathByFileUri(this,data.getData());
            }else {
                imagePath=InputActivity.mImagePath;
            }
            InputImageEntity imageEntity=new InputImageEntity();
            imageEntity.setType(1);
            imageEntity.setValue(imagePath);
            InputActivity.imagePaths.get(InputActivity.iFlag).add(imageEntity);
            // isVisible becomes false only when the adapter count is exactly one more than
            // maxNums. For example, a max of 9 with a count of 10 gives 0; any other count, higher
            // or lower, leaves it true.
            int mMax=InputActivity.maxNums[InputActivity.iFlag]-InputActivity.adapters[InputActivity.iFlag].getCount()+1;
            if (mMax==0){
                InputActivity.adapters[InputActivity.iFlag].isVisible=false;
            }else {
                InputActivity.adapters[InputActivity.iFlag].isVisible=true;
            }
            InputActivity.adapters[InputActivity.iFlag].notifyDataSetChanged();
        }else if(requestCode==200 &&resultCode==202){
            List<String> selectedimages =  data.getStringArrayListExtra("selectedimages");
            if (selectedimages!=null&&selectedimages.size()>0){
                for (int i=0;i<selectedimages.size();i++){
                    InputImageEntity imageEntity=new InputImageEntity();
                    imageEntity.setType(1);
                    imageEntity.setValue(selectedimages.get(i));
                    InputActivity.imagePaths.get(InputActivity.iFlag).add(imageEntity);
                }
                int mMax=InputActivity.maxNums[InputActivity.iFlag]-InputActivity.adapters[InputActivity.iFlag].getCount()+1;
                if (mMax==0){
                    InputActivity.adapters[InputActivity.iFlag].isVisible=false;
                }else {
                    InputActivity.adapters[InputActivity.iFlag].isVisible=true;
                }
                InputActivity.adapters[InputActivity.iFlag].notifyDataSetChanged();
            }
        }
        if (data!=null){
            int Idposition=0;
            int Jposition=0;
            // Both indices arrive as strings and default to 0 when absent. A non-numeric value
            // makes Integer.parseInt throw NumberFormatException.
            if (!IsNullOrEmpty.isEmpty(data.getStringExtra("position"))){
                Idposition=Integer.parseInt(data.getStringExtra("position"));
            }
            if (!IsNullOrEmpty.isEmpty(data.getStringExtra("Jposition"))){
                Jposition=Integer.parseInt(data.getStringExtra("Jposition"));
            }

            // Each branch follows the same pattern. It shows the picked text, or the "name" extra
            // when that is empty, in the matching InputActivity view at [position][Jposition]. It
            // then stores a value under the "saveId" extra and pushes the map through updateMap,
            // which needs a page to have loaded first.
            if (requestCode== Global.INTENT_SEND&&resultCode== Global.CALENDAR_RESULT){
                if (!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_CALENDAR))){
                    InputActivity.calendarViews[Idposition][Jposition].setText(data.getStringExtra(Global.KEY_CALENDAR));
                }else {
                    InputActivity.calendarViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                // The stored value is the text now shown in the view, including the "name"
                // fallback.
                map.put(data.getStringExtra("saveId"), InputActivity.calendarViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.TIME_RESULT){
                if (!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_TIME))){
                    InputActivity.hourMinuteViews[Idposition][Jposition].setText(data.getStringExtra(Global.KEY_TIME));
                }else {
                    InputActivity.hourMinuteViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                map.put(data.getStringExtra("saveId"), InputActivity.hourMinuteViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.FUZZY_QUERY_RESULT){
                // The two extras are joined with ":" before the empty check, so the string is at
                // least ":" and the "name" fallback does not apply. A missing extra appears as
                // "null".
                String string=data.getStringExtra(Global.KEY_FUZZY_QUERY)+":"+data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE);
                if (!IsNullOrEmpty.isEmpty(string)){
                    InputActivity.keywordSelectViews[Idposition][Jposition].setText(string);
                }else {
                    InputActivity.keywordSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                // Stored as a JSON object, with JSONObject.quote escaping each part; keyword a and
                // field b become {"keyword":"a","field":"b"}.
                map.put(data.getStringExtra("saveId"), "{\"keyword\":" +JSONObject.quote(data.getStringExtra(Global.KEY_FUZZY_QUERY))+
                        ",\"field\":" + JSONObject.quote(data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE)) + "}");
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.SINGLE_SELECT_RESULT){
                // A result that looks like a JSON object is read for "text" and "value" and stored
                // as {"text":...,"value":...}; anything else is shown and stored as it is.
                // getString throws when "text" is missing, which skips both the view and the map
                // update.
                if(data.getStringExtra(Global.KEY_SINGLE_SELECT).startsWith("{")&&data.getStringExtra(Global.KEY_SINGLE_SELECT).endsWith("}")){
                    try {
                        JSONObject jsonObject=new JSONObject(data.getStringExtra(Global.KEY_SINGLE_SELECT));
                        String string=jsonObject.getString("text");
                        if (!IsNullOrEmpty.isEmpty(string)){
                            InputActivity.singleSelectViews[Idposition][Jposition].setText(string);
                        }else {
                            InputActivity.singleSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                        }
                        map.put(data.getStringExtra("saveId"),"{\"text\":\""+jsonObject.optString("text")+
                                "\",\"value\":\""+jsonObject.optString("value")+"\"}");
                        initNavigation.updateMap(map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    String string=data.getStringExtra(Global.KEY_SINGLE_SELECT);
                    if (!IsNullOrEmpty.isEmpty(string)){
                        InputActivity.singleSelectViews[Idposition][Jposition].setText(string);
                    }else {
                        InputActivity.singleSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    }
                    map.put(data.getStringExtra("saveId"), data.getStringExtra(Global.KEY_SINGLE_SELECT));
                    initNavigation.updateMap(map);
                }
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.MULTI_SELECT_RESULT){
                String string=data.getStringExtra(Global.KEY_MULTI_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)){
                    InputActivity.multiSelectViews[Idposition][Jposition].setText(string);
                }else {
                    InputActivity.multiSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                // Stores the text now shown in the view, like the calendar and time branches.
                map.put(data.getStringExtra("saveId"), InputActivity.multiSelectViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.DEPARTMENT_SELECT_RESULT){
                String string=data.getStringExtra(Global.KEY_DEPARTMENT_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)){
                    InputActivity.departmentSelectViews[Idposition][Jposition].setText(string);
                }else {
                    InputActivity.departmentSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                // Stores the department_id extra together with the text shown in the view, not the
                // raw extra.
                map.put(data.getStringExtra("saveId"), "{\"department_id\":\""+data.getStringExtra("department_id")+"\""+",\"department\":\"" +InputActivity.departmentSelectViews[Idposition][Jposition].getText().toString()+"\"}");
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.USER_SELECT_RESULT){
                String string=data.getStringExtra(Global.KEY_USER_SELECT);
                if (!IsNullOrEmpty.isEmpty(string)){
                    InputActivity.userSelectViews[Idposition][Jposition].setText(string);
                }else {
                    InputActivity.userSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                String department_id=data.getStringExtra("department_id");
                String user_id=data.getStringExtra("user_id");
                String username=data.getStringExtra("username");
                // Stores the department, user id and username extras as one JSON object string,
                // without reading the view text back.
                map.put(data.getStringExtra("saveId"), "{\"department_id\":\""+department_id+"\""+",\"user_id\":"+"\""+user_id+"\""+
                        ",\"username\":"+"\""+username+"\""+"}");
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.AREA_SELECT_RESULT){
                String district=data.getStringExtra("district");
                String district_id=data.getStringExtra("district_id");
                String region=data.getStringExtra("region");
                String region_id=data.getStringExtra("region_id");
                // Stores only the levels that are filled. District plus region gives all four keys
                // and shows "district-region"; district alone gives the district pair; no district
                // shows the "name" extra and stores "".
                if (!IsNullOrEmpty.isEmpty(district)){
                    if (!IsNullOrEmpty.isEmpty(region)){
                        InputActivity.regionSelectViews[Idposition][Jposition].setText(district+"-"+region);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\""+district+"\""+",\"district_id\":"+"\""+district_id+"\""+
                                ",\"region\":"+"\""+region+"\""+",\"region_id\":"+"\""+region_id+"\""+"}");
                        initNavigation.updateMap(map);
                    }else {
                        InputActivity.regionSelectViews[Idposition][Jposition].setText(district);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\""+district+"\""+",\"district_id\":"+"\""+district_id+"\""+"}");
                        initNavigation.updateMap(map);
                    }
                }else {
                    InputActivity.regionSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                }
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.COMMUNITY_SELECT_RESULT){
                String district=data.getStringExtra("district");
                String district_id=data.getStringExtra("district_id");
                String region=data.getStringExtra("region");
                String region_id=data.getStringExtra("region_id");
                String community=data.getStringExtra("community");
                String community_id=data.getStringExtra("community_id");
                // Same levels as the area branch with community as a third. With all three filled
                // the view shows "district-region-community" and all six keys are stored.
                if (!IsNullOrEmpty.isEmpty(district)){
                    if (!IsNullOrEmpty.isEmpty(region)){
                        if (!IsNullOrEmpty.isEmpty(community)){
                            InputActivity.communitySelectViews[Idposition][Jposition].setText(district+"-"+region+"-"+community);
                            map.put(data.getStringExtra("saveId"), "{\"district\":\""+district+"\""+",\"district_id\":"+"\""+district_id+"\""+
                                    ",\"region\":"+"\""+region+"\""+",\"region_id\":"+"\""+region_id+"\""+
                                    ",\"community\":"+"\""+community+"\""+",\"community_id\":"+"\""+community_id+"\""+"}");
                            initNavigation.updateMap(map);
                        }else {
                            InputActivity.communitySelectViews[Idposition][Jposition].setText(district+"-"+region);
                            map.put(data.getStringExtra("saveId"), "{\"district\":\""+district+"\""+",\"district_id\":"+"\""+district_id+"\""+
                                    ",\"region\":"+"\""+region+"\""+",\"region_id\":"+"\""+region_id+"\""+"}");
                            initNavigation.updateMap(map);
                        }
                    }else {
                        InputActivity.communitySelectViews[Idposition][Jposition].setText(district);
                        map.put(data.getStringExtra("saveId"), "{\"district\":\""+district+"\""+",\"district_id\":"+"\""+district_id+"\""+"}");
                        initNavigation.updateMap(map);
                    }
                }else {
                    InputActivity.communitySelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                }
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.ROOM_CODE_RESULT){
                if (!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_ROOM_CODE))){
                    InputActivity.roomCodeViews[Idposition][Jposition].setText(data.getStringExtra(Global.KEY_ROOM_CODE));
                }else {
                    InputActivity.roomCodeViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                // The extras zuodong, danyuan and menpaihao are stored under block, unit and
                // room_code, whatever text is shown.
                map.put(data.getStringExtra("saveId"), "{\"block\":\""+data.getStringExtra("zuodong")+"\""+",\"unit\":\""+data.getStringExtra("danyuan")
                        +"\""+",\"room_code\":\""+data.getStringExtra("menpaihao")+"\""+"}");
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.MAP_LOCATION_RESULT){
                if (!IsNullOrEmpty.isEmpty(data.getStringExtra(Global.KEY_MAP_LOCATION))){
                    InputActivity.mapLocationViews[Idposition][Jposition].setText(data.getStringExtra(Global.KEY_MAP_LOCATION));
                }else {
                    InputActivity.mapLocationViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }
                map.put(data.getStringExtra("saveId"), InputActivity.mapLocationViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==1020){
                String longitude=data.getStringExtra("longitude");
                String latitude=data.getStringExtra("latitude");
                map.put(data.getStringExtra("saveId"), "{\"longitude\":\""+longitude+"\""+",\"latitude\":"+"\""+latitude+"\""+"}");
                initNavigation.updateMap(map);
            }else if (requestCode==Global.INTENT_SEND&&resultCode==Global.BOUND_RESULT){
                String value=data.getStringExtra("name");
                InputActivity.boundViews[Idposition][Jposition].setText(value);
                // An empty name or the literal "不限" stores "", meaning no range. Any other name
                // stores the max and min extras as a JSON object.
                if (!IsNullOrEmpty.isEmpty(value)&&!value.equals("不限")){
                    String max=data.getStringExtra("max");
                    String min=data.getStringExtra("min");
                    map.put(data.getStringExtra("saveId"), "{\"max\":\""+max+"\""+",\"min\":"+"\""+min+"\""+"}");
                    initNavigation.updateMap(map);
                }else {
                    map.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(map);
                }
            }
        }
    }
}
