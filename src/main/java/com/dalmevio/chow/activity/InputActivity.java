/*
 * Builds an input form at runtime from a server description and collects the entered values into
 * one shared map. getTestViewData fetches the form from the "uri" intent extra. On code 0 the JSON
 * is parsed into rows of widgets, the title bar is set up through InitNavigation, and initView
 * draws one horizontal row per entry into llContainer. Widgets and result handlers write values
 * into mMap keyed by widget id, and each write is followed by initNavigation.updateMap. Picker
 * screens answer through onActivityResult, the house chooser through the "choosehouse" broadcast,
 * and photos through the image request code. Each of these finds its target through the static
 * per-row arrays that initView allocates, so initView must have run before any of these results
 * arrive.
 */
package com.dalmevio.chow.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.adapter.InputUpImageAdapter;
import com.dalmevio.chow.controlview.ActionButton;
import com.dalmevio.chow.controlview.BaseButton;
import com.dalmevio.chow.controlview.BoundView;
import com.dalmevio.chow.controlview.CalendarView;
import com.dalmevio.chow.controlview.ChooseView;
import com.dalmevio.chow.controlview.CommunitySelectView;
import com.dalmevio.chow.controlview.DepartmentSelectView;
import com.dalmevio.chow.controlview.EditView;
import com.dalmevio.chow.controlview.HourMinuteView;
import com.dalmevio.chow.controlview.KeywordSelectView;
import com.dalmevio.chow.controlview.MapLocationView;
import com.dalmevio.chow.controlview.MultiSelectView;
import com.dalmevio.chow.controlview.PasswordView;
import com.dalmevio.chow.controlview.RadioView;
import com.dalmevio.chow.controlview.RatingBarView;
import com.dalmevio.chow.controlview.RegionSelectView;
import com.dalmevio.chow.controlview.RoomCodeView;
import com.dalmevio.chow.controlview.SinglePickerView;
import com.dalmevio.chow.controlview.SingleSelectView;
import com.dalmevio.chow.controlview.UpImageView;
import com.dalmevio.chow.controlview.UserSelectView;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.InputImageEntity;
import com.dalmevio.chow.entity.NavigationEntity;
import com.dalmevio.chow.entity.ParamEntity;
import com.dalmevio.chow.entity.TestEntity;
import com.dalmevio.chow.entity.TestViewEntity;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.FileUploadUtil;
import com.dalmevio.chow.util.ImageUtils;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.util.ReceiverUtil;
import com.dalmevio.chow.view.TakePhotoPopWin;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.NetworkFactory;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dialog, token, baseUri, initSharePrefrence, QuitApp and the location methods used below are
 * inherited, because this class does not declare them.
 */
public class InputActivity extends BaseActivity {
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.rl_topcontainer)
    RelativeLayout rlTopcontainer;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.ll_input)
    LinearLayout llInput;
    @InjectView(R.id.tv_line)
    TextView tvLine;
    private String TAG = "InputActivity";
    /**
     * Screen width in pixels, read once in onCreate. It sets row widths, the title minimum width
     * (width/6) and the TextArea width.
     */
    private int width = 0;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_testviewcontainer)
    LinearLayout llContainer;

    /**
     * The form rows from the last successful fetch. It stays null until then, and onKeyDown checks
     * it to know whether a form is loaded.
     */
    private List<TestViewEntity> entity;
    TestEntity testEntity;
    Handler handler;
    /**
     * Used as the mMap key for the JSON that the "choosehouse" receiver builds; nothing in this
     * class assigns it.
     */
    public static String house_id;
    /**
     * Per-row maximum image width, passed to the compression step in getAllFiles. It holds the
     * value from the last widget of each row.
     */
    public static int[] image_widths;
    /**
     * chooseI and chooseJ pick the [row][widget] cell of chooseViews that the "choosehouse"
     * receiver writes the chosen text into; both default to 0.
     */
    public static int chooseI=0;
    public static int chooseJ=0;
    private InitNavigation initNavigation;
    NavigationEntity navigationEntity;
    //判断当前点击的是哪个图片上传控件
    public static int iFlag;
    private String uri;
    public static RatingBarView[] ratingBarViews;

    private TakePhotoPopWin takePhotoPopWin;
    /**
     * Static, so the camera target path set in takePhoto is still readable in onActivityResult
     * when the camera returns no data.
     */
    public static String mImagePath;
    private String uri_param;

    /**
     * Camera and album requests share this request code, and onActivityResult tells them apart by
     * resultCode: RESULT_OK for one image, ALBUM for a list.
     */
    public static final int SELECT_IMAGE_RESULT_CODE = 200;
    public static final int ALBUM = 202;// 相册多选返回码

    /**
     * One list of image entries per form row, in row order. Type 1 entries are local file paths
     * and type 2 entries are server image URLs shown again.
     */
    public static List<List<InputImageEntity>> imagePaths;

    public static InputUpImageAdapter[] adapters;
    public static UpImageView[] upImageViews;
    public static int[] maxNums;
    /**
     * The original JSON objects of images already on the server. getImageValue serialises them
     * back into an array.
     */
    public static List<JSONObject> imagevalues;
    /**
     * Id of the UpImage widget in each row; slots for rows without one stay null.
     */
    public static String[] widgetIds;

    /**
     * These two-dimensional arrays are indexed [row][widget position]. initView reallocates them
     * on every build, so result handlers index the current form only.
     */
    public static BoundView[][] boundViews;
    public static CalendarView[][] calendarViews;
    public static ChooseView[][] chooseViews;
    public static CommunitySelectView[][] communitySelectViews;
    public static DepartmentSelectView[][] departmentSelectViews;
    public static HourMinuteView[][] hourMinuteViews;
    public static KeywordSelectView[][] keywordSelectViews;
    public static MapLocationView[][] mapLocationViews;
    public static MultiSelectView[][] multiSelectViews;
    public static RegionSelectView[][] regionSelectViews;
    public static RoomCodeView[][] roomCodeViews;
    public static SingleSelectView[][] singleSelectViews;
    public static UserSelectView[][] userSelectViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject must follow setContentView, because the lookups search the view tree
        // that the layout creates.
        setContentView(R.layout.layout_testview);
        ButterKnife.inject(this);

        initSharePrefrence();
        WindowManager wm = this.getWindowManager();
        // Uses the display size, not the size of this window, so status and navigation bars are
        // not subtracted.
        width = wm.getDefaultDisplay().getWidth();
        // Registered once here and unregistered in onDestroy; the refresh receiver instead follows
        // onResume/onPause.
        registerBoradcastReceiver();
        // Created before the first fetch because setInitNavigation and initView receive this same
        // map instance. All later writes go into it in place.
        mMap = new HashMap();

        uri = getIntent().getStringExtra("uri");


        getTestViewData(InputActivity.this, uri);


        // The message codes: 0 shows a load-failure toast, 1 redraws the form from the already
        // parsed entities, 206 opens a modal of detail data, and 212 and 202 handle server replies
        // that may carry a follow-up action.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Toast.makeText(InputActivity.this,
                                getString(R.string.failed_to_get_data), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    // Repeats the fetch success path (title bar, then initView) without parsing
                    // again, so entity and navigationEntity must already be set.
                    case 1:
                        dialog.dismiss();


                        setInitNavigation(InputActivity.this, llBack, tvTitle, tvRight, ivRight, navigationEntity, mMap, handler, rlTopcontainer, tvLine);
                        try {
                            initView(InputActivity.this, llContainer, entity, width, llInput, mMap);
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(InputActivity.this, e.getMessage());
                            e.printStackTrace();
                        }
                        break;

                    // msg.obj must be the raw response string. A null or empty parse result opens
                    // nothing.
                    case 206:
                        String content = (String) msg.obj;
                        List<DetailDataEntity> dataEntities = new ArrayList<DetailDataEntity>();
                        dataEntities = JsonPaser.parseNewDetailData(InputActivity.this, content);
                        if (dataEntities != null && dataEntities.size() > 0) {
                            ActionUtil actionUtil = new ActionUtil();
                            actionUtil.ModalView(InputActivity.this, dataEntities);
                        }
                        break;

                    // Code 0 runs the returned action, code -1 closes the page and shows desc,
                    // code -999 calls QuitApp, and any other code shows desc in the exception
                    // dialog.
                    case 212:
                        String content_confirm = (String) msg.obj;
                        JSONObject jsonObject_confirm;
                        try {
                            jsonObject_confirm = new JSONObject(content_confirm);
                            if (jsonObject_confirm.optInt("code") == 0) {
                                String strData_confirm = jsonObject_confirm.optString("data");
                                // All five checks must pass for anything to happen. For example
                                // {"code":0,"data":[]} or a data object without "action" is
                                // accepted silently, with no toast and no action.
                                if (!IsNullOrEmpty.isEmpty(strData_confirm) && !strData_confirm.equals("[]") && !strData_confirm.equals("{}") && jsonObject_confirm.optJSONObject("data") != null && jsonObject_confirm.optJSONObject("data").optJSONObject("action") != null) {
                                    String desc_confirm = jsonObject_confirm.optJSONObject("data").optJSONObject("action").optString("msg");//msg会传消息
                                    if (!IsNullOrEmpty.isEmpty(desc_confirm)) {
                                        Toast.makeText(InputActivity.this, desc_confirm, Toast.LENGTH_SHORT).show();
                                    }

                                    // The ActionUtil gets this handler, so an action it triggers
                                    // can post back into these same cases.
                                    ActionEntity actionEntity_confirm = JsonPaser.parseAction(jsonObject_confirm.optJSONObject("data").optJSONObject("action"));
                                    ActionUtil actionUtil_confirm = new ActionUtil(InputActivity.this, actionEntity_confirm, null, handler, null, null, null);
                                    actionUtil_confirm.ActionClick();
                                }
                            } else if (jsonObject_confirm.optInt("code") == -1) {
                                finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject_confirm.optString("desc"))) {
                                    Toast.makeText(InputActivity.this, jsonObject_confirm.optString("desc"), Toast.LENGTH_SHORT).show();
                                }

                            } else if (jsonObject_confirm.optInt("code") == -999) {
                                QuitApp();


                            } else {
                                NetTool.showExceptionDialog(InputActivity.this,jsonObject_confirm.optString("desc"));
                            }

                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(InputActivity.this,e.getMessage());
                            e.printStackTrace();

                        }

                        break;

                    // Unlike 212, the toast text comes from data.desc and only a data object is
                    // required. data.action is passed to parseAction even when absent.
                    case 202:
                        String content_202 = (String) msg.obj;
                        JSONObject jsonObject_202;
                        try {
                            jsonObject_202 = new JSONObject(content_202);

                            if (jsonObject_202.optInt("code") == 0) {
                                String strData_202 = jsonObject_202.optString("data");
                                if (!IsNullOrEmpty.isEmpty(strData_202) && !strData_202.equals("[]") && !strData_202.equals("{}") && jsonObject_202.optJSONObject("data") != null) {
                                    String desc_202 = jsonObject_202.optJSONObject("data").optString("desc");
                                    if (!IsNullOrEmpty.isEmpty(desc_202)) {
                                        Toast.makeText(InputActivity.this, desc_202, Toast.LENGTH_SHORT).show();
                                    }

                                    ActionEntity actionEntity_202 = JsonPaser.parseAction(jsonObject_202.optJSONObject("data").optJSONObject("action"));
                                    ActionUtil actionUtil_202 = new ActionUtil(InputActivity.this, actionEntity_202, null, handler, null, null, null);
                                    actionUtil_202.ActionClick();
                                }
                            } else if (jsonObject_202.optInt("code") == -1) {
                                finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject_202.optString("desc"))) {
                                    Toast.makeText(InputActivity.this, jsonObject_202.optString("desc"), Toast.LENGTH_SHORT).show();
                                }

                            } else if (jsonObject_202.optInt("code") == -999) {
                                QuitApp();

                            } else {
                                NetTool.showExceptionDialog(InputActivity.this,jsonObject_202.optString("desc"));
                            }

                        } catch (JSONException e) {
                            // Shows the whole raw response here, whereas case 212 shows only the
                            // exception message.
                            NetTool.showExceptionDialog(InputActivity.this,content_202);
                            e.printStackTrace();

                        }

                        break;
                }

            }
        };

    }

    /**
     * Opens the camera-or-album popup centred over view and dims this window. The chosen button
     * starts the matching request and then closes the popup.
     */
    public void showPopFormBottom(final Activity activity, final InputActivity inputActivity, View view) {
        //弹出的PopupWindow的布局文件所在的自定义的类
        takePhotoPopWin = new TakePhotoPopWin(activity, new View.OnClickListener() {

            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_take_photo:// 调用相机
                        takePhoto(activity, inputActivity);
                        takePhotoPopWin.dismiss();
                        break;
                    case R.id.btn_pick_photo:// 从相册选择
                        pickPhoto(activity, inputActivity);
                        takePhotoPopWin.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        //显示窗口
        takePhotoPopWin.showAtLocation(view, Gravity.CENTER, 0, 0); //设置布局在整个屏幕显示          

        //设置透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0.9 alpha only slightly dims the activity window behind the popup; the dismiss listener
        // sets it back to 1.
        lp.alpha = 0.9f;
        activity.getWindow().setAttributes(lp);

        // Runs however the popup closes, including after a button tap calls dismiss, so the window
        // never stays dimmed.
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Starts the camera writing into a timestamped JPEG under the app's external pictures folder.
     * The path is remembered in mImagePath for onActivityResult.
     */
    public void takePhoto(final Activity activity, InputActivity inputActivity) {

        // With external storage not mounted, only a toast is shown and no request starts.
        if (Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED)) {


            final String imageFilePath = activity.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
                    Locale.CHINA);
            // Second-precision name, so two photos taken within the same second get the same path
            // and the second overwrites the first.
            String timestamp = "/" + formatter.format(new Date()) + ".jpg";
            File imageFile = new File(imageFilePath, timestamp);

            mImagePath = imageFile.getAbsolutePath();
            Uri imageFileUri = Uri.fromFile(imageFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
            // Started on the passed activity, so that activity's onActivityResult receives the
            // result.
            activity.startActivityForResult(intent, SELECT_IMAGE_RESULT_CODE);
        } else {
            Toast.makeText(this, getString(R.string.nosdcard),
                    Toast.LENGTH_LONG).show();
        }

    }

    // 从相册中获取图片
    private void pickPhoto(Activity activity, InputActivity inputActivity) {
        // Remaining slots plus one, passed to the album screen as a string. For example, maxNums 9
        // and getCount 4 give "6"; the same formula decides adapter visibility after a result.
        int max = maxNums[iFlag] - adapters[iFlag].getCount() + 1;
        Intent intent = new Intent(activity, AlbumsActivity.class);
        intent.putExtra("num", "" + max);
        activity.startActivityForResult(intent, SELECT_IMAGE_RESULT_CODE);
    }

    //标题栏
    public void setInitNavigation(final Activity activity, LinearLayout llBack, TextView tvTitle, TextView tvRight, ImageView ivRight, NavigationEntity navigationEntity, Map map, Handler handler, RelativeLayout rlTopcontainer, TextView tvLine) {
        // Replaces initNavigation on every call. Widgets built afterwards by initView receive this
        // new instance.
        this.initNavigation = new InitNavigation(activity, llBack, tvTitle, tvRight, ivRight, navigationEntity, map, handler, rlTopcontainer, tvLine);
        initNavigation.initTitleBar();

        if (navigationEntity != null) {
            String main_color = navigationEntity.getMain_color();
            // Accepts only strings that start with "#" and are longer than six characters.
            // "#FF8800" passes and "#FFF" is ignored. An invalid hex value of the right shape
            // makes Color.parseColor throw IllegalArgumentException, which is not caught here.
            if (!IsNullOrEmpty.isEmpty(main_color) && main_color.startsWith("#") && main_color.length() > 6) {
                llContainer.setBackgroundColor(Color.parseColor(main_color));
            }
        }

    }

    /**
     * Form values keyed by widget id or saveId. Values are plain text or hand-built JSON strings.
     */
    private Map mMap;

    public Map getmMap() {
        return mMap;
    }

    //init数据
    public void initView(final Activity activity, LinearLayout llContainer, List<TestViewEntity> data, int width,View view, Map mMap) throws JSONException {
        // A resource id, not an ARGB colour value; widgets receive it as an int.
        int color = R.color.main_color;


        // Clears earlier rows so that a refetch replaces the form instead of appending to it.
        llContainer.removeAllViews();

        // The second dimension is fixed at 5, so widgets of these kinds at position 5 or beyond in
        // a row would throw ArrayIndexOutOfBoundsException.
        multiSelectViews = new MultiSelectView[data.size()][5];
        keywordSelectViews = new KeywordSelectView[data.size()][5];
        calendarViews = new CalendarView[data.size()][5];
        hourMinuteViews = new HourMinuteView[data.size()][5];
        departmentSelectViews = new DepartmentSelectView[data.size()][5];
        userSelectViews = new UserSelectView[data.size()][5];
        regionSelectViews = new RegionSelectView[data.size()][5];
        roomCodeViews = new RoomCodeView[data.size()][5];
        mapLocationViews = new MapLocationView[data.size()][5];
        communitySelectViews = new CommunitySelectView[data.size()][5];
        singleSelectViews = new SingleSelectView[data.size()][5];
        boundViews = new BoundView[data.size()][5];
        chooseViews = new ChooseView[data.size()][5];
        // These arrays are indexed by row only, so each row holds at most one upload widget and
        // one rating widget.
        upImageViews = new UpImageView[data.size()];
        ratingBarViews = new RatingBarView[data.size()];
        adapters = new InputUpImageAdapter[data.size()];
        maxNums = new int[data.size()];
        image_widths = new int[data.size()];
        widgetIds = new String[data.size()];
        imagePaths = new ArrayList<List<InputImageEntity>>();//每个大组件一个图片列表
        for (int i = 0; i < data.size(); i++) {//大组件
            List<InputImageEntity> paths = new ArrayList<InputImageEntity>();//原始集合
            // Each iteration overwrites the row's values, so the last widget wins. For example,
            // widgets with image_num 9 then 0 leave maxNums[i] at 0.
            for (int j = 0; j < data.get(i).getWidget().size(); j++) {//小组件
                maxNums[i] = data.get(i).getWidget().get(j).getImage_num();
                image_widths[i] = data.get(i).getWidget().get(j).getImage_width();
            }
            imagePaths.add(paths);
        }
        // Filled only the first time, so after a rebuild Global keeps the old arrays; each Choose
        // widget below also writes itself into them at [i][j].
        if (Global.chooseViews == null) {
            Global.chooseViews = chooseViews;
        }

        for (int i = 0; i < data.size(); i++) {

            // At least 50dp tall. The row is horizontal: title first, then widgets with gap text
            // between them.
            LinearLayout ll = new LinearLayout(activity);
            ll.setMinimumHeight(DisplayUtil.dip2px(activity, 50));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            lp.width = width;
            //Button、TextArea、UpImage 不固定行高
            if (data.get(i).getWidget().get(0).getWidget().equals("Button") || data.get(i).getWidget().get(0).getWidget().equals("TextArea") || data.get(i).getWidget().get(0).getWidget().equals("UpImage")) {
            } else {
                // Reached for every first-widget kind except Button, TextArea and UpImage. Those
                // rows keep the FILL_PARENT height from lp so they can grow.
                lp.height = DisplayUtil.dip2px(activity, 50);
            }
            ll.setLayoutParams(lp);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            // Called before the widget loop so the title, when there is one, is the first child of
            // the row.
            drawText(activity, data, i, ll);


            final String gap = data.get(i).getGap();
            List<WidgetEntity> widgetData = data.get(i).getWidget();

            if (widgetData != null) {
                for (int j = 0; j < widgetData.size(); j++) {

                    // Rows with a title get the full set of widget kinds. Rows with an empty title
                    // only draw Radio widgets.
                    if (!data.get(i).getTitle().equals("") && data.get(i).getTitle().length() != 0) {
                        if (widgetData.get(j).getWidget().equals("Input")) {//输入框

                            // EditView receives the whole row entity and the shared map, so it
                            // records its own input into mMap.
                            EditView editText = new EditView(activity, data.get(i), i, j, widgetData, mMap, initNavigation);
                            ll.addView(editText);

                            // A non-empty unit is added as a single-line label directly after the
                            // input.
                            if (!IsNullOrEmpty.isEmpty(widgetData.get(j).getUnit())) {
                                TextView tv_unit = new TextView(activity);
                                tv_unit.setText(widgetData.get(j).getUnit());
                                tv_unit.setSingleLine(true);
                                ll.addView(tv_unit);
                            }
                        } else if (widgetData.get(j).getWidget().equals("Password")) {//密码框
                            PasswordView editText = new PasswordView(activity, i, j, widgetData, mMap, initNavigation);
                            ll.addView(editText);

                        } else if (!IsNullOrEmpty.isEmpty(widgetData.get(j).getWidget()) && widgetData.get(j).getWidget().equals("SingleSelect")) {//单选控件
                            // Without select options no view is added and the array cell stays
                            // null. A result aimed at that cell would then fail in
                            // onActivityResult.
                            if (!IsNullOrEmpty.isEmpty(widgetData.get(j).getSelect())) {

                                singleSelectViews[i][j] = new SingleSelectView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                                ll.addView(singleSelectViews[i][j]);
                            }


                        } else if (widgetData.get(j).getWidget().equals("MultiSelect")) {//多选控件
                            if (!IsNullOrEmpty.isEmpty(widgetData.get(j).getSelect())) {

                                multiSelectViews[i][j] = new MultiSelectView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                                ll.addView(multiSelectViews[i][j]);

                            }

                        }
                        else if (widgetData.get(j).getWidget().equals("TextArea")) {//多行,垂直居左,输入文本域(多行编辑框)
                            // Multi-line text area, top-aligned, prefilled with the widget value.
                            EditView editText = new EditView(activity, data.get(i), i, j, widgetData, mMap, initNavigation);
                            editText.setGravity(Gravity.TOP);
                            editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText.setHorizontallyScrolling(false);
                            editText.setSingleLine(false);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (!IsNullOrEmpty.isEmpty("" + widgetData.get(j).getHeight())) {
                                layoutParams.height = DisplayUtil.dip2px(activity, widgetData.get(j).getHeight());
                            }
                            // Five sixths of the screen less 10dp. For example, width 1080 at
                            // density 3 gives 900 − 30 = 870 px.
                            layoutParams.width = (width * 5) / 6 - DisplayUtil.dip2px(activity, 10);
                            editText.setLayoutParams(layoutParams);

                            editText.setText(widgetData.get(j).getValue());
                            ll.addView(editText);
                        } else if (widgetData.get(j).getWidget().equals("RoomCode")) {//门牌号
                            roomCodeViews[i][j] = new RoomCodeView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                            ll.addView(roomCodeViews[i][j]);
                        } else if (widgetData.get(j).getWidget().equals("Text")) {//单纯的文本 不可输入
                            // A read-only label showing the widget value.
                            BaseButton button = new BaseButton(activity, true, color);
                            button.setText(widgetData.get(j).getValue());
                            button.setWidth(width);
                            button.setPadding(0, 4, 0, 0);

                            //Text类型的也要存一下map，因为要去更新字段
                            mMap.put(widgetData.get(j).getId(), widgetData.get(j).getValue());
                            // Needed so the title bar's copy of the map also holds this fixed
                            // value.
                            initNavigation.updateMap(mMap);
                            ll.addView(button);
                        }
                        //关键字选择 {keyword,field}
                        else if (widgetData.get(j).getWidget().equals("KeywordSelect")) {
                            keywordSelectViews[i][j] = new KeywordSelectView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                            ll.addView(keywordSelectViews[i][j]);
                        } else if (widgetData.get(j).getWidget().equals("Button")) {//按钮组件
                            // Clears the title and any widgets added earlier in this row. The
                            // action button is the only child left.
                            ll.removeAllViews();
                            ActionButton button = new ActionButton(activity, i, j, data, mMap, handler);
                            ll.addView(button);
                        }
                        //日历
                        else if (widgetData.get(j).getWidget().equals("Calendar")) {

                            calendarViews[i][j] = new CalendarView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color, null);
                            ll.addView(calendarViews[i][j]);
                        } else if (widgetData.get(j).getWidget().equals("HourMinute")) {//时间分钟

                            hourMinuteViews[i][j] = new HourMinuteView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                            ll.addView(hourMinuteViews[i][j]);

                        } else if (widgetData.get(j).getWidget().equals("DepartmentSelect")) {//部门
                            departmentSelectViews[i][j] = new DepartmentSelectView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                            ll.addView(departmentSelectViews[i][j]);

                        } else if (widgetData.get(j).getWidget().equals("UserSelect")) {//员工
                            userSelectViews[i][j] = new UserSelectView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                            ll.addView(userSelectViews[i][j]);
                        } else if (widgetData.get(j).getWidget().equals("RegionSelect")) {// 区域版块
                            regionSelectViews[i][j] = new RegionSelectView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                            ll.addView(regionSelectViews[i][j]);
                        } else if (widgetData.get(j).getWidget().equals("CommunitySelect")) {// 小区
                            communitySelectViews[i][j] = new CommunitySelectView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                            ll.addView(communitySelectViews[i][j]);
                        } else if (widgetData.get(j).getWidget().equals("MapLocation")) {// 地图位置
                            // For auto location the button only displays coordinates and ignores
                            // taps. Its value is written into mMap immediately.
                            if (widgetData.get(j).is_auto()) {//自动定位,不可点击
                                BaseButton baseButton = new BaseButton(activity, i, j, widgetData, gap, false, color);
                                if (Global.Longitude != null && Global.Latitude != null) {
                                    baseButton.setText(Global.Latitude + ":" + Global.Longitude);
                                    // Stored as {"longitude":"…","latitude":"…"}, while the label
                                    // shows latitude first, as "lat:long".
                                    mMap.put(widgetData.get(j).getId(), "{" + "\"" + "longitude" + "\"" + ":\"" + Global.Longitude + "\"" + "," + "\"latitude\"" + ":\"" + Global.Latitude + "\"" + "}");
                                    initNavigation.updateMap(mMap);
                                } else {
                                    // Reads the coordinates right after starting location, so the
                                    // values are whatever the getters hold at that moment.
                                    startLocation();
                                    baseButton.setText(getLatitude() + ":" + getLongitude());
                                    mMap.put(widgetData.get(j).getId(), "{" + "\"" + "longitude" + "\"" + ":\"" + getLongitude() + "\"" + "," + "\"latitude\"" + ":\"" + getLatitude() + "\"" + "}");
                                    initNavigation.updateMap(mMap);
                                }
                                baseButton.setClickable(false);
                                ll.addView(baseButton);
                            } else {
                                mapLocationViews[i][j] = new MapLocationView(activity, i, j, widgetData, gap, true, color);
                                ll.addView(mapLocationViews[i][j]);

                            }

                        } else if (widgetData.get(j).getWidget().equals("Choose")) {// choose
                            // Overwritten by each Choose widget, so only the last one's value
                            // remains in the field.
                            uri_param = widgetData.get(j).getUri_param();

                            // ChooseView receives baseUri and no mMap. Its value arrives through
                            // the "choosehouse" broadcast.
                            chooseViews[i][j] = new ChooseView(activity, i, j, widgetData, baseUri, gap, true, color);
                            if (Global.chooseViews != null) {
                                // Keeps the Global copy pointing at the live view, which the
                                // receiver falls back to when its local cell is null.
                                Global.chooseViews[i][j] = chooseViews[i][j];
                            }
                            ll.addView(chooseViews[i][j]);
                        } else if (widgetData.get(j).getWidget().equals("Bound")) {// bound
                            boundViews[i][j] = new BoundView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color);
                            ll.addView(boundViews[i][j]);

                        } else if (widgetData.get(j).getWidget().equals("UpImage")) {// upimage
                            //已有图片的回显
                            String value = widgetData.get(j).getValue();
                            // Only a non-empty bracketed value is treated as a JSON array of
                            // existing images. Anything else starts the row with no images.
                            if(!IsNullOrEmpty.isEmpty(value)&&!value.equals("[]")&&value.startsWith("[")&&value.endsWith("]")){

                                    // A malformed array throws JSONException out of initView, and
                                    // both callers catch it and show the exception dialog.
                                    JSONArray jsonArray = new JSONArray(value);

                                if(jsonArray.length() > 0&&jsonArray!=null)
                                {
                                    // Replaced each time an UpImage row has values, so it holds
                                    // only the most recent such row's originals.
                                    imagevalues = new ArrayList<JSONObject>();
                                    for(int m=0;m<jsonArray.length();m++) {
                                        JSONObject jsonObject= jsonArray.optJSONObject(m);//网络路径
                                        String imageurl = jsonObject.optString("showImg");
                                        InputImageEntity imageEntity=new InputImageEntity();
                                        // Type 2 marks a server image. getAllFiles skips these
                                        // entries, so they are not uploaded again.
                                        imageEntity.setType(2);
                                        imageEntity.setValue(imageurl);
                                        imagePaths.get(i).add(imageEntity);

                                        imagevalues.add(jsonObject);

                                    }

                                }

                            }
                            // The adapter shares the row's list object from imagePaths, so entries
                            // added in onActivityResult appear after notifyDataSetChanged.
                            adapters[i] = new InputUpImageAdapter(activity, imagePaths.get(i), i,width,this,view,widgetData.get(j).isForbid_album());
                            adapters[i].isVisible = true;

                            // Stores the upload widget's id for this row.
                            widgetIds[i]=widgetData.get(j).getId();
                            upImageViews[i] = new UpImageView(activity,adapters[i],widgetData.get(j).getImage_num(),width);
                            ll.addView(upImageViews[i].drawView());




                        } else if (widgetData.get(j).getWidget().equals("FiveStar")) {// FiveStar
                            // Gets the handler and mMap so the rating view can record its own
                            // value.
                            ratingBarViews[i]=new RatingBarView(this,widgetData,i,j,handler,mMap,initNavigation,width);
                            ll.addView(ratingBarViews[i].initRatingBarView(activity));

                        }else if (widgetData.get(j).getWidget().equals("SinglePicker")) {// SinglePicker
                            SinglePickerView singlePickerView = new SinglePickerView(activity, i, j, widgetData, mMap, initNavigation, gap, true, color,null);
                            ll.addView(singlePickerView);
                        }
                    } else {

                        //添加单选控件,无组件-title
                        if (widgetData.get(j).getWidget().equals("Radio")) {// RadioView
                            // A non-empty preset value is written to mMap at once, before the user
                            // changes anything.
                            RadioView radioView = new RadioView(activity, i, j, widgetData, mMap, initNavigation);
                            if (!IsNullOrEmpty.isEmpty(widgetData.get(j).getValue())) {
                                mMap.put(widgetData.get(j).getId(), widgetData.get(j).getValue());
                                initNavigation.updateMap(mMap);
                            }
                            ll.addView(radioView);
                        }
                    }
                    // Separator text goes between widgets only, never after the last. With three
                    // widgets and gap "-", separators follow positions 0 and 1.
                    if (!IsNullOrEmpty.isEmpty(data.get(i).getGap())&&j<widgetData.size()-1) {
                        TextView tv_gap = new TextView(activity);
                        tv_gap.setText(data.get(i).getGap());
                        // The first separator keeps the default text colour; later ones follow the
                        // required flag of the widget before them.
                        if(j>0){
                            if (widgetData.get(j).is_must()) {
                                tv_gap.setTextColor(activity.getResources().getColor(R.color.font_text3));
                            } else {
                                tv_gap.setTextColor(activity.getResources().getColor(R.color.font_text));
                            }
                        }

                        ll.addView(tv_gap);
                    }

                }
            }
            llContainer.addView(ll);

            // A one-pixel divider goes between rows.
            if (i < data.size() - 1) {
                TextView tv_line = new TextView(activity);
                tv_line.setWidth(width);
                tv_line.setHeight(1);
                tv_line.setBackgroundResource(R.color.lineColor);
                llContainer.addView(tv_line);
            }


            // An extra divider closes the last row unless that row starts with a Button.
            if (i == data.size() - 1 && !(data.get(data.size() - 1).getWidget().get(0).getWidget().equals("Button"))) {
                TextView tv_line = new TextView(activity);
                tv_line.setWidth(width);
                tv_line.setHeight(1);
                tv_line.setBackgroundResource(R.color.lineColor);
                llContainer.addView(tv_line);
            }
        }

    }
    /**
     * Serialises imagevalues into a JSON array string. With no values it returns "[]".
     */
    public static String getImageValue() {
        JSONArray jsonArray=new JSONArray();
        if (imagevalues != null&&imagevalues.size()>0){
            for (int i=0;i<imagevalues.size();i++){
                jsonArray.put(imagevalues.get(i));
            }
        }

        return jsonArray.toString();
    }
/**
 * Compresses each local image of the active upload row into new files for upload. Returns null
 * when imagePaths is null or empty.
 */
public static File[] getAllFiles(){
    File[] files=null;
    if (imagePaths != null&&imagePaths.size()>0){

        // Sized to match the row's entry list, so files[i] lines up with imagePaths entry i.
        files=new File[imagePaths.get(iFlag).size()];
        if(imagePaths.get(iFlag) != null&&imagePaths.get(iFlag).size()>0){
            for(int i=0;i<imagePaths.get(iFlag).size();i++){

                if (imagePaths.get(iFlag).get(i).getType() == 1) {
                    File f = new File(imagePaths.get(iFlag).get(i).getValue());

                    // A local path that no longer exists is skipped and its slot stays null, as do
                    // slots for type 2 server images.
                    if (!f.exists()) {
                        continue;
                    }


                    // Target folder on the external storage root, created when missing; the mkdirs
                    // result is not checked.
                    String imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Eall/upload/";//路径
                    File fpath = new File(imageFilePath);
                    if (!fpath.exists()) {
                        fpath.mkdirs();
                    }
                    //压缩
                    Random random = new Random();
                    // This first random value is discarded; the name uses the next call.
                    random.nextInt();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
                            Locale.CHINA);
                    // The name is the yyyyMMddHHmmss timestamp, then a random int (which can be
                    // negative and add a minus sign), then ".jpg". The random part keeps several
                    // images compressed in the same second apart.
                    String timestamp = formatter.format(new Date()) + random.nextInt() + ".jpg";
                    imageFilePath = imageFilePath + timestamp;//文件名
                    // 压缩图片并获取新的文件
                    File newFile = FileUploadUtil.getimage(f.getAbsolutePath(), imageFilePath, null, "", "", 1.0, image_widths[iFlag]);
                    // The copy is built from the source path with the row's image_widths entry as
                    // its width setting, and goes into the same index as its source entry.
                    files[i]=newFile;
                }



            }

        }

    }

    // Callers must handle null slots and a null result.
    return files;
}


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When a form is loaded and navigation limits back or defines a back action, returning
            // false skips super.onKeyDown, so the default back handling does not run.
            if (entity != null && navigationEntity != null && ((navigationEntity.isLimit_back()) || (navigationEntity.getBack_action() != null))) {
                return false;
            }


        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped and the choosehouse receiver registered in onCreate is removed, in
        // that order.
        stopLocation();
        unregisterReceiver(myRevicer);
    }

    /**
     * Adds a title label to the row only when the row has a title. Label colour follows the row's
     * first widget required flag, and alignment depends on that widget's kind.
     */
    private void drawText(Activity activity, List<TestViewEntity> data, int i, LinearLayout ll) {
        if (!IsNullOrEmpty.isEmpty(data.get(i).getTitle())) {
            TextView tv_title = null;
            tv_title = new TextView(activity);

            String lable = data.get(i).getTitle();
            // Spaces out short titles: "abc" becomes "a  b  c" and "ab" becomes "a", eight spaces,
            // "b". Titles of other lengths are unchanged.
            if (lable.length() == 3) {
                lable = lable.substring(0, 1) + "  " + lable.substring(1, 2) + "  " + lable.substring(2, 3);
            } else if (lable.length() == 2) {
                lable = lable.substring(0, 1) + "        " + lable.substring(1);
            }
            tv_title.setText(lable);
            // One sixth of the screen width, which lines labels up with the 5/6-wide text areas.
            tv_title.setMinimumWidth(width / 6);
            tv_title.setGravity(Gravity.LEFT | Gravity.TOP);
            if (data.get(i).getWidget().get(0).is_must()) {
                tv_title.setTextColor(activity.getResources().getColor(R.color.font_text3));
            } else {
                tv_title.setTextColor(activity.getResources().getColor(R.color.font_text));
            }

            tv_title.setPadding(0, 0, 20, 0);

            // Rating rows centre vertically; all other titled rows align their children to the
            // top.
            if(data.get(i).getWidget().get(0).getWidget().equals("FiveStar")){
                ll.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else{
                ll.setGravity(Gravity.LEFT | Gravity.TOP);
            }
            ll.addView(tv_title);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        registerRefreshBoradcastReceiver();
        // Refetches the form only when Global.Back_refresh is set and Back_Index is 0, then clears
        // the flag so the refetch happens once.
        if (Global.Back_refresh) {
            if (Global.Back_Index == 0) {
                getTestViewData(InputActivity.this, uri);
                Global.Back_refresh = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the refresh receiver is active only while
        // this page is in the foreground.
        unregisterReceiver(refreshRevicer);
    }

    public void registerRefreshBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("refreshAction");
        ReceiverUtil.registerOwn(this, refreshRevicer, myIntentFilter);
    }

    /** The text of s as it goes between the quotes of a JSON string ("null" for null). */
    static String jsonEsc(String s) {
        if (s == null) {
            return "null";
        }
        // JSONObject.quote escapes the text and wraps it in quotes, and the substring drops both
        // quotes. For example, He said "hi" becomes He said \"hi\", ready to be placed inside
        // hand-built JSON.
        String q = JSONObject.quote(s);
        return q.substring(1, q.length() - 1);
    }

    /**
     * On "refreshAction", clears the rows and refetches, then resets Global.Back_refresh.
     */
    BroadcastReceiver refreshRevicer = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("refreshAction")) {
                llContainer.removeAllViews();
                getTestViewData(InputActivity.this, uri);
                Global.Back_refresh = false;

            }
        }
    };

    /**
     * Requests the form with the stored token. On code 0 it parses the rows and navigation into
     * the fields and draws the title bar and form; other codes close the page, quit, or show an
     * error.
     */
    private void getTestViewData(final Activity activity, String uri) {
        // Shown on each fetch; both callbacks dismiss it, so it does not stay up after a reply.
        dialog.show();
        NetworkFactory factory=OkhttpFactory.getInstance();
        SuccessfulCallback getSureClickSuccess = new SuccessfulCallback() {
            @Override
            public void success(String json) {
                dialog.dismiss();
                // A null body is ignored, which leaves the old form in place.
                if (json != null) {
                    try {
                        JSONObject j = new JSONObject(json);
                        // The parsed entity and navigation are kept in fields so case 1 of the
                        // handler and onKeyDown can use them later.
                        if (j.optInt("code") == 0) {
                            testEntity = JsonPaser.parseTestEntity(activity, json);
                            entity = testEntity.getData();
                            navigationEntity = testEntity.getNavigation();

                            setInitNavigation(activity, llBack, tvTitle, tvRight, ivRight, navigationEntity, mMap, handler, rlTopcontainer, tvLine);
                            try {
                                initView(InputActivity.this, llContainer, entity, width, llInput, mMap);
                            } catch (JSONException e) {
                                NetTool.showExceptionDialog(activity,e.getMessage());
                                e.printStackTrace();
                            }
                        } else if (j.optInt("code") == -1) {
                            // The page is closed first, then the server's desc is toasted if
                            // present.
                            finish();
                            String desc = j.optString("desc");
                            if (!IsNullOrEmpty.isEmpty(desc)) {
                                Toast.makeText(InputActivity.this, j.optString("desc"), Toast.LENGTH_SHORT).show();
                            }


                        } else if (j.optInt("code") == -999) {
                            // Code -999 leaves the whole app through the inherited QuitApp.
                            QuitApp();

                        } else {
                            NetTool.showExceptionDialog(InputActivity.this,j.optString("desc"));
                        }

                    } catch (JSONException e) {
                        // A body that is not valid JSON is shown raw in the exception dialog.
                        NetTool.showExceptionDialog(activity,json);
                    }

                }

            }

            @Override
            public void success(InputStream ism, long conentLength) {
            }
        };



        // A network failure shows the error text and dismisses the loading dialog.
        FailCallback getSureClickFail =new FailCallback() {
            @Override
            public void fail(String error) {
                NetTool.showExceptionDialog(activity,error);
                dialog.dismiss();
            }
        };
        // Reloads stored preferences so that token holds the current value before the request is
        // built.
        initSharePrefrence();
        HashMap<String,String> params=new HashMap<>();
        params.put("token",token);

        try {
            // A synchronous exception from start is caught and shown; no callback runs in that
            // case.
            factory.start(4098,
                    uri, params, getSureClickSuccess, getSureClickFail);
            Log.i(TAG,uri);
        } catch (Exception e) {
            NetTool.showExceptionDialog(activity,e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * Receives the house chooser's "choosehouse" result. It writes the display text into the
     * selected Choose cell and stores the chosen parameters as JSON in mMap.
     */
    BroadcastReceiver myRevicer = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("choosehouse")) {
                String value = intent.getStringExtra("values");// 获取intent传递过来的参数


                // Falls back to the Global copy when the local cell is null, and copies it into
                // the local array before setting the text.
                if(chooseViews[chooseI][chooseJ]!=null){
                    chooseViews[chooseI][chooseJ].setText(value);

                }else{
                    if(Global.chooseViews!=null){
                        chooseViews[chooseI][chooseJ]=Global.chooseViews[chooseI][chooseJ];
                        if(chooseViews[chooseI][chooseJ]!=null){
                            chooseViews[chooseI][chooseJ].setText(value);

                        }
                    }
                }


                // The param list is read even when the display text is null, so the map value is
                // always rewritten.
                List<ParamEntity> listParam = (List<ParamEntity>) intent.getSerializableExtra("param");
                String json = "";
                // Builds one flat JSON object from the list. For example, (a,1),(b,2) gives
                // {"a":"1","b":"2"}, and a single (k,v) gives {"k":"v"}. A null or empty list
                // leaves "".
                if (listParam != null && listParam.size() > 0) {
                    for (int i = 0; i < listParam.size(); i++) {
                        if (listParam.size() == 1) {
                            json = "{" + "\"" + jsonEsc(listParam.get(i).getKey()) + "\"" + ":\"" + jsonEsc(listParam.get(i).getValue()) + "\"}";
                        } else {
                            if (i == 0) {
                                json = "{" + "\"" + jsonEsc(listParam.get(i).getKey()) + "\"" + ":\"" + jsonEsc(listParam.get(i).getValue()) + "\"";
                            } else if (i == listParam.size() - 1) {
                                json += "," + "\"" + jsonEsc(listParam.get(i).getKey()) + "\"" + ":\"" + jsonEsc(listParam.get(i).getValue()) + "\"}";
                            } else {
                                json += "," + "\"" + jsonEsc(listParam.get(i).getKey()) + "\"" + ":\"" + jsonEsc(listParam.get(i).getValue()) + "\"";
                            }
                        }
                    }
                }
                // Stored under house_id, not under the Choose widget's own id.
                mMap.put(house_id, json);

                initNavigation.updateMap(mMap);

            }

        }
    };

    /**
     * Registered in onCreate and kept until onDestroy, so choices made on other screens still
     * reach this page while it is in the background.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("choosehouse");
        ReceiverUtil.registerOwn(this, myRevicer, myIntentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // One image from camera or album. The new entry goes into the active row, and the add slot
        // is hidden once the count is full.
        if (requestCode == SELECT_IMAGE_RESULT_CODE && resultCode == Activity.RESULT_OK) {
        	String mPath;
            // Album results carry a content Uri that is turned into a file path. A camera result
            // without data falls back to the path saved in takePhoto.
            if (data != null && data.getData() != null) {
                mPath = ImageUtils.getFilePathByFileUri(
                        InputActivity.this, data.getData());
            } else {
                mPath = mImagePath;
            }


            InputImageEntity imageEntity = new InputImageEntity();
            // Type 1 marks a local file, which getAllFiles will compress and upload.
            imageEntity.setType(1);
            imageEntity.setValue(mPath);

            imagePaths.get(iFlag).add(imageEntity);
            // For example, maxNums 9 and getCount 10 give 0, so isVisible becomes false; any other
            // result keeps it true.
            int mMax = maxNums[iFlag] - adapters[iFlag].getCount() + 1;
            if (mMax == 0) {
                adapters[iFlag].isVisible = false;
            } else {
                adapters[iFlag].isVisible = true;

            }
            adapters[iFlag].notifyDataSetChanged();


        } else if(requestCode == SELECT_IMAGE_RESULT_CODE && resultCode == ALBUM){//多选图片
            // Multi-select result. data must be non-null here because it is read without a check.
            List<String> selectedimages=data.getStringArrayListExtra("selectedimages");
            if (selectedimages!=null&&selectedimages.size()>0){
                for(int i=0;i<selectedimages.size();i++){

                    InputImageEntity imageEntity = new InputImageEntity();
                    imageEntity.setType(1);
                    imageEntity.setValue(selectedimages.get(i));
                    imagePaths.get(iFlag).add(imageEntity);
                }

                int mMax = maxNums[iFlag] - adapters[iFlag].getCount() + 1;
                if (mMax == 0) {
                    adapters[iFlag].isVisible = false;
                } else {
                    adapters[iFlag].isVisible = true;

                }
                adapters[iFlag].notifyDataSetChanged();
            }

        }



        // Picker results share this path. "position" and "Jposition" select the [row][widget]
        // cell, missing values default to 0, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        if (data != null) {


            int Idposition = 0;
            if (!IsNullOrEmpty.isEmpty(data.getStringExtra("position"))) {
                Idposition = Integer.parseInt(data
                        .getStringExtra("position"));
            }


            int Jposition = 0;
            if (!IsNullOrEmpty.isEmpty(data.getStringExtra("Jposition"))) {
                Jposition = Integer.parseInt(data
                        .getStringExtra("Jposition"));
            }

            //日历
            if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.CALENDAR_RESULT) {// 验证是否是该选择的模块


                //数据回传   1.显示  2.点击

                if (!IsNullOrEmpty.isEmpty(data
                        .getStringExtra(Global.KEY_CALENDAR))) {
                    // The target cell must already exist in calendarViews, or setText throws
                    // NullPointerException.
                    calendarViews[Idposition][Jposition]
                            .setText(data
                                    .getStringExtra(Global.KEY_CALENDAR));
                } else {
                    calendarViews[Idposition][Jposition]
                            .setText(data.getStringExtra("name"));
                }


                // Stores the displayed text, so when the calendar key is empty the "name" fallback
                // is saved as the value.
                mMap.put(data.getStringExtra("saveId"),
                        calendarViews[Idposition][Jposition]
                                .getText().toString());


                initNavigation.updateMap(mMap);

            }
            //时分
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.TIME_RESULT) {// 验证是否是该选择的模块


                //数据回传   1.显示  2.点击
                if (!IsNullOrEmpty.isEmpty(data
                        .getStringExtra(Global.KEY_TIME))) {
                    hourMinuteViews[Idposition][Jposition]
                            .setText(data
                                    .getStringExtra(Global.KEY_TIME));
                } else {
                    hourMinuteViews[Idposition][Jposition]
                            .setText(data.getStringExtra("name"));
                }

                // Stores the shown text, so the "name" fallback is saved when the time key is
                // empty.
                mMap.put(data.getStringExtra("saveId"),
                        hourMinuteViews[Idposition][Jposition]
                                .getText().toString());
                initNavigation.updateMap(mMap);

            }
            //搜索
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.FUZZY_QUERY_RESULT) {// 验证是否是该选择的模块

                //数据回传   1.显示  2.点击
                String string = data.getStringExtra(Global.KEY_FUZZY_QUERY)
                        + ":" + data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE);

                // ":" is the joined text when both extras are empty strings; the display then
                // falls back to "name".
                if (!IsNullOrEmpty.isEmpty(string) && !string.equals(":")//防止回传null
                        ) {


                    keywordSelectViews[Idposition][Jposition]
                            .setText(string);
                } else {
                    keywordSelectViews[Idposition][Jposition]
                            .setText(data.getStringExtra("name"));
                }


                // The map value is {"keyword":…,"field":…}, built from the raw extras with
                // JSONObject.quote and independent of the text shown.
                mMap.put(data.getStringExtra("saveId"), "{" + "\"" + "keyword" + "\"" + ":" + JSONObject.quote(data.getStringExtra(Global.KEY_FUZZY_QUERY)) + "," + "\"field\"" + ":" + JSONObject.quote(data.getStringExtra(Global.KEY_FUZZY_QUERY_VALUE)) + "}");
                initNavigation.updateMap(mMap);

            }
            //单选控件
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.SINGLE_SELECT_RESULT) {// 验证是否是该选择的模块


                //数据回传
                if (data.getStringExtra(Global.KEY_SINGLE_SELECT).startsWith("{")&&data.getStringExtra(Global.KEY_SINGLE_SELECT).endsWith("}")) {
                    // Used when the single-select extra looks like a JSON object. The extra must
                    // be present, because startsWith runs on it without a null check.
                    JSONObject jsonObject= null;
                    try {
                        jsonObject = new JSONObject(data.getStringExtra(Global.KEY_SINGLE_SELECT));
                        // getString throws when "text" is missing. The catch only prints the stack
                        // trace, leaving the view and the map unchanged.
                        String string=jsonObject.getString("text");

                        //这里避免拿到text的空值
                        if(!IsNullOrEmpty.isEmpty(string)){
                            singleSelectViews[Idposition][Jposition].setText(string);

                        }else{
                            singleSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                        }

                        // Stored as {"text":…,"value":…}, with both fields escaped through
                        // jsonEsc.
                        mMap.put(data.getStringExtra("saveId"), "{" + "\"" + "text" + "\"" + ":\"" + jsonEsc(jsonObject.optString("text")) + "\"" + "," + "\"value\"" + ":\"" + jsonEsc(jsonObject.optString("value")) + "\"" + "}");
                        initNavigation.updateMap(mMap);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Any other single-select reply is shown and stored as-is, with no JSON
                    // wrapping.
                    String string=data.getStringExtra(Global.KEY_SINGLE_SELECT);
                    //这里避免拿到text的空值
                    if(!IsNullOrEmpty.isEmpty(string)){
                        singleSelectViews[Idposition][Jposition].setText(string);
                    }else{
                        singleSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    }

                    mMap.put(data.getStringExtra("saveId"), data.getStringExtra(Global.KEY_SINGLE_SELECT));
                    initNavigation.updateMap(mMap);
                }
            }
            //多选控件
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.MULTI_SELECT_RESULT) {// 验证是否是该选择的模块


                //数据回传   1.显示  2.点击
                String string=data.getStringExtra(Global.KEY_MULTI_SELECT);
                if(!IsNullOrEmpty.isEmpty(string)){
                    multiSelectViews[Idposition][Jposition].setText(string);
                }else{
                    multiSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }


                // The map holds the displayed text, including the "name" fallback when no
                // selection came back.
                mMap.put(data.getStringExtra("saveId"), multiSelectViews[Idposition][Jposition].getText().toString());


                initNavigation.updateMap(mMap);
            }
            //部门
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.DEPARTMENT_SELECT_RESULT) {// 验证是否是该选择的模块


                //数据回传
                String string=data.getStringExtra(Global.KEY_DEPARTMENT_SELECT);
                if(!IsNullOrEmpty.isEmpty(string)){
                    departmentSelectViews[Idposition][Jposition].setText(string);
                }else{
                    departmentSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }

                // Pairs the department_id extra with the displayed text, not with a separate name
                // extra.
                mMap.put(data.getStringExtra("saveId"), "{" + "\"" + "department_id" + "\"" + ":\"" + jsonEsc(data.getStringExtra("department_id")) + "\"" + "," + "\"" + "department" + "\"" + ":\"" + jsonEsc(departmentSelectViews[Idposition][Jposition].getText().toString()) + "\"" + "}");
                initNavigation.updateMap(mMap);
            }
            //员工
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.USER_SELECT_RESULT) {// 验证是否是该选择的模块


               
                //数据回传
                String string=data.getStringExtra(Global.KEY_USER_SELECT);
                if(!IsNullOrEmpty.isEmpty(string)){
                    userSelectViews[Idposition][Jposition].setText(string);
                }else{
                    userSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }

                //需要返回的是部门id+用户id+用户名
                String department_id = data.getStringExtra("department_id");
                // All three fields come from their own extras; missing ones become the string
                // "null" through jsonEsc.
                String user_id = data.getStringExtra("user_id");
                String username = data.getStringExtra("username");

                // Stored as {"department_id":…,"user_id":…,"username":…}.
                mMap.put(data.getStringExtra("saveId"), "{" + "\"" + "department_id" + "\""
                        + ":" + "\"" + jsonEsc(department_id) + "\"" + "," + "\"" + "user_id" + "\"" + ":" + "\"" + jsonEsc(user_id) + "\"" + "," + "\""
                        + "username" + "\"" + ":" + "\"" + jsonEsc(username) + "\"" + "}");
                initNavigation.updateMap(mMap);
            }
            //区域版块
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.AREA_SELECT_RESULT) {// 验证是否是该选择的模块


                //数据回传
                /**
                 *
                 district;
                 district_id;
                 region;
                 region_id;
                 */
                String district = data.getStringExtra("district");
                // Three cases: district and region give four keys, district alone gives two, and
                // an empty district shows "name" and stores "".
                String district_id = data.getStringExtra("district_id");
                String region = data.getStringExtra("region");
                String region_id = data.getStringExtra("region_id");

                if(!IsNullOrEmpty.isEmpty(district)){
                    if(!IsNullOrEmpty.isEmpty(region)){
                        regionSelectViews[Idposition][Jposition]
                                .setText(district + "-"
                                        + region);


                        mMap.put(data.getStringExtra("saveId"),
                                "{" + "\"" + "district" + "\""
                                        + ":" + "\""
                                        + jsonEsc(district) + "\"" + "," + "\""
                                        + "district_id" + "\"" + ":" + "\""
                                        + jsonEsc(district_id)
                                        + "\"" + "," + "\"" + "region" + "\"" + ":" + "\""
                                        + jsonEsc(region) + "\"" + "," + "\"" + "region_id" + "\""
                                        + ":" + "\"" + jsonEsc(region_id) + "\"" + "}");
                        initNavigation.updateMap(mMap);

                    }else{
                        regionSelectViews[Idposition][Jposition]
                                .setText(district);


                        mMap.put(data.getStringExtra("saveId"),
                                "{" + "\"" + "district" + "\""
                                        + ":" + "\""
                                        + jsonEsc(district) + "\"" + "," + "\""
                                        + "district_id" + "\"" + ":" + "\""
                                        + jsonEsc(district_id)
                                        + "\"" +  "}");
                        initNavigation.updateMap(mMap);
                    }
                }else{
                    regionSelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    // An empty string clears any earlier region value for this field.
                    mMap.put(data.getStringExtra("saveId"),"");
                    initNavigation.updateMap(mMap);

                }




            }
            //小区
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.COMMUNITY_SELECT_RESULT) {// 验证是否是该选择的模块


                /**
                 *
                 district;
                 district_id;
                 region;
                 region_id;
                 community
                 community_id
                 */



                //数据回传
                String district = data.getStringExtra("district");
                // Same layering as the region case with a third level. The JSON grows to six, four
                // or two keys depending on how many levels are non-empty.
                String district_id = data.getStringExtra("district_id");
                String region = data.getStringExtra("region");
                String region_id = data.getStringExtra("region_id");

                String community = data.getStringExtra("community");
                String community_id = data.getStringExtra("community_id");

                // An empty district shows "name" and stores "", whatever region or community
                // contain.
                if(!IsNullOrEmpty.isEmpty(district)){
                    if(!IsNullOrEmpty.isEmpty(region)){
                        if(!IsNullOrEmpty.isEmpty(community)){
                            communitySelectViews[Idposition][Jposition]
                                    .setText(district + "-"
                                            + region + "-" + community);


                            mMap.put(data.getStringExtra("saveId"),
                                    "{" + "\"" + "district" + "\""
                                            + ":" + "\"" + jsonEsc(district) + "\"" + "," + "\""
                                            + "district_id" + "\"" + ":" + "\""
                                            + jsonEsc(district_id)
                                            + "\"" + "," + "\"" + "region" + "\"" + ":" + "\""
                                            + jsonEsc(region) + "\"" + "," + "\"" + "region_id" + "\""
                                            + ":" + "\"" + jsonEsc(region_id) + "\"" + "," + "\""
                                            + "community" + "\"" + ":" + "\"" + jsonEsc(community) + "\"" + "," + "\""
                                            + "community_id" + "\"" + ":" + "\"" + jsonEsc(community_id) + "\"" + "}");
                            initNavigation.updateMap(mMap);
                        }else{
                            //里面没有community的key
                            communitySelectViews[Idposition][Jposition]
                                    .setText(district + "-"
                                            + region);


                            mMap.put(data.getStringExtra("saveId"),
                                    "{" + "\"" + "district" + "\""
                                            + ":" + "\"" + jsonEsc(district) + "\"" + "," + "\""
                                            + "district_id" + "\"" + ":" + "\""
                                            + jsonEsc(district_id)
                                            + "\"" + "," + "\"" + "region" + "\"" + ":" + "\""
                                            + jsonEsc(region) + "\"" + "," + "\"" + "region_id" + "\""
                                            + ":" + "\"" + jsonEsc(region_id) + "\"" + "}");
                            initNavigation.updateMap(mMap);
                        }

                    }else{
                        communitySelectViews[Idposition][Jposition]
                                .setText(district);


                        mMap.put(data.getStringExtra("saveId"),
                                "{" + "\"" + "district" + "\""
                                        + ":" + "\"" + jsonEsc(district) + "\"" + "," + "\""
                                        + "district_id" + "\"" + ":" + "\""
                                        + jsonEsc(district_id)
                                        + "\""  + "}");
                        initNavigation.updateMap(mMap);
                    }
                }else{
                    communitySelectViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                    mMap.put(data.getStringExtra("saveId"),"");
                    initNavigation.updateMap(mMap);

                }



            }
            //门牌号
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.ROOM_CODE_RESULT) {// 验证是否是该选择的模块


                //数据回传   1.显示  2.点击
                String string=data.getStringExtra(Global.KEY_ROOM_CODE);
                if(!IsNullOrEmpty.isEmpty(string)){
                    roomCodeViews[Idposition][Jposition].setText(string);
                }else{
                    roomCodeViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }


                // The extras zuodong, danyuan and menpaihao are stored under the keys block, unit
                // and room_code.
                mMap.put(data.getStringExtra("saveId"), "{"
                        + "\"" + "block" + "\"" + ":\"" + jsonEsc(data.getStringExtra("zuodong")) + "\"" + ","
                        + "\"unit\"" + ":\"" + jsonEsc(data.getStringExtra("danyuan")) + "\"" + ","
                        + "\"room_code\"" + ":\"" + jsonEsc(data.getStringExtra("menpaihao")) + "\"" + "}");
                initNavigation.updateMap(mMap);
            }
            //地址
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.MAP_LOCATION_RESULT) {// 验证是否是该选择的模块


                //数据回传   1.显示  2.点击
                String string=data.getStringExtra(Global.KEY_MAP_LOCATION);
                if(!IsNullOrEmpty.isEmpty(string)){
                    mapLocationViews[Idposition][Jposition].setText(string);
                }else{
                    mapLocationViews[Idposition][Jposition].setText(data.getStringExtra("name"));
                }



                // Stores the displayed address text, so the "name" fallback is saved when the
                // location key is empty.
                mMap.put(data.getStringExtra("saveId"), mapLocationViews[Idposition][Jposition].getText().toString());
                initNavigation.updateMap(mMap);
            }
            //地图选点
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == 1020) {// 验证是否是该选择的模块


                // This branch updates no view; it only stores the picked coordinates under saveId.
                String longitude = data.getStringExtra("longitude");
                String latitude = data.getStringExtra("latitude");


                mMap.put(data.getStringExtra("saveId"), "{" + "\"" + "longitude" + "\""
                        + ":" + "\"" + jsonEsc(longitude) + "\"" + "," + "\""
                        + "latitude" + "\"" + ":" + "\""
                        + jsonEsc(latitude) + "\"" + "}");
                initNavigation.updateMap(mMap);
            }
            //区间
            else if (requestCode == Global.INTENT_SEND
                    && resultCode == Global.BOUND_RESULT) {// 验证是否是该选择的模块

                /**
                 * value 存的是max 和 min
                 */

                String value = data.getStringExtra("name");
                // The "name" extra is always shown, even when it is empty or 不限.
                boundViews[Idposition][Jposition]
                        .setText(value);

                // An empty value or the literal 不限 stores ""; any other value stores
                // {"max":…,"min":…} from the max and min extras.
                if (!IsNullOrEmpty.isEmpty(value)&&!value.equals("不限")) {
                    String max = data.getStringExtra("max");
                    String min = data.getStringExtra("min");
                    mMap.put(data.getStringExtra("saveId"), "{" + "\"" + "max" + "\"" + ":" + "\"" + jsonEsc(max) + "\"" + "," + "\"min\"" + ":" + "\"" + jsonEsc(min) + "\"" + "}");
                    initNavigation.updateMap(mMap);
                } else {//不限时存空字符串

                    mMap.put(data.getStringExtra("saveId"), "");
                    initNavigation.updateMap(mMap);
                }


            }
        }
    }


}
