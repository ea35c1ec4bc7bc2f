/*
 * Builds a detail screen from a list of DetailDataEntity descriptions. initDetailView walks the
 * list in order and appends one view per entry to a LinearLayout, choosing the widget by the
 * entry's type string. Taps on most widgets create an ActionUtil with the entry's action, this
 * object's Handler and the shared map mMap. Replies that come back as messages 202, 206 and 212
 * are handled by the constructor's Handler, which can show toasts, finish the activity, blank the
 * stored token and open the login screen, or open a modal detail. Widths come from the display
 * width read in the constructor, reduced to 90% for modals. The static linearLayout, mapView,
 * videoUri and videoTitle are shared by all instances, so setOtherViewVisible/Gone and
 * clearMapView act on whatever the most recently built instance stored.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalmevio.chow.R;
import com.dalmevio.chow.activity.DetailActivity;
import com.dalmevio.chow.activity.InputActivity;
import com.dalmevio.chow.activity.TabDetailActivity;
import com.dalmevio.chow.activity.WaspLoginActivity;
import com.dalmevio.chow.adapter.HorizonListViewAdapter;
import com.dalmevio.chow.adapter.ItemViewAdapter;
import com.dalmevio.chow.controlview.QrCodeImage;
import com.dalmevio.chow.controlview.SupperVideoView;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.BlockEntity;
import com.dalmevio.chow.entity.ButtonEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.DetailTextEntity;
import com.dalmevio.chow.entity.LineDataEntity;
import com.dalmevio.chow.entity.NavigationEntity;
import com.dalmevio.chow.entity.TableEntity;
import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.entity.UnitsEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.DrawableUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.example.eallnetwork.workUtils.VolleyHttpFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds everything needed to render one detail page: the entries, the host activity, the title-bar
 * and toolbar views handed in by the caller, and a Handler that receives results of actions
 * started from the rendered widgets.
 */
public class DetailView {
    /**
     * Ordered entries to render. initDetailView adds one child per entry, so
     * setOtherViewVisible/Gone can use the same index i for both the entry and
     * linearLayout.getChildAt(i).
     */
    private List<DetailDataEntity> entity;
    private Activity activity;
    /**
     * Passed into every ActionUtil, ImagePagerView, SupperVideoView and similar widget created
     * here. Messages they send back with what 202, 206 or 212 are handled in the constructor.
     */
    private Handler handler;
    /**
     * Raw, untyped map handed unchanged to every ActionUtil and to child widgets such as
     * DefineRowView, GalleryView and the radio views. This class never reads it itself.
     */
    private Map mMap;
    /**
     * isMulDetail picks whether video state is published into TabDetailActivity or DetailActivity
     * statics. isModal shrinks the layout width to 90% and turns off the width fit for the last
     * text cell in a block row.
     */
    private boolean isMulDetail, isModal;
    /**
     * Static, so they hold the title and URI of the last video entry rendered by any instance.
     */
    public static String videoUri, videoTitle;
    /**
     * Static container shared by all instances. The constructor overwrites it, so a nested
     * DetailView built for a BackgroundDetail entry replaces the outer one's value.
     */
    public static LinearLayout linearLayout;
    private Bundle savedInstanceState;
    /**
     * Static so clearMapView can destroy it without an instance. It holds only the most recently
     * inflated map, so earlier maps are not reached by clearMapView.
     */
    private static MapView mapView;
    /**
     * Set on the first map entry an instance renders. Later map entries in the same instance find
     * it non-null and skip adding the marker and moving the camera.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Display width in pixels, read once in the constructor. Every full-width layout and every
     * share such as width / count is derived from it.
     */
    private int width = 0;
    private LinearLayout llToolbar, llBottombar;
    LinearLayout llBack;
    TextView tvRight, tvTitle;
    TextView tvLine;
    ImageView iv_right;
    /**
     * Shared Universal Image Loader settings: default_img is shown for an empty URI or a failed
     * load, and results are cached in memory and on disk.
     */
    private DisplayImageOptions options;
    NavigationEntity navigationEntity;
    private View view;

    RelativeLayout layoutTitleBar;


    /**
     * Leaves every field unset, width at 0 and no Handler, so only the static methods or methods
     * that receive their data as arguments are usable on such an instance.
     */
    public DetailView() {
        super();
    }

    /**
     * Only stores its arguments, reads the screen width and creates the Handler. Nothing is
     * rendered until initDetailView is called. Because the static linearLayout is assigned here,
     * constructing a second instance changes the container used by setOtherViewVisible/Gone.
     */
    public DetailView(Activity activity, List<DetailDataEntity> entity, Bundle savedInstanceState,
                      LinearLayout llBack, TextView tvTitle, TextView tvRight, ImageView iv_right, NavigationEntity navigationEntity, Map mMap,
                      RelativeLayout layoutTitleBar, TextView tvLine, boolean isMulDetail, boolean isModal, LinearLayout llBottombar,
                      LinearLayout llToolbar, View view, LinearLayout linearLayout) {
        this.activity = activity;
        this.entity = entity;
        this.savedInstanceState = savedInstanceState;
        this.llBack = llBack;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.tvLine = tvLine;
        this.iv_right = iv_right;
        this.navigationEntity = navigationEntity;
        this.mMap = mMap;
        this.layoutTitleBar = layoutTitleBar;
        this.isMulDetail = isMulDetail;
        this.isModal = isModal;
        this.llBottombar = llBottombar;
        this.llToolbar = llToolbar;
        this.view = view;
        this.linearLayout = linearLayout;

        //屏幕参数
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true).build();
        // Uses the deprecated Display.getWidth, which returns the display width in pixels, for
        // example 1080 on a 1080-wide screen.
        WindowManager wm = activity.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();

        // Created with no Looper argument, so it binds to the Looper of the thread running the
        // constructor. The toasts and dialogs in handleMessage therefore need that thread to be
        // the UI thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Reply to an action request. The reply must be a JSON object whose "code"
                    // selects the branch: 0 runs a follow-up action, -1 closes the screen, -999
                    // resets the stored token and opens login, and any other value shows the
                    // "desc" text in a dialog.
                    case 202:
                        String contents = (String) msg.obj;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(contents);
                            // optInt returns 0 when "code" is missing or not a number, so a reply
                            // with no code is handled like a success.
                            int jsoncode = jsonObject.optInt("code");
                            if (jsoncode == 0) {
                                String strData = jsonObject.optString("data");
                                if (!IsNullOrEmpty.isEmpty(strData)) {
                                    // A follow-up action runs only when "data" is a non-empty
                                    // object that contains an "action" object. A "data" of "[]" or
                                    // "{}", or one with no action, is accepted silently and does
                                    // nothing.
                                    if (!strData.equals("[]") && !strData.equals("{}")
                                            && jsonObject.optJSONObject("data") != null
                                            && jsonObject.optJSONObject("data").optJSONObject("action") != null) {
                                        String desc = jsonObject.optJSONObject("data")
                                                .optJSONObject("action").optString("desc");
                                        //获取desc字段并读取

                                        if (!IsNullOrEmpty.isEmpty(desc)) {
                                            Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
                                        }

                                        //获取Action字段
                                        ActionEntity actionEntity = new ActionEntity();
                                        // The ActionEntity created on the line above is discarded
                                        // and replaced by the parser's result.
                                        actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
                                        // Passing this same handler means any reply produced by
                                        // the follow-up action comes back into this switch, so
                                        // actions can chain.
                                        ActionUtil actionUtil = new ActionUtil(activity, actionEntity, null, handler, null, mMap, null);
                                        actionUtil.ActionClick();
                                    }
                                }
                            } else if (jsonObject.optInt("code") == -1) {
                                // The activity is finished before the toast is shown. The toast
                                // still appears because it is tied to the application window
                                // rather than to the finished activity's views.
                                activity.finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))) {
                                    Toast.makeText(activity, jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (jsonObject.optInt("code") == -999) {
                                // Blanks token, imKey and imUser in the private "token"
                                // preferences and then starts WaspLoginActivity. The current
                                // activity is not finished, so it stays on the back stack under
                                // the login screen.
                                SharedPreferences sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("token", "");
                                editor.putString("imKey", "");
                                editor.putString("imUser", "");
                                // commit writes synchronously, so the blank token is already
                                // stored when the login activity starts and reads it.
                                editor.commit();
                                Intent intent = new Intent(activity, WaspLoginActivity.class);
                                activity.startActivity(intent);
                            } else {
                                // Any code other than 0, -1 and -999 falls here, for example 500,
                                // and its "desc" is shown in the exception dialog.
                                NetTool.showExceptionDialog(activity, jsonObject.optString("desc"));
                            }
                        } catch (JSONException e) {
                            // When the reply is not valid JSON, the raw reply text itself is shown
                            // in the dialog.
                            NetTool.showExceptionDialog(activity, contents);
                            e.printStackTrace();
                        }
                        break;
                    case 206:
                        // Reply carrying detail data for a pop-up. The page is opened through
                        // ActionUtil.ModalView only when parsing yields at least one entry; a null
                        // or empty result is ignored.
                        String content = (String) msg.obj;
                        List<DetailDataEntity> dataEntities = new ArrayList<>();
                        dataEntities = JsonPaser.parseNewDetailData(activity, content);
                        if (dataEntities != null && dataEntities.size() > 0) {
                            ActionUtil actionUtil = new ActionUtil();
                            actionUtil.ModalView(activity, dataEntities);
                        }
                        break;
                    // Same flow as case 202, except the toast text is read from the action's "msg"
                    // field instead of "desc".
                    case 212:
                        String content_confirm = (String) msg.obj;
                        JSONObject jsonObject_confirm = null;
                        try {
                            jsonObject_confirm = new JSONObject(content_confirm);
                            int jsoncode = jsonObject_confirm.optInt("code");
                            if (jsoncode == 0) {
                                String strData = jsonObject_confirm.optString("data");
                                if (!IsNullOrEmpty.isEmpty(strData)) {
                                    if (!strData.equals("[]") && !strData.equals("{}")
                                            && jsonObject_confirm.optJSONObject("data") != null
                                            && jsonObject_confirm.optJSONObject("data").optJSONObject("action") != null) {
                                        // Reads "msg", not "desc". The local is named desc only
                                        // because it is handed to the same toast as in case 202.
                                        String desc = jsonObject_confirm.optJSONObject("data")
                                                .optJSONObject("action").optString("msg");
                                        //获取desc字段并读取

                                        if (!IsNullOrEmpty.isEmpty(desc)) {
                                            Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
                                        }

                                        //获取Action字段
                                        ActionEntity actionEntity = JsonPaser.parseAction(jsonObject_confirm.optJSONObject("data").optJSONObject("action"));
                                        ActionUtil actionUtil = new ActionUtil(activity, actionEntity, null, handler, null, mMap, null);
                                        actionUtil.ActionClick();
                                    }
                                }
                            } else if (jsonObject_confirm.optInt("code") == -1) {
                                activity.finish();
                                if (!IsNullOrEmpty.isEmpty(jsonObject_confirm.optString("desc"))) {
                                    Toast.makeText(activity, jsonObject_confirm.optString("desc"), Toast.LENGTH_SHORT).show();
                                }
                            } else if (jsonObject_confirm.optInt("code") == -999) {
                                SharedPreferences sp = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("token", "");
                                editor.putString("imKey", "");
                                editor.putString("imUser", "");
                                editor.commit();
                                Intent intent = new Intent(activity, WaspLoginActivity.class);
                                activity.startActivity(intent);
                            } else {
                                NetTool.showExceptionDialog(activity, jsonObject_confirm.optString("desc"));
                            }
                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(activity, content_confirm);
                            e.printStackTrace();
                        }
                        break;
                }
            }

        };

    }



    /***销毁组件内容，释放内存**/
    public static void clearMapView() {
        // Destroys only the map held in the static field. Call it from the host's destruction path
        // so the MapView lifecycle is closed.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    //显示控制条和工具条，设置其余组件为可见
    public void setOtherViewVisible(Activity activity, boolean isMulDetail, List<DetailDataEntity> entity, RelativeLayout rlTopcontainer, LinearLayout llBottombar, LinearLayout llToolbar) {
        // Runs only for single-detail pages with a container and entries. It restores the normal
        // layout after setOtherViewGone: every child is shown again and the top container and both
        // bars are shown.
        if (!isMulDetail && linearLayout != null && entity != null && entity.size() > 0) {
            for (int i = 0; i < entity.size(); i++) {
                // Assumes child i of linearLayout was created for entry i. An entry that added no
                // child, or extra children, would make this index point at the wrong view or past
                // the end.
                linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
                if (rlTopcontainer != null) {
                    rlTopcontainer.setVisibility(View.VISIBLE);
                }
                if (llBottombar != null) {
                    llBottombar.setVisibility(View.VISIBLE);
                }
                if (llToolbar != null) {
                    llToolbar.setVisibility(View.VISIBLE);
                }
                // The video child is returned to the same size initDetailView gives it: full
                // display width by 200 dp.
                if (entity.get(i).getType().equals("video")) {
                    linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    WindowManager wm = activity.getWindowManager();
                    int width = wm.getDefaultDisplay().getWidth();
                    LayoutParams lp_v = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    lp_v.width = width;
                    lp_v.height = DisplayUtil.dip2px(activity, 200);
                    linearLayout.getChildAt(i).setLayoutParams(lp_v);
                }
            }

        }
    }

    //隐藏控制条和工具条，设置其余组件为不可见
    public void setOtherViewGone(Activity activity, boolean isMulDetail, List<DetailDataEntity> entity, RelativeLayout rlTopcontainer, LinearLayout llBottombar, LinearLayout llToolbar) {
        // Mirror of setOtherViewVisible. Every child and both bars are hidden, and then any video
        // child is made visible again with the full display height, so the video alone fills the
        // screen.
        if (!isMulDetail && linearLayout != null && entity != null && entity.size() > 0) {
            for (int i = 0; i < entity.size(); i++) {
                linearLayout.getChildAt(i).setVisibility(View.GONE);
                if (rlTopcontainer != null) {
                    rlTopcontainer.setVisibility(View.GONE);
                }
                if (llBottombar != null) {
                    llBottombar.setVisibility(View.GONE);
                }
                if (llToolbar != null) {
                    llToolbar.setVisibility(View.GONE);
                }
                // The earlier setVisibility(GONE) on this same child is undone here. Because of
                // that order, a video entry ends up visible while all other entries stay hidden.
                if (entity.get(i).getType().equals("video")) {
                    linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    WindowManager wm = activity.getWindowManager();
                    int height = wm.getDefaultDisplay().getHeight();
                    LayoutParams lp_v = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                    // Uses the display height in pixels, for example 1920, with the width left at
                    // MATCH_PARENT.
                    lp_v.height = height;
                    linearLayout.getChildAt(i).setLayoutParams(lp_v);
                }
            }

        }
    }

    /**
     * Renders each entry by its type string and appends it to the given layout, which is also
     * returned. Types that match no branch add nothing. Call it once per instance: the modal width
     * reduction and the single-map setup below assume a single pass.
     */
    public View initDetailView(LinearLayout linearLayout) {
        //弹出框宽=屏幕宽*0.9
        if (isModal) {
            // Applied to the field, so a modal on a 1080 px display uses (int)(1080 * 0.9) = 972
            // px for all widths below, and a second call would shrink it again to 874.
            width = (int) (width * 0.9);
        }

        // The order of entries gives the vertical order of the rendered views.
        for (int i = 0; i < entity.size(); i++) {
            if (entity.get(i).getType().equals("image")) {
                LinearLayout layout_image = new LinearLayout(activity);
                layout_image.setOrientation(LinearLayout.VERTICAL);
                layout_image.removeAllViews();
                // Image pager for this entry's images, sized by the entry's rate and wrapped in
                // its own vertical container so the layout gets exactly one child for the entry.
                ImagePagerView imagePagerView = new ImagePagerView(activity, entity.get(i).getImages(), handler, entity.get(i).getRate());
                layout_image.addView(imagePagerView);
                linearLayout.addView(layout_image);

            } else if (entity.get(i).getType().equals("scrollImage")) {
                LinearLayout layout_scrollimage = new LinearLayout(activity);
                layout_scrollimage.setOrientation(LinearLayout.VERTICAL);
                layout_scrollimage.removeAllViews();
                // Auto-scrolling image strip. initImages builds the view that is then added.
                ScrollImagePagerView scrollImagePagerView = new ScrollImagePagerView(activity, entity.get(i).getScrollimages(), handler);
                layout_scrollimage.addView(scrollImagePagerView.initImages());
                linearLayout.addView(layout_scrollimage);
            } else if (entity.get(i).getType().equals("video")) {
                // The video action is stored in a static field of the host activity type so the
                // host can reach it outside this class.
                if (isMulDetail) {
                    TabDetailActivity.actionVideo = entity.get(i).getActionEntity();
                } else {
                    DetailActivity.actionVideo = entity.get(i).getActionEntity();
                }
                videoTitle = entity.get(i).getTitle();
                videoUri = entity.get(i).getUri();

                LinearLayout layout_video = new LinearLayout(activity);
                LayoutParams lp_v = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp_v.width = width;
                lp_v.height = DisplayUtil.dip2px(activity, 200);
                layout_video.setOrientation(LinearLayout.VERTICAL);
                layout_video.setLayoutParams(lp_v);
                layout_video.removeAllViews();
                // The player receives the title bar, bottom bar and toolbar so it can hide or show
                // them, and the entry list so it can call the setOther methods with matching
                // indices.
                SupperVideoView videoView = new SupperVideoView(activity, layoutTitleBar, entity.get(i).getUri(), entity.get(i).getTitle(), handler, isMulDetail, entity, llBottombar, llToolbar);
                if (isMulDetail) {
                    TabDetailActivity.supperVideoView = videoView;
                } else {
                    DetailActivity.supperVideoView = videoView;
                }
                // getStart is in seconds and initVideoView takes milliseconds, so a start of 5 is
                // passed as 5000.
                layout_video.addView(videoView.initVideoView(entity.get(i).getStart() * 1000));

                linearLayout.addView(layout_video);
            } else if (entity.get(i).getType().equals("imageText")) {
                FrameLayout layout = new FrameLayout(activity);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.width = width;
                // Height follows the entry's aspect ratio only when both sizes are positive. For
                // example, width 1080 with an entry of 750×300 gives 1080 * 300 / 750 = 432 px.
                // Otherwise the height stays MATCH_PARENT. The string tests can never fail for an
                // int, so the > 0 checks do the work.
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getWidth() + "") && !IsNullOrEmpty.isEmpty(entity.get(i).getHeight() + "")
                        && entity.get(i).getHeight() > 0 && entity.get(i).getWidth() > 0) {
                    lp.height = width * entity.get(i).getHeight() / entity.get(i).getWidth();
                }
                layout.setLayoutParams(lp);
                layout.removeAllViews();
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                //判断是否GIF
                String imageUrl = entity.get(i).getUrl();
                // A URL containing ".gif" anywhere is loaded by Glide as an animated GIF with the
                // source cached on disk. Every other URL goes through ImageLoader with the shared
                // default-image options. An empty URL loads nothing.
                if (!IsNullOrEmpty.isEmpty(imageUrl)) {
                    if (imageUrl.contains(".gif")) {
                        Glide.with(activity).load(imageUrl)
                                .asGif()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    } else {
                        ImageLoader.getInstance().displayImage(entity.get(i).getUrl(), imageView, options);
                    }
                }
                layout.addView(imageView);


                // Text overlay drawn above the image inside the FrameLayout, centred vertically.
                // Each text entity becomes one horizontal row of coloured units, all in that text
                // entity's font size.
                LinearLayout lilayout = new LinearLayout(activity);
                lilayout.setOrientation(LinearLayout.VERTICAL);
                lilayout.setGravity(Gravity.CENTER_VERTICAL);
                lilayout.setLayoutParams(lp);
                lilayout.removeAllViews();
                List<DetailTextEntity> textEntities = entity.get(i).getTexts();
                if (textEntities != null) {
                    if (textEntities.size() > 0) {
                        for (int h = 0; h < textEntities.size(); h++) {
                            LinearLayout layout_units = new LinearLayout(activity);
                            layout_units.setOrientation(LinearLayout.HORIZONTAL);
                            layout_units.removeAllViews();
                            List<UnitsEntity> units = textEntities.get(h).getUnits();
                            if (units != null) {
                                if (units.size() > 0) {
                                    for (int m = 0; m < units.size(); m++) {
                                        TextView textView = new TextView(activity);
                                        textView.setText(units.get(m).getText());
                                        // Color.parseColor throws IllegalArgumentException for a
                                        // string it cannot parse, so each unit needs a valid
                                        // colour such as "#333333".
                                        textView.setTextColor(Color.parseColor(units.get(m).getFont_color()));
                                        textView.setTextSize(textEntities.get(h).getFont_size());
                                        layout_units.addView(textView);
                                    }
                                }
                            }
                            lilayout.addView(layout_units);
                        }
                    }
                }
                layout.addView(lilayout);

                final int finalI5 = i;
                // The whole image-with-text frame is one tap target. Entries without an action
                // still get a listener, but it does nothing.
                layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if ((entity.get(finalI5).getAction() != null)) {
                            ActionUtil actionUtil = new ActionUtil(activity, entity.get(finalI5).getAction(), layout, handler, null, mMap, null);
                            actionUtil.ActionClick();
                        }
                    }
                });

                linearLayout.addView(layout);

            } else if (entity.get(i).getType().equals("table")) {
                // Each inner list is one table row. Its cells share the row width equally, and a 1
                // px gray divider follows every row, the last one included.
                List<List<TableEntity>> tableEntities = entity.get(i).getTable();
                LinearLayout layout_table = new LinearLayout(activity);
                layout_table.setOrientation(LinearLayout.VERTICAL);
                layout_table.removeAllViews();
                layout_table.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                layout_table.setPadding(10, 0, 10, 0);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.width = width;
                lp.setMargins(20, 0, 20, 0);
                layout_table.setLayoutParams(lp);

                for (int j = 0; j < tableEntities.size(); j++) {
                    List<TableEntity> tables = tableEntities.get(j);
                    LinearLayout layout_lines = new LinearLayout(activity);
                    layout_lines.setOrientation(LinearLayout.HORIZONTAL);
                    layout_lines.removeAllViews();
                    LayoutParams lps = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    lps.width = width;
                    layout_lines.setLayoutParams(lps);

                    for (int k = 0; k < tables.size(); k++) {
                        LinearLayout layout_line = new LinearLayout(activity);
                        layout_line.setOrientation(LinearLayout.HORIZONTAL);
                        layout_line.removeAllViews();
                        LayoutParams layoutParams = new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        // Equal share per cell, for example 1080 / 3 = 360 px. The table's own
                        // padding and margins are not subtracted.
                        layoutParams.width = width / tables.size();
                        layout_line.setLayoutParams(layoutParams);
                        TextView text_lable = new TextView(activity);
                        String lable = tables.get(k).getLabel();
                        // Pads short labels so that they line up: a 3-character label "ABC"
                        // becomes "A  B  C" with two spaces between letters, and a 2-character
                        // "AB" becomes "A" followed by eight spaces and "B". Any other length is
                        // shown unchanged.
                        if (lable.length() == 3) {
                            lable = lable.substring(0, 1) + "  " + lable.substring(1, 2) + "  " + lable.substring(2, 3);
                        } else if (lable.length() == 2) {
                            lable = lable.substring(0, 1) + "        " + lable.substring(1);
                        }
                        text_lable.setText(lable);
                        text_lable.setTextSize(16);
                        text_lable.setTextColor(Color.parseColor(tables.get(k).getLabel_color()));

                        TextView textview = new TextView(activity);
                        textview.setText(tables.get(k).getText());
                        textview.setTextSize(16);
                        textview.setTextColor(Color.parseColor(tables.get(k).getText_color()));
                        layout_line.addView(text_lable);
                        layout_line.addView(textview);

                        layout_lines.addView(layout_line);
                    }
                    layout_table.addView(layout_lines);
                    TextView tv_line = new TextView(activity);
                    tv_line.setWidth(width);
                    tv_line.setHeight(1);
                    tv_line.setBackgroundResource(R.color.gray);
                    layout_table.addView(tv_line);
                }
                linearLayout.addView(layout_table);
            } else if (entity.get(i).getType().equals("icon")) {
                // Fixed-size icon, centred, with its width and height given in dp by the entry.
                // isCircular chooses a centre-cropped CircularImageView instead of a stretched
                // ImageView. The tap runs the entry's action only when it has one.
                if (entity.get(i).isCircular()) {
                    final CircularImageView circleImageView = new CircularImageView(activity);
                    LayoutParams lp = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Sizes come from getWidth/getHeight converted from dp, not from the layout
                    // width, so icons do not scale with the modal reduction.
                    lp.width = DisplayUtil.dip2px(activity, entity.get(i).getWidth());
                    lp.height = DisplayUtil.dip2px(activity, entity.get(i).getHeight());
                    lp.gravity = Gravity.CENTER;
                    circleImageView.setLayoutParams(lp);
                    circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().displayImage(entity.get(i).getUrl(), circleImageView, options);

                    linearLayout.addView(circleImageView);

                    final int finalI = i;
                    circleImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if ((entity.get(finalI).getActionEntity() != null)) {
                                ActionUtil actionUtil = new ActionUtil(activity, entity.get(finalI).getActionEntity(), circleImageView, handler, null, mMap, null);
                                actionUtil.ActionClick();
                            }
                        }
                    });
                } else {
                    final ImageView imageView = new ImageView(activity);
                    LayoutParams lp = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    lp.width = DisplayUtil.dip2px(activity, entity.get(i).getWidth());
                    lp.height = DisplayUtil.dip2px(activity, entity.get(i).getHeight());
                    lp.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().displayImage(entity.get(i).getUrl(), imageView, options);

                    linearLayout.addView(imageView);

                    final int finalI1 = i;
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if ((entity.get(finalI1).getActionEntity() != null)) {
                                ActionUtil actionUtil = new ActionUtil(activity, entity.get(finalI1).getActionEntity(), imageView, handler, null, mMap, null);
                                actionUtil.ActionClick();
                            }
                        }
                    });
                }
            } else if (entity.get(i).getType().equals("map")) {
                // Inflates map_widget, which holds the map and a button. The button runs the
                // entry's action on every tap, with no null check on the action.
                View view = LayoutInflater.from(activity).inflate(
                        R.layout.map_widget, null);
                final Button mapButton = (Button) view.findViewById(R.id.map_button);
                final int finalI2 = i;
                mapButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionUtil actionUtil = new ActionUtil(activity, entity.get(finalI2).getActionEntity(), mapButton, handler, null, mMap, null);
                        actionUtil.ActionClick();

                    }
                });

                // Overwrites the static mapView, so clearMapView will later destroy this map.
                // onCreate must receive the host's saved state before the map is used.
                mapView = (MapView) view.findViewById(R.id.map);
                mapView.onCreate(savedInstanceState);
                // Only the first map entry handled by this instance gets a marker and a camera
                // move. The guard keeps aMap from being replaced by a later map.
                if (aMap == null) {
                    aMap = mapView.getMap();
                    mUiSettings = aMap.getUiSettings();
                    aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(entity.get(
                                    i).getLatitude()), Double
                                    .parseDouble(entity.get(i).getLongitude())))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(
                                            activity.getResources(),
                                            R.drawable.marker)))
                            .draggable(true));

                    // Centres the camera on the same point as the marker at zoom level 14.
                    // Latitude and longitude are strings parsed with Double.parseDouble, which
                    // throws NumberFormatException on text that is not a number.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(entity.get(
                            i).getLatitude()), Double
                            .parseDouble(entity.get(i).getLongitude())), 14));
                    mUiSettings.setZoomControlsEnabled(false);
                }
                LayoutParams lp_map = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The map widget is always 200 dp high. Its width stays MATCH_PARENT and is not
                // taken from width.
                lp_map.height = DisplayUtil.dip2px(activity, 200);
                view.setLayoutParams(lp_map);
                linearLayout.addView(view);


            } else if (entity.get(i).getType().equals("image_button")) {
                // Row of icon buttons that share the full width equally, each showing a name under
                // the row's common font colour and size.
                LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setGravity(Gravity.CENTER);
                layout_units.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.width = width;
                // A background colour is used only when it starts with "#" and has more than 6
                // characters, for example "#F5F5F5" (7 characters). A short form such as "#FFF" or
                // a missing colour gives 20 px side padding and no background.
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getBackground_color()))
                    if (entity.get(i).getBackground_color().startsWith("#") & entity.get(i).getBackground_color().length() > 6) {
                        layout_units.setPadding(0, 0, 0, 0);
                        layout_units.setBackgroundColor(Color.parseColor(entity.get(i).getBackground_color()));
                    } else {
                        layout_units.setPadding(20, 0, 20, 0);
                    }
                else
                    layout_units.setPadding(20, 0, 20, 0);
                layout_units.setLayoutParams(lp);
                layout_units.removeAllViews();
                final List<ButtonEntity> buttonEntities = entity.get(i)
                        .getButton();

                for (int j = 0; j < buttonEntities.size(); j++) {
                    final CusImageButton cusImageButton = new CusImageButton(
                            activity, entity.get(i).getImage_width());
                    LayoutParams lps = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    lps.gravity = Gravity.CENTER;
                    // Equal share per button, for example 1080 / 4 = 270 px. The side padding is
                    // not subtracted.
                    lps.width = width / buttonEntities.size();
                    cusImageButton.setLayoutParams(lps);
                    cusImageButton.setTextViewText(
                            buttonEntities.get(j).getName(),
                            entity.get(i).getFont_color(), entity.get(i)
                                    .getFont_size());
                    cusImageButton.setImageResource(buttonEntities.get(j).getIcon());
                    final int finalJ1 = j;
                    // Buttons without an action get no click listener at all, so they take no
                    // taps.
                    if (buttonEntities.get(finalJ1).getAction() != null) {
                        cusImageButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if ((buttonEntities.get(finalJ1).getAction() != null)) {
                                    ActionUtil actionUtil = new ActionUtil(activity, buttonEntities.get(finalJ1).getAction(), cusImageButton, handler, null, mMap, null);
                                    actionUtil.ActionClick();
                                }
                            }
                        });
                    }

                    layout_units.addView(cusImageButton);
                }

                linearLayout.addView(layout_units);
            } else if (entity.get(i).getType().equals("textArea")) {


                // Two-part row: a single-line label sized to its measured text width, followed by
                // a multi-line text area taking the rest of the width.
                LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams lpt = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                boolean isBackground = false;
                // A valid colour (starting with "#", more than 6 characters) sets the background
                // and pins the row to width. Otherwise the row keeps MATCH_PARENT width.
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getBackground_color())) {
                    if (entity.get(i).getBackground_color().startsWith("#") & entity.get(i).getBackground_color().length() > 6) {
                        isBackground = true;
                        lpt.width = width;
                        layout_units.setBackgroundColor(Color.parseColor(entity.get(i).getBackground_color()));
                    }
                }
                lpt.setMargins(0, 0, 40, 0);
                layout_units.setLayoutParams(lpt);
                layout_units.removeAllViews();
                int textWidth = 0;
                String lable = entity.get(i).getLabel().getText();
                int lablesize = entity.get(i).getLabel().getFont_size();
                // Measured width of the label in pixels at its font size. It sets both the label
                // column's width and the remaining width for the text area.
                float tWidth = DisplayUtil.getTextWidth(activity, lable, lablesize);

                if (!IsNullOrEmpty.isEmpty(lable)) {
                    if (isBackground) {
                        layout_units.setPadding(0, 0, 0, 0);
                        textWidth = (int) (width - tWidth);
                    } else {
                        layout_units.setPadding(30, 0, 0, 0);
                        textWidth = (int) (width - tWidth);
                    }
                }


                LinearLayout layout_one = new LinearLayout(activity);
                layout_one.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams lp_one = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // An empty label gets a zero-width column, so the text area starts at the left
                // edge.
                if (IsNullOrEmpty.isEmpty(lable)) {
                    lp_one.width = 0;
                } else {
                    lp_one.width = (int) tWidth;
                }

                layout_one.setLayoutParams(lp_one);
                layout_one.removeAllViews();
                TextView tv_title = new TextView(activity);
                tv_title.setText(lable);
                tv_title.setGravity(Gravity.LEFT | Gravity.TOP);
                tv_title.setSingleLine(true);
                tv_title.setTextColor(Color.parseColor(entity.get(i).getLabel().getFont_color()));
                tv_title.setTextSize(entity.get(i).getLabel().getFont_size());

                layout_one.addView(tv_title);

                LinearLayout layout_two = new LinearLayout(activity);
                layout_two.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams lp_two = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // With no label the text area takes width, or width minus 15 dp without a
                // background. With a label it takes (width - label width) - 20 dp. For example,
                // 1080 - 200 = 880 px, minus the 20 dp margin.
                if (IsNullOrEmpty.isEmpty(lable)) {
                    if (isBackground) {
                        lp_two.width = width;
                    } else {
                        lp_two.width = width - DisplayUtil.dip2px(activity, 15);
                    }
                } else {
                    lp_two.width = textWidth - DisplayUtil.dip2px(activity, 20);
                }

                layout_two.setLayoutParams(lp_two);
                layout_two.removeAllViews();
                TextView textView = new TextView(activity);
                textView.setText(entity.get(i).getTextArea().getText());
                textView.setTextColor(Color.parseColor(entity.get(i).getTextArea().getFont_color()));
                textView.setTextSize(entity.get(i).getTextArea().getFont_size());
                LayoutParams lp_text = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp_text.setMargins(0, 0, DisplayUtil.dip2px(activity, 5), 0);
                textView.setLayoutParams(lp_text);
                textView.setSingleLine(false);
                layout_two.addView(textView);

                layout_units.addView(layout_one);
                layout_units.addView(layout_two);

                linearLayout.addView(layout_units);
            } else if (entity.get(i).getType().equals("list")) {
                // Vertical list rendered from a JSON array string plus row templates. Nothing is
                // added inside the container unless the string is bracketed as an array and parses
                // to at least one row, but the container itself is always added.
                final LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setOrientation(LinearLayout.VERTICAL);
                layout_units.removeAllViews();

                String strMap = entity.get(i).getData();    //解析列表数据
                List<Map<String, Object>> strMaps = new ArrayList<Map<String, Object>>();    //数据列表
                if (!IsNullOrEmpty.isEmpty(strMap)) {
                    // A cheap shape check before parsing. Strings such as "{...}" or "null" are
                    // skipped without raising an exception.
                    if (strMap.startsWith("[") && strMap.endsWith("]")) {
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(strMap);
                            List<List<TempleEntity>> templeEntities = entity.get(i).getTemples();    //解析模板数据
                            List<String> templeLable;
                            ActionEntity clickAction = entity.get(i).getClick();
                            // getKeys picks the fields the templates and the click action need,
                            // and parseListMap turns each array element into a map restricted to
                            // those keys.
                            templeLable = JsonPaser.getKeys(templeEntities, clickAction);
                            strMaps = JsonPaser.parseListMap(activity, jsonArray, templeLable);
                            if (strMaps != null && strMaps.size() > 0) {
                                NoScrollListView listView = new NoScrollListView(activity);
                                listView.setFocusable(false);
                                listView.setFooterDividersEnabled(true);
                                ItemViewAdapter adapter = new ItemViewAdapter(activity, strMaps, templeEntities);
                                listView.setAdapter(adapter);
                                if (entity.get(i).getClick() != null) {
                                    final int finalI6 = i;
                                    final List<Map<String, Object>> finalStrMaps = strMaps;
                                    // The tapped row's map is passed to the action as its data, so
                                    // the action can use that row's values.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                                long id) {
                                            ActionUtil actionUtil = new ActionUtil(activity, entity.get(finalI6).getClick(), layout_units, handler, finalStrMaps.get(position), mMap, null);
                                            actionUtil.ActionClick();

                                        }
                                    });
                                }
                                layout_units.addView(listView);

                                TextView textView = new TextView(activity);
                                LayoutParams lp = new LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                // Half a dp in pixels, using integer division: if dip2px(1)
                                // returns 3 the divider is 1 px, and if it returns 1 the divider
                                // height is 0.
                                lp.height = DisplayUtil.dip2px(activity, 1) / 2;
                                textView.setLayoutParams(lp);
                                textView.setBackgroundColor(Color.parseColor("#d8d8d8"));
                                layout_units.addView(textView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                linearLayout.addView(layout_units);
            } else if (entity.get(i).getType().equals("horizontalRollList")) {
                // Auto-playing horizontal list. The raw "hdata" string is only checked for array
                // brackets; the rows shown come from the entity's pre-parsed getStrMaps.
                LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setOrientation(LinearLayout.VERTICAL);

                String strMap = entity.get(i).getHdata();    //解析列表数据
                List<Map<String, Object>> strMaps = new ArrayList<Map<String, Object>>();    //数据列表
                if (!IsNullOrEmpty.isEmpty(strMap)) {
                    if (strMap.startsWith("[") && strMap.endsWith("]")) {
                        List<List<TempleEntity>> templeEntities = entity.get(i).getHtemples();    //解析模板数据
                        // Rows are taken already parsed from the entity, not parsed here, so
                        // strMaps is only as current as the entity was when it was built.
                        strMaps = entity.get(i).getStrMaps();
                        if (strMaps != null && strMaps.size() > 0) {
                            LayoutParams params = new LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            // A height of 0 means unset and defaults to 200 dp. Any other value is
                            // used in dp.
                            if (entity.get(i).getHeight() == 0) {
                                params.height = DisplayUtil.dip2px(activity, 200);
                            } else {
                                params.height = DisplayUtil.dip2px(activity, entity.get(i).getHeight());
                            }
                            HorizontalListView horizontalListView = new HorizontalListView(activity, entity.get(i));
                            horizontalListView.setLayoutParams(params);
                            HorizonListViewAdapter adapter = new HorizonListViewAdapter(templeEntities, activity, strMaps, mMap, handler, entity.get(i));
                            horizontalListView.setAdapter(adapter);
                            // Starts automatic scrolling, with the entry's interval passed
                            // unchanged.
                            horizontalListView.startPlay(entity.get(i).getInternal());
                            if (entity.get(i).getHclick() != null) {

                            }
                            layout_units.addView(horizontalListView);
                        }
                    }
                }
                linearLayout.addView(layout_units);

            } else if (entity.get(i).getType().equals("input")) {
                // Form section. Input rendering is delegated to InputActivity's view-building
                // methods, called on a plain instance rather than a started activity.
                LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setOrientation(LinearLayout.VERTICAL);
                layout_units.removeAllViews();
                // setInitNavigation must run before initView so the form can use the title bar,
                // the right button and this handler.
                InputActivity inputActivity = new InputActivity();
                inputActivity.setInitNavigation(activity, llBack, tvTitle, tvRight, iv_right, navigationEntity, mMap, handler, layoutTitleBar, tvLine);
                // If the input definition fails to parse, the section is skipped entirely and no
                // child is added for this entry.
                try {
                    inputActivity.initView(activity, layout_units, entity.get(i).getInput(), width, view, mMap);
                    linearLayout.addView(layout_units);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (entity.get(i).getType().equals("progress")) {
                // Horizontal progress bar with a 0–100 scale, in a container that uses the same
                // background-colour rule as image_button but with 10 px side padding.
                LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setGravity(Gravity.CENTER);
                layout_units.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.width = width;
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getBackground_color()))
                    if (entity.get(i).getBackground_color().startsWith("#") & entity.get(i).getBackground_color().length() > 6) {
                        layout_units.setPadding(0, 0, 0, 0);
                        layout_units.setBackgroundColor(Color.parseColor(entity.get(i).getBackground_color()));
                    } else {
                        layout_units.setPadding(10, 0, 10, 0);
                    }
                else
                    layout_units.setPadding(10, 0, 10, 0);
                layout_units.setLayoutParams(lp);
                layout_units.removeAllViews();


                ProgressTextView progressTextView = null;
                LayoutParams p = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                progressTextView = new ProgressTextView(activity);
                // With a maximum of 100, the entry's progress reads as a percentage, for example
                // "42.5" → 42.5 of 100.
                progressTextView.setMaxProgress(100);
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getBackground_color())) {
                    layout_units.setBackgroundColor(Color.parseColor(entity.get(i).getBackground_color()));
                }
                progressTextView.setProgressTextColor(R.color.main_color);
                // Progress is a string parsed with Double.parseDouble. An empty value leaves the
                // bar at its initial value.
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getProgress()))
                    progressTextView.setProgress(Double.parseDouble(entity.get(i).getProgress()));
                layout_units.addView(progressTextView, p);
                linearLayout.addView(layout_units);
            } else if (entity.get(i).getType().equals("LineMarket")) {
                // Line chart inflated from layout_chartline and filled by initLineView.
                View view = LayoutInflater.from(activity).inflate(
                        R.layout.layout_chartline, null);
                LineView lineView = (LineView) view.findViewById(R.id.chartlineView);
                LayoutParams lap = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Height in dp is rowHeight × rowAvg, for example 30 × 4 = 120 dp.
                int mHeight = entity.get(i).getRowHeight() * entity.get(i).getRowAvg();
                lap.height = DisplayUtil.dip2px(activity, mHeight);
                lineView.setLayoutParams(lap);
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getBackground_color())) {
                    lineView.setBackgroundColor(Color
                            .parseColor(entity.get(i).getBackground_color()));
                }
                initLineView(lineView, entity.get(i).getRowMax(), entity.get(i).getRowAvg(), entity.get(i).getCols(), entity.get(i).getRowData());
                linearLayout.addView(view);
            } else if (entity.get(i).getType().equals("detailRadio")) {
                // Single-choice list drawn by DetailRadioView inside a vertical wrapper with 10 px
                // side padding.
                LinearLayout layout_radio = new LinearLayout(activity);
                layout_radio.setOrientation(LinearLayout.VERTICAL);
                layout_radio.removeAllViews();
                layout_radio.setPadding(10, 0, 10, 0);
                DetailRadioView detailRadioView = new DetailRadioView(
                        activity, entity.get(i), mMap);
                View v = detailRadioView.drawItemView();
                layout_radio.addView(v);
                linearLayout.addView(layout_radio);

            } else if (entity.get(i).getType().equals("detailImageRadio")) {
                LinearLayout layout_imageradio = new LinearLayout(activity);
                layout_imageradio.setOrientation(LinearLayout.VERTICAL);
                layout_imageradio.removeAllViews();
                layout_imageradio.setPadding(10, 0, 10, 0);
                // Same wrapper as detailRadio, but the choices are drawn with images by
                // DetailImageRadioView.
                DetailImageRadioView detailImageRadioView = new DetailImageRadioView(activity, entity.get(i), mMap);
                View v = detailImageRadioView.drawView();
                layout_imageradio.addView(v);
                linearLayout.addView(layout_imageradio);
            } else if (entity.get(i).getType().equals("BackgroundDetail")) {
                //背景图组件,将一个图片绑定到linearlayout,组件作为内容区域放入承载用户整个组件
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // The box size comes from the entry in dp. Unlike most types, it does not use
                // width.
                lp.width = DisplayUtil.dip2px(activity, entity.get(i).getWidth());
                lp.height = DisplayUtil.dip2px(activity, entity.get(i).getHeight());
                layout.setLayoutParams(lp);
                layout.removeAllViews();
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getUrl())) {
                    String url = entity.get(i).getUrl();
                    // The background image is loaded by URL into the layout itself, so the nested
                    // content is drawn over it.
                    VolleyHttpFactory.getInstance(activity).setImageBitmapBackground(url, layout);
                }
                // Renders the entry's own detail data recursively into this box with a new
                // DetailView. Constructing it sets the static linearLayout to this box, which from
                // then on is the container used by setOtherViewVisible/Gone.
                DetailView detailView = new DetailView(activity, entity.get(i).getDetailData(), savedInstanceState, llBack, tvTitle, tvRight, iv_right,
                        navigationEntity, mMap, layoutTitleBar, tvLine, isMulDetail, isModal, llBottombar, llToolbar, view, layout);
                detailView.initDetailView(layout);

                linearLayout.addView(layout);
            } else if (entity.get(i).getType().equals("defineRow")) {
                // Custom row drawn by DefineRowView from the row definition, height, background
                // image or colour and the current width.
                DefineRowView defineRowView = new DefineRowView(activity, entity.get(i).getDefineRow(),
                        entity.get(i).getHeight(), entity.get(i).getBackground_url(),
                        entity.get(i).getBackground_color(), width, mMap, handler);
                View view = defineRowView.drawDefineView();
                linearLayout.addView(view);
            } else if (entity.get(i).getType().equals("Gallery")) {
                DetailDataEntity data = entity.get(i);
                // Image gallery: every sizing, font and checked-count setting comes from the
                // entry, and the current width and handler are passed in.
                GalleryView galleryView = new GalleryView(activity, data.getGallery(), data.getHeight(), data.getImg_width(),
                        data.getImg_height(), data.getChecked_num(),
                        data.getFont_size(), data.getFont_color(), data.getBackground_url(), width, handler, mMap);
                View v = galleryView.drawView();
                linearLayout.addView(v);
            } else if (entity.get(i).getType().equals("block")) {
                // Row of block groups. Vertical alignment "bottom" or "top" selects that edge,
                // anything else centres vertically. Horizontal alignment "right" or "center"
                // selects that position, anything else is left.
                LinearLayout layout_units = new LinearLayout(activity);
                if (entity.get(i).getV_align().equals("bottom")) {
                    if (entity.get(i).getAlign().equals("right")) {
                        layout_units.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    } else if (entity.get(i).getAlign().equals("center")) {
                        layout_units.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                    } else {
                        layout_units.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                    }
                } else if (entity.get(i).getV_align().equals("top")) {
                    if (entity.get(i).getAlign().equals("right")) {
                        layout_units.setGravity(Gravity.RIGHT | Gravity.TOP);
                    } else if (entity.get(i).getAlign().equals("center")) {
                        layout_units.setGravity(Gravity.CENTER | Gravity.TOP);
                    } else {
                        layout_units.setGravity(Gravity.LEFT | Gravity.TOP);
                    }
                } else {
                    if (entity.get(i).getAlign().equals("right")) {
                        layout_units.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else if (entity.get(i).getAlign().equals("center")) {
                        layout_units.setGravity(Gravity.CENTER);
                    } else {
                        layout_units.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                }
                layout_units.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                //区域高
                lp.height = DisplayUtil.dip2px(activity, entity.get(i).getHeight() + 5);
                // The row height on the line above is the entry's height plus 5 dp, and every
                // group and cell below reuses this pixel height.
                lp.gravity = Gravity.CENTER_VERTICAL;
                // With a valid colour ("#" and more than 6 characters) the row spans width with no
                // padding. Otherwise the row gets 10 px side padding and keeps MATCH_PARENT width.
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getBackground_color()))
                    if (entity.get(i).getBackground_color().startsWith("#") & entity.get(i).getBackground_color().length() > 6) {
                        lp.width = width;
                        layout_units.setPadding(0, 0, 0, 0);
                        layout_units.setBackgroundColor(Color.parseColor(entity.get(i).getBackground_color()));
                    } else {
                        layout_units.setPadding(10, 0, 10, 0);
                    }
                else
                    layout_units.setPadding(10, 0, 10, 0);
                layout_units.setLayoutParams(lp);
                layout_units.removeAllViews();


                List<List<BlockEntity>> blocks = new ArrayList<List<BlockEntity>>();
                // Each inner list is one group. Groups sit side by side, separated by optional gap
                // text.
                blocks = entity.get(i).getBlock();
                for (int k = 0; k < blocks.size(); k++) {
                    List<BlockEntity> blockEntities = blocks.get(k);
                    LinearLayout layout = new LinearLayout(activity);
                    // Each group repeats the row's gravity so its content aligns the same way
                    // inside its share.
                    if (entity.get(i).getV_align().equals("bottom")) {
                        if (entity.get(i).getAlign().equals("right")) {
                            layout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                        } else if (entity.get(i).getAlign().equals("center")) {
                            layout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        } else {
                            layout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                        }
                    } else if (entity.get(i).getV_align().equals("top")) {
                        if (entity.get(i).getAlign().equals("right")) {
                            layout.setGravity(Gravity.RIGHT | Gravity.TOP);
                        } else if (entity.get(i).getAlign().equals("center")) {
                            layout.setGravity(Gravity.CENTER | Gravity.TOP);
                        } else {
                            layout.setGravity(Gravity.LEFT | Gravity.TOP);
                        }
                    } else {
                        if (entity.get(i).getAlign().equals("right")) {
                            layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        } else if (entity.get(i).getAlign().equals("center")) {
                            layout.setGravity(Gravity.CENTER);
                        } else {
                            layout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        }
                    }

                    LayoutParams lpb = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    lpb.height = lp.height;
                    if (blocks.size() > 0) {
                        int gapLength = 0;
                        if (!IsNullOrEmpty.isEmpty(entity.get(i).getGap())) {
                            // The gap text is estimated at 16 dp per character for each space
                            // between groups. For example, gap "|" with 3 groups gives 1 × 16 × 2
                            // = 32 dp, and each group gets (width - dip2px(32)) / 3.
                            gapLength += entity.get(i).getGap().length() * 16 * (blocks.size() - 1);
                        }
                        lpb.width = (width - DisplayUtil.dip2px(activity, gapLength)) / blocks.size();
                    }
                    layout.setLayoutParams(lpb);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.removeAllViews();

                    // Total measured text width of the cells that have no alignment. Aligned cells
                    // then take the group width minus this total.
                    int otherWidth = 0;
                    for (int m = 0; m < blockEntities.size(); m++) {
                        if (IsNullOrEmpty.isEmpty(blockEntities.get(m).getAlign()))
                            otherWidth += DisplayUtil.getTextWidth(activity, blockEntities.get(m).getText(), blockEntities.get(m).getFont_size());
                    }
                    for (int j = 0; j < blockEntities.size(); j++) {
                        LinearLayout layout_block = new LinearLayout(activity);
                        layout_block.setOrientation(LinearLayout.HORIZONTAL);
                        layout_block.removeAllViews();
                        // A tag cell becomes a bordered TagView sized to its measured text width
                        // and one font-size tall in dp, with its border colour taken from the font
                        // colour.
                        if (blockEntities.get(j).is_tag()) { //内容为tag标签
                            TagView tagView = new TagView(activity);
                            tagView.setLineColor(Color.parseColor(blockEntities.get(j).getFont_color()));
                            tagView.setText(blockEntities.get(j).getText());
                            tagView.setTextSize(blockEntities.get(j).getFont_size());
                            LayoutParams lp_tag = new LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            //动态计算字符串所占位置宽度
                            float tWidth = DisplayUtil.getTextWidth(activity, blockEntities.get(j).getText(), blockEntities.get(j).getFont_size());
                            lp_tag.width = (int) (tWidth);
                            lp_tag.height = DisplayUtil.dip2px(activity, blockEntities.get(j).getFont_size());
                            tagView.setLayoutParams(lp_tag);

                            LayoutParams lp_block = new LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            lp_block.height = lpb.height;
                            // A right-aligned tag takes the group width minus the unaligned text
                            // and 10 dp. A centred tag takes the group width minus the unaligned
                            // text. Other alignments keep the block's default size.
                            if (blockEntities.get(j).getAlign().equals("right")) {
                                lp_block.width = lpb.width - otherWidth - DisplayUtil.dip2px(activity, 10);
                                layout_block.setGravity(Gravity.RIGHT);
                                layout_block.setLayoutParams(lp_block);
                            } else if (blockEntities.get(j).getAlign().equals("center")) {
                                lp_block.width = lpb.width - otherWidth;
                                layout_block.setGravity(Gravity.CENTER_HORIZONTAL);
                                layout_block.setLayoutParams(lp_block);
                                layout_block.setGravity(Gravity.CENTER);
                                layout_block.setLayoutParams(lp_block);
                            }
                            // Tags and plain text cells respond to taps only when they have an
                            // action. Icon cells receive their action directly in RightImageText.
                            if (blockEntities.get(j).getAction() != null){
                                final int finalJ = j;
                                tagView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActionUtil actionUtil = new ActionUtil(activity, blockEntities.get(finalJ).getAction(), tagView, handler, null, mMap, null);
                                        actionUtil.ActionClick();
                                    }
                                });
                            }
                            layout_block.addView(tagView);
                        } else if (blockEntities.get(j).isIcon() && !IsNullOrEmpty.isEmpty(blockEntities.get(j).getIcon_uri())) {
                            RightImageText rightImageText = new RightImageText(activity, blockEntities.get(j).getAction(), handler);
                            int iconWidth = blockEntities.get(j).getIcon_width();
                            int iconheight = blockEntities.get(j).getFont_size() + 1;
                            if (iconWidth > 0) {
                                rightImageText.setImageResource(blockEntities.get(j).getIcon_uri(), iconWidth, iconheight);
                            } else {
                                rightImageText.setImageResource(blockEntities.get(j).getIcon_uri(), iconheight, iconheight);
                            }
                            rightImageText.setTextViewText(blockEntities.get(j).getText(), blockEntities.get(j).getFont_color(), blockEntities.get(j).getFont_size(), blockEntities.get(j).isFont_bold());
                            layout_block.addView(rightImageText);
                        } else {
                            // Plain text cell: single line, optionally bold through the paint's
                            // fake bold rather than a bold typeface.
                            TextView textView = new TextView(activity);
                            textView.setSingleLine(true);
                            textView.setText(blockEntities.get(j).getText());
                            textView.setTextSize(blockEntities.get(j).getFont_size());
                            textView.setTextColor(Color.parseColor(blockEntities.get(j).getFont_color()));
                            if (blockEntities.get(j).isFont_bold()) {
                                //加粗
                                TextPaint tp = textView.getPaint();
                                tp.setFakeBoldText(true);
                            }
                            if(blockEntities.get(j).getAction() != null) {
                                final int finalJ = j;
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActionUtil actionUtil = new ActionUtil(activity, blockEntities.get(finalJ).getAction(), textView, handler, null, mMap, null);
                                        actionUtil.ActionClick();
                                    }
                                });
                            }

                            LayoutParams lp_text = new LayoutParams(
                                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                            lp_text.height = lpb.height;
                            // A right-aligned text takes the group width minus the unaligned text
                            // and 20 dp, plus 30 dp right padding. A centred text takes the group
                            // width minus the unaligned text. Any other alignment stays
                            // wrap-content in width at the row height.
                            if (blockEntities.get(j).getAlign().equals("right")) {
                                lp_text.width = lpb.width - otherWidth - DisplayUtil.dip2px(activity, 20);
                                textView.setGravity(Gravity.RIGHT);
                                textView.setLayoutParams(lp_text);
                                layout_block.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                layout_block.setLayoutParams(lp_text);
                                textView.setPadding(0, 0, DisplayUtil.dip2px(activity, 30), 0);
                            } else if (blockEntities.get(j).getAlign().equals("center")) {
                                lp_text.width = lpb.width - otherWidth;
                                lp_text.gravity = Gravity.CENTER;
                                textView.setLayoutParams(lp_text);
                                layout_block.setGravity(Gravity.CENTER);
                                layout_block.setLayoutParams(lp_text);
                            } else {
                                textView.setLayoutParams(lp_text);
                                textView.setGravity(Gravity.CENTER_VERTICAL);
                                layout_block.setGravity(Gravity.CENTER_VERTICAL);
                                layout_block.setLayoutParams(lp_text);
                            }

                            // On non-modal pages, the last text cell of a group with two or more
                            // cells is refitted to the space the earlier cells leave, measured
                            // from their text widths, and cut with an ellipsis at the end. This
                            // replaces any alignment size set above.
                            if (blockEntities.size() > 1) {
                                if ((j == blockEntities.size() - 1) && !isModal) {
                                    int otherWidths = 0;
                                    for (int m = 0; m < blockEntities.size() - 1; m++) {
                                        otherWidths += DisplayUtil.getTextWidth(activity, blockEntities.get(m).getText(), blockEntities.get(m).getFont_size());
                                    }
                                    LayoutParams lps = new LayoutParams(
                                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    lps.width = lpb.width - otherWidths;
                                    lps.height = lpb.height;
                                    lps.gravity = Gravity.CENTER_VERTICAL;
                                    textView.setLayoutParams(lps);
                                    layout_block.setGravity(Gravity.CENTER_VERTICAL);
                                    layout_block.setLayoutParams(lps);
                                    textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                }
                            }
                            layout_block.addView(textView);
                        }

                        layout.addView(layout_block);

                    }

                    layout_units.addView(layout);

                    // Separators go only between groups, never after the last one, and only when
                    // gap text is set.
                    if (k < blocks.size() - 1) {
                        //设置分隔符
                        if (!IsNullOrEmpty.isEmpty(entity.get(i).getGap())) {
                            TextView tv_line = new TextView(activity);
                            tv_line.setText(entity.get(i).getGap());
                            tv_line.setTextSize(entity.get(i).getGap_size());
                            String gap_color = entity.get(i).getGap_background_color();
                            // The gap background needs a full "#"-prefixed colour of more than 6
                            // characters. The gap text colour below is parsed whenever it is
                            // non-empty.
                            if (!IsNullOrEmpty.isEmpty(gap_color)
                                    && gap_color.length() > 6
                                    && gap_color.startsWith("#")) {
                                tv_line.setBackgroundColor(Color.parseColor(gap_color));
                            }

                            LayoutParams lpt = new LayoutParams(
                                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                            lpt.gravity = Gravity.CENTER;
                            tv_line.setLayoutParams(lpt);
                            tv_line.setPadding(0, DisplayUtil.dip2px(activity, 3), 0, 0);
                            if (!IsNullOrEmpty.isEmpty(entity.get(i).getGap_color())) {
                                tv_line.setTextColor(Color.parseColor(entity.get(i).getGap_color()));
                            }

                            layout_units.addView(tv_line);
                        }
                    }
                }
                linearLayout.addView(layout_units);
            } else if (entity.get(i).getType().equals("line")) {
                // Horizontal rule: a box of the entry's height in dp with a 1 px lineColor line
                // centred in it, spanning width.
                LinearLayout layout_units = new LinearLayout(activity);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.width = width;
                lp.height = DisplayUtil.dip2px(activity, entity.get(i).getHeight());
                layout_units.setLayoutParams(lp);
                layout_units.setGravity(Gravity.CENTER);
                layout_units.removeAllViews();
                TextView textView = new TextView(activity);
                textView.setBackgroundResource(R.color.lineColor);
                textView.setHeight(1);
                textView.setWidth(width);
                layout_units.addView(textView);
                linearLayout.addView(layout_units);

            } else if (entity.get(i).getType().equals("col")) {
                // Row of text columns. The sum of every unit's dp width is used to size a
                // full-width unit, and that sum includes the full-width unit's own width.
                int otherWidth = 0;
                final List<UnitsEntity> unitsEntities = entity.get(i).getUnits();
                for (int g = 0; g < unitsEntities.size(); g++) {
                    otherWidth += unitsEntities.get(g).getWidth();
                }

                LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                layout_units.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.width = width;
                lp.setMargins(20, 0, 40, 0);
                layout_units.setLayoutParams(lp);
                layout_units.removeAllViews();
                layout_units.setPadding(10, 0, 20, 0);
                for (int k = 0; k < unitsEntities.size(); k++) {

                    LinearLayout layout_part = new LinearLayout(activity);
                    layout_part.setGravity(Gravity.LEFT);
                    layout_part.setOrientation(LinearLayout.HORIZONTAL);
                    layout_part.removeAllViews();

                    if (unitsEntities.size() > 1) {
                        //多列情况
                        LayoutParams lp_part = new LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        // With several columns, a full-width unit takes width minus dip2px(sum of
                        // all widths), and the others take their own dp width. With one column it
                        // takes the whole width.
                        if (unitsEntities.get(k).isFull_width()) {
                            // 如果宽度采用全屏那么用该方式计算宽度
                            lp_part.width = width - DisplayUtil.dip2px(activity, otherWidth);
                            layout_part.setLayoutParams(lp_part);
                        } else {
                            lp_part.width = DisplayUtil.dip2px(activity, unitsEntities.get(k).getWidth());
                            layout_part.setLayoutParams(lp_part);
                        }
                    } else {
                        //仅有一列
                        LayoutParams lp_part = new LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        lp_part.width = width;
                        layout_part.setLayoutParams(lp_part);
                    }
                    TextView textView = new TextView(activity);
                    textView.setText(unitsEntities.get(k).getText());
                    // Font size defaults to 16 when the unit gives 0 or a negative value.
                    int size = 16;
                    if (unitsEntities.get(k).getFont_size() > 0) {
                        size = unitsEntities.get(k).getFont_size();
                    }
                    textView.setTextSize(size);
                    textView.setTextColor(Color.parseColor(unitsEntities.get(k).getFont_color()));
                    if (unitsEntities.get(k).isFont_bold()) {
                        TextPaint tp = textView.getPaint();
                        tp.setFakeBoldText(true);
                    }
                    // Links override the unit's colour with main_color and add underlining on top
                    // of the existing paint flags.
                    if (unitsEntities.get(k).isLink()) {
                        textView.setTextColor(activity.getResources().getColor(R.color.main_color));
                        //添加下划线
                        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    if (unitsEntities.get(k).getAction() != null) {
                        final int finalJ = k;
                        textView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ActionUtil actionUtil = new ActionUtil(activity, unitsEntities.get(finalJ).getAction(), textView, handler, null, mMap, null);
                                actionUtil.ActionClick();
                            }
                        });
                    }
                    if (unitsEntities.get(k).isIcon()) {
                        if (!IsNullOrEmpty.isEmpty(unitsEntities.get(k).getIcon_uri())) {
                            final int textWidth = unitsEntities.get(k).getIcon_width();
                            if (textWidth > 0) {
                                final int finalK1 = k;
                                final int finalI1 = i;
                                // The icon is drawn on a new background thread by
                                // DrawableUtil.drawRightImage. Its size is the icon width when
                                // positive, otherwise the entry's font size for both dimensions.
                                // The TextView is passed to that thread and is updated there or by
                                // DrawableUtil.
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        DrawableUtil.drawRightImage(activity, textView, unitsEntities.get(finalK1).getIcon_uri(),
                                                entity.get(finalI1).getFont_size(), textWidth);
                                    }
                                };
                                thread.start();
                            } else {
                                final int finalK2 = k;
                                final int finalI3 = i;
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        DrawableUtil.drawRightImage(activity, textView, unitsEntities.get(finalK2).getIcon_uri(),
                                                entity.get(finalI3).getFont_size(), entity.get(finalI3).getFont_size());
                                    }
                                };
                                thread.start();
                            }
                        }
                    }

                    // Right-aligned units fill their column, align text right and get 40 px of
                    // right padding. Centred units fill the column and centre the text. Other
                    // units keep wrap-content.
                    if (unitsEntities.get(k).getAlign().equals("right")) {
                        if (unitsEntities.size() > 2 && k == unitsEntities.size() - 1) {
                            LayoutParams lps = new LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            lps.gravity = Gravity.RIGHT;
                            textView.setLayoutParams(lps);
                            textView.setGravity(Gravity.RIGHT);
                            textView.setPadding(0, 0, 40, 0);

                        } else {
                            LayoutParams lps = new LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            lps.gravity = Gravity.RIGHT;
                            textView.setLayoutParams(lps);
                            textView.setGravity(Gravity.RIGHT);
                            textView.setPadding(0, 0, 40, 0);
                        }
                    } else if (unitsEntities.get(k).getAlign().equals("center")) {
                        LayoutParams lps = new LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        lps.gravity = Gravity.CENTER_HORIZONTAL;
                        textView.setLayoutParams(lps);
                        textView.setGravity(Gravity.CENTER);
                    }

                    layout_part.addView(textView);

                    layout_units.addView(layout_part);
                }
                linearLayout.addView(layout_units);

            } else if (entity.get(i).getType().equals("QrCode")) {//二维码
                // QR code image generated by QrCodeImage from the entry's text at the entry's
                // width and height.
                ImageView imageView = new ImageView(activity);
                QrCodeImage qrCodeImage = new QrCodeImage(imageView);
                qrCodeImage.initImageView(activity, entity.get(i).getText(), entity.get(i).getWidth(), entity.get(i).getHeight());
                linearLayout.addView(imageView);
            } else if (entity.get(i).getType().equals("text")) {//普通文本字段

                // Inline text units laid out left to right, each followed by a 20 px spacer. The
                // font size is shared from the entry and colours are per unit.
                LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setGravity(Gravity.LEFT);
                layout_units.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.width = width;
                // A valid background colour removes the row margins. Without one, the row gets 20
                // px left and 40 px right margins.
                if (!IsNullOrEmpty.isEmpty(entity.get(i).getBackground_color())) {
                    if (entity.get(i).getBackground_color().startsWith("#") & entity.get(i).getBackground_color().length() > 6) {
                        lp.setMargins(0, 0, 0, 0);
                        layout_units.setBackgroundColor(Color.parseColor(entity.get(i).getBackground_color()));
                    } else {
                        lp.setMargins(20, 0, 40, 0);
                    }
                } else {
                    lp.setMargins(20, 0, 40, 0);
                }
                layout_units.setLayoutParams(lp);
                layout_units.removeAllViews();
                layout_units.setPadding(10, 0, 20, 0);
                final List<UnitsEntity> unitsEntity = entity.get(i).getUnits();//区域
                for (int j = 0; j < unitsEntity.size(); j++) {
                    TextView textView = new TextView(activity);
                    textView.setTextSize(entity.get(i).getFont_size());
                    // A colour is applied only when it starts with "#" and has more than 6
                    // characters. Otherwise the TextView keeps its default text colour.
                    if (unitsEntity.get(j).getFont_color().startsWith("#") && unitsEntity.get(j).getFont_color().length() > 6)
                        textView.setTextColor(Color.parseColor(unitsEntity.get(j).getFont_color()));
                    // A tag unit gets a bordered background, but only when its text is non-empty,
                    // so empty tags draw no border.
                    if (unitsEntity.get(j).is_tag() && unitsEntity.get(j).getText().length() > 0) {
                        textView.setBackgroundResource(R.drawable.bg_border_detailtag);
                    }

                    // Links use main_color and set the paint flags to the underline flag alone.
                    if (unitsEntity.get(j).isLink()) {
                        textView.setTextColor(activity.getResources().getColor(R.color.main_color));
                        //添加下划线
                        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }
                    if (unitsEntity.get(j).getAction() != null) {

                        final int finalJ = j;
                        textView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ActionUtil actionUtil = new ActionUtil(activity, unitsEntity.get(finalJ).getAction(), textView, handler, null, mMap, null);
                                actionUtil.ActionClick();
                            }
                        });
                    }
                    if (unitsEntity.get(j).getAlign().equals("right")) {
                        LayoutParams lps = new LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        lps.gravity = Gravity.RIGHT;
                        lps.setMargins(0, 0, 40, 0);
                        textView.setLayoutParams(lps);
                        textView.setGravity(Gravity.RIGHT);
                    }
                    if (unitsEntity.get(j).getAlign().equals("center")) {
                        LayoutParams lps = new LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        lps.gravity = Gravity.CENTER_HORIZONTAL;
                        textView.setLayoutParams(lps);
                        textView.setGravity(Gravity.CENTER);
                    }
                    // Empty text is not set, which leaves the TextView with no text.
                    if (unitsEntity.get(j).getText().length() > 0)
                        textView.setText(unitsEntity.get(j).getText());
                    if (unitsEntity.get(j).isIcon()) {
                        if (!IsNullOrEmpty.isEmpty(unitsEntity.get(j).getIcon_uri())) {
                            final int textWidth = unitsEntity.get(j).getIcon_width();
                            if (textWidth > 0) {
                                final int finalK = j;
                                final int finalI4 = i;
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        DrawableUtil.drawRightImage(activity, textView, unitsEntity.get(finalK).getIcon_uri(),
                                                entity.get(finalI4).getFont_size(), textWidth);
                                    }
                                };
                                thread.start();
                            } else {
                                final int finalK = j;
                                final int finalI3 = i;
                                Thread thread = new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        DrawableUtil.drawRightImage(activity, textView, unitsEntity.get(finalK).getIcon_uri(),
                                                entity.get(finalI3).getFont_size(), entity.get(finalI3).getFont_size());
                                    }
                                };
                                thread.start();
                            }
                        }
                    }

                    // Fixed 20 px spacer keeps consecutive units apart.
                    TextView tv_placeholder = new TextView(activity);
                    tv_placeholder.setWidth(20);
                    layout_units.addView(textView);
                    layout_units.addView(tv_placeholder);
                }
                linearLayout.addView(layout_units);
            } else if (entity.get(i).getType().equals("button")) {
                // Row of bordered buttons, centred, each running its unit's action on tap.
                LinearLayout layout_units = new LinearLayout(activity);
                layout_units.setGravity(Gravity.LEFT);
                layout_units.setOrientation(LinearLayout.HORIZONTAL);
                layout_units.removeAllViews();
                layout_units.setPadding(10, 0, 10, 0);
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.width = width;
                lp.setMargins(20, 0, 20, 0);
                layout_units.setLayoutParams(lp);
                final List<UnitsEntity> unitsEntity = entity.get(i).getUnits();
                for (int j = 0; j < unitsEntity.size(); j++) {
                    layout_units.setGravity(Gravity.CENTER);
                    final Button button = new Button(activity);
                    button.setText(unitsEntity.get(j).getText());
                    button.setTextColor(Color.parseColor(unitsEntity.get(j).getFont_color()));
                    button.setBackgroundResource(R.drawable.bg_border_maincolor);

                    LayoutParams lps = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lps.gravity = Gravity.CENTER;
                    lps.setMargins(20, 0, 20, 0);
                    button.setLayoutParams(lps);
                    // Each button is given width / (count + 1), leaving room for the 20 px
                    // margins. For example, 2 buttons on 1080 px are 1080 / 3 = 360 px each.
                    int s = 1 + unitsEntity.size();
                    button.setWidth(width / s);
                    button.setGravity(Gravity.CENTER);
                    layout_units.addView(button);
                    final int finalJ1 = j;
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ActionUtil actionUtil = new ActionUtil(activity, unitsEntity.get(finalJ1).getAction(), button, handler, null, mMap, null);
                            actionUtil.ActionClick();
                        }
                    });
                }
                linearLayout.addView(layout_units);
            }
        }
        // Returns the parameter layout, not the static field, although the constructor usually set
        // both to the same view.
        return linearLayout;
    }

    /**
     * Feeds a LineView: column labels go along the bottom, each data row becomes one series with
     * its title and colour, and the grid is sized from the display width and the row scale.
     */
    private void initLineView(LineView lineView, int rowMax, int rowAvg, List<String> cols, List<LineDataEntity> rowData) {
        // Sets a static grid width, shared by every LineView. Up to 7 columns split the width
        // equally, for example 5 columns give 1/5 of the width each. With 8 or more, each column
        // gets 1/8 of the width.
        int num = cols.size();
        if (num < 8) {
            LineView.backgroundGridWidth = DisplayUtil.dip2px(activity, DisplayUtil.px2dip(activity, width) / num);
        } else {
            LineView.backgroundGridWidth = DisplayUtil.dip2px(activity, DisplayUtil.px2dip(activity, width) / 8);
        }


        // Integer arithmetic: rowAvg 4 and rowMax 100 give (5 × 100) / 4 = 125 grid lines. A
        // rowAvg of 0 throws ArithmeticException.
        lineView.verticalGridNum = (rowAvg + 1) * rowMax / rowAvg;
        ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
        ArrayList<String> strList = new ArrayList<String>();
        for (int i = 0; i < num; i++) {
            strList.add(cols.get(i));
        }
        lineView.setBottomTextList(strList);
        ArrayList<ArrayList<Integer>> originalDataLists = new ArrayList<>();
        int i;
        for (i = 0; i < rowData.size(); i++) {
            ArrayList<Integer> dataList = new ArrayList<Integer>();
            ArrayList<Integer> originaLists = new ArrayList<Integer>();
            // Reads the first num values of each row, so every row must have at least as many
            // values as there are columns.
            for (int j = 0; j < num; j++) {
                // Values are strings parsed as doubles and truncated toward zero, for example
                // "12.7" becomes 12 and "-3.9" becomes -3.
                double d = Double.parseDouble(rowData.get(i).getValues().get(j));
                dataList.add((int) d);
                originaLists.add((int) d);
            }
            originalDataLists.add(originaLists);
            dataLists.add(dataList);
        }
        // The original lists and the data lists hold the same truncated values, kept as separate
        // list objects.
        lineView.setOriginaDatalListsList(originalDataLists);
        List<String> types = new ArrayList<String>();
        // Titles and colours are taken in row order, so series i uses title i and colour i.
        String Ttypes[] = new String[rowData.size()];
        String Tcolors[] = new String[rowData.size()];
        for (i = 0; i < rowData.size(); i++) {
            types.add(rowData.get(i).getTitle());
            Ttypes[i] = rowData.get(i).getTitle();
            Tcolors[i] = rowData.get(i).getColor();
        }
        lineView.addType(types);
        lineView.setTypeTexts(Ttypes);
        lineView.setColorArray(Tcolors);
        // The vertical axis shows rowAvg + 1 labels, matching the + 1 in the grid count.
        lineView.setYNums(rowAvg + 1);
        lineView.setDataList(dataLists);

    }
}
