/*
 * Turns a list-item template plus a map of values into nested Android LinearLayouts, and handles
 * the server replies that clicks on those views produce. The template is a list of rows, and each
 * row is a list of TempleEntity columns. A column is either an image (circular, round-text or
 * plain) or a text column whose RowsEntity rows hold text units, a progress bar or buttons. Each
 * view takes its content from mapData under the template id, and optional "id:font_color" and
 * "id:background_color" entries override template colors. Clickable views pass their ActionEntity
 * and the shared handler to ActionUtil, and result messages come back to that handler, which shows
 * toasts or modals, closes the activity, or clears the login and opens WaspLoginActivity.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.activity.WaspLoginActivity;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.MyListDataEntity;
import com.dalmevio.chow.entity.RowsEntity;
import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.entity.UnitsEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one Activity: call a constructor first, then initItemView or
 * initItemViews. The returned views keep using the handler field after construction, so the object
 * has to live as long as those views can still be clicked.
 */
public class ItemView {
    /**
     * Used as the Context for every view built here, as the source of the display width, and as
     * the target of the handler's toasts, finish() and startActivity calls.
     */
    private Activity activity;
    /**
     * Set by both constructors; the build methods read the map passed to them as a parameter
     * rather than this field.
     */
    private Map<String, Object> mapData ;
    /**
     * Set only by the second constructor; initItemView takes its template list as a parameter
     * instead of reading this field.
     */
    List<List<TempleEntity>> templeEntities ;
    /**
     * Shared by the column-level image views: default_img is shown for an empty URI or a failed
     * load, and bitmaps are cached in memory and on disk.
     */
    private DisplayImageOptions imageLoaderOptions;
    /**
     * Display width in pixels, read once in each constructor; column widths that are not fixed and
     * button widths are computed from it by subtracting the fixed widths.
     */
    private int width = 0;
    private String IP ;
    private MyListDataEntity entity;

    /**
     * Leaves the handler field as its declaration built it, so replies to clicks on views from
     * this instance go to the handler defined at the bottom of the class.
     */
    public ItemView(Activity activity, Map<String, Object> mapData,MyListDataEntity entity, String IP) {
        this.activity = activity;
        this.mapData = mapData;
        this.entity=entity;
        this.IP=IP;
        // The width is taken from the default display at construction time and later layout math
        // depends on it, so an instance built before a size change keeps the old width.
        WindowManager wm = activity.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        // Same options as the other constructor; both must build them, because image columns read
        // this field while the layout is being built.
        imageLoaderOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisc(true).build();

    }


    /**
     * Unlike the first constructor, this one replaces the handler field. Field initializers run
     * before a constructor body, so the handler declared at the bottom is created first and then
     * replaced by the one built here.
     */
    public ItemView(Activity activity, Map<String, Object> mapData, List<List<TempleEntity>> templeEntities) {
        this.activity = activity;
        this.templeEntities = templeEntities;
        this.mapData = mapData;
        WindowManager wm = activity.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        imageLoaderOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisc(true).build();
        // here the action of a 202 reply runs before its description is shown, and only when "data" is an object
        handler = new Handler() {
            // Runs on the thread whose Looper the Handler was created with, which is the thread
            // running the constructor, so toasts and activity calls here need that thread to be
            // the UI thread.
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // For codes 206, 212 and 202, msg.obj must be the reply body as a String; any
                // other object type makes the cast throw ClassCastException.
                switch (msg.what) {

                    // 206 carries detail data: the body is parsed into DetailDataEntity items and
                    // shown through ActionUtil.ModalView, and a null or empty result shows
                    // nothing.
                    case 206:
                        String content = (String) msg.obj;

                        List<DetailDataEntity> listEntity = new ArrayList<DetailDataEntity>();
                        // The list created just above is replaced by the parser's result, so the
                        // null check below covers a parser that returns null.
                        listEntity=JsonPaser.parseNewDetailData(ItemView.this.activity,content);

                        if(listEntity!=null){
                            if(listEntity.size()>0){
                                ActionUtil actionUtil=new ActionUtil();
                                actionUtil.ModalView(ItemView.this.activity, listEntity);
                            }
                        }

                        break;

                    // 212 is a confirm reply. Its code field chooses among success, close,
                    // re-login and error.
                    case 212:
                        String content_confirm = (String) msg.obj;

                        try {
                            JSONObject jsonObject = new JSONObject(content_confirm);
                            // JSONObject.optInt returns 0 when "code" is missing or not numeric,
                            // so a reply without a code takes this success branch.
                            if (jsonObject.optInt("code") == 0) {

                                String strData = jsonObject.optString("data");
                                // optString gives "" for a missing key, so the data must be
                                // present, not the text "[]" or "{}", and must parse as an object;
                                // an array or scalar "data" does nothing.
                                if (!IsNullOrEmpty.isEmpty(strData)
                                        && !strData.equals("[]")
                                        && !strData.equals("{}")
                                        && jsonObject.optJSONObject("data") != null) {
                                    // The description toast comes before the follow-up action
                                    // here, the reverse of the 202 branch of this handler.
                                    String desc = jsonObject.optJSONObject("data").optString("desc");
                                    if(!IsNullOrEmpty.isEmpty(desc)){
                                        Toast.makeText(ItemView.this.activity, desc, Toast.LENGTH_SHORT).show();
                                    }
                                    ActionEntity actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
                                    // Passing this same handler lets the follow-up action's own
                                    // reply come back here, so chains of actions are handled by
                                    // one switch.
                                    ActionUtil actionUtil = new ActionUtil(ItemView.this.activity, actionEntity,null,handler,null,null,null);
                                    actionUtil.ActionClick();
                                }
                            }else if(jsonObject.optInt("code")==-1){

                                // Code -1 closes the hosting activity, then shows the reply's
                                // top-level desc if it has one.
                                ItemView.this.activity.finish();
                                if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
                                    Toast.makeText(ItemView.this.activity,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
                                }
                            }else if(jsonObject.optInt("code")==-999){
                                // Code -999 blanks the token, imKey and imUser entries in the
                                // private "token" preferences, then opens the login screen without
                                // finishing the current activity.
                                SharedPreferences preferences = ItemView.this.activity.getSharedPreferences("token", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("token", "");
                                editor.putString("imKey", "");
                                editor.putString("imUser", "");
                                // commit() writes synchronously, so the blank token is stored
                                // before the login activity starts and reads it.
                                editor.commit();
                                Intent intent = new Intent(ItemView.this.activity, WaspLoginActivity.class);
                                ItemView.this.activity.startActivity(intent);
                            }else {
                                // Any other code, including positive values other than 0, shows
                                // the reply's desc in the NetTool exception dialog.
                                NetTool.showExceptionDialog(ItemView.this.activity, jsonObject.optString("desc"));
                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON is shown raw in the same dialog, so
                            // the user sees what the server returned.
                            NetTool.showExceptionDialog(ItemView.this.activity, content_confirm);
                            e.printStackTrace();
                        }
                        break;

                    // 202 is the plain action reply. Its success branch checks "data" in two
                    // steps: first the text checks, then whether it is an object.
                    case 202:
                        String content_json = (String) msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(content_json);
                            if (jsonObject.optInt("code") == 0) {

                                String strData = jsonObject.optString("data");
                                if (!IsNullOrEmpty.isEmpty(strData)
                                        && !strData.equals("[]")
                                        && !strData.equals("{}")) {
                                    // This empty ActionEntity is replaced by parseAction whenever
                                    // data is an object, and otherwise nothing is run.
                                    ActionEntity actionEntity = new ActionEntity();
                                    if (jsonObject.optJSONObject("data") != null) {
                                        actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
                                        ActionUtil actionUtil = new ActionUtil(ItemView.this.activity, actionEntity,null,handler,null,null,null);
                                        actionUtil.ActionClick();
                                        String desc = jsonObject.optJSONObject("data").optString("desc");
                                        if(!IsNullOrEmpty.isEmpty(desc)){
                                            Toast.makeText(ItemView.this.activity, desc, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }else if(jsonObject.optInt("code")==-1){
                                ItemView.this.activity.finish();
                                if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
                                    Toast.makeText(ItemView.this.activity,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
                                }
                            }else if(jsonObject.optInt("code")==-999){
                                SharedPreferences preferences = ItemView.this.activity.getSharedPreferences("token", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("token", "");
                                editor.putString("imKey", "");
                                editor.putString("imUser", "");
                                editor.commit();
                                Intent intent = new Intent(ItemView.this.activity, WaspLoginActivity.class);
                                ItemView.this.activity.startActivity(intent);
                            }else {
                                NetTool.showExceptionDialog(ItemView.this.activity, jsonObject.optString("desc"));
                            }

                        } catch (JSONException e) {
                            NetTool.showExceptionDialog(ItemView.this.activity, content_json);
                            e.printStackTrace();
                        }

                        break;
                    // 200 shows the generic httpdefault string and ignores msg.obj.
                    case 200:
                        Toast.makeText(ItemView.this.activity, ItemView.this.activity.getResources().getString(R.string.httpdefault), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }

            }

        };

    }

    /**
     * Stacks one horizontal row per inner template list, top to bottom; an empty outer list
     * returns an empty vertical layout. Every row receives the same mapData.
     */
    public View initItemView(Map<String, Object> mapData, List<List<TempleEntity>> templeEntities) {
        LinearLayout itemLayout = new LinearLayout(activity);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.removeAllViews();
        // Rows are built in template order, and each call builds fresh views, so calling this
        // twice gives two independent trees that share this object's handler.
        for (int i = 0; i < templeEntities.size(); i++) {
            itemLayout.addView(initItemViews(mapData, templeEntities.get(i)));
        }
        return itemLayout;
    }


    /**
     * Builds one horizontal row. Each column gets a vertical layout_part whose width is either
     * fixed from the template or takes the space left over; its content is then chosen by the
     * column type, "image" or "text". Columns of any other type are added as empty containers.
     */
    public View initItemViews(final Map<String, Object> mapData, final List<TempleEntity> templeEntities) {
        LinearLayout itemLayout = new LinearLayout(activity);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.removeAllViews();
        itemLayout.setPadding(5, 5, 5, 5);
        itemLayout.setGravity(Gravity.LEFT);

        // Concatenating with "" turns a missing key into the text "null", so IsNullOrEmpty sees
        // that string rather than a Java null. A non-empty value must be a format Color.parseColor
        // accepts, or it throws IllegalArgumentException.
        String background_color = "" + mapData.get("list:background_color");
        if (!IsNullOrEmpty.isEmpty(background_color)) {
            itemLayout.setBackgroundColor(Color.parseColor(background_color));
        }else{
            itemLayout.setBackgroundResource(R.color.white);
        }

        // Sums the pixel widths of all columns first, so a column with width 0 can later take
        // whatever remains of the display width.
        int otherWidth = 0;
        for (int g = 0; g < templeEntities.size(); g++) {
            otherWidth += DisplayUtil.dip2px(activity, templeEntities.get(g).getWidth());
        }
        // Adds one gap term per boundary between columns: three columns add two gaps, and a single
        // column adds none.
        otherWidth += DisplayUtil.px2dip(activity, 10) * (templeEntities.size() - 1);
        for (int g = 0; g < templeEntities.size(); g++) {
            LinearLayout layout_part = new LinearLayout(activity);
            layout_part.setOrientation(LinearLayout.VERTICAL);
            layout_part.removeAllViews();
            layout_part.setGravity(Gravity.TOP | Gravity.LEFT);
            layout_part.setPadding(10, 0, 0, 0);
            LinearLayout.LayoutParams lp_part = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Fixed columns convert their dip width to pixels. For example, on a display 1080
            // pixels wide with columns of width 80 and 0, if dip2px turns 80 into 240 and the gap
            // term is 3, the first column is 240 pixels and the second 1080 - 243 = 837.
            if (templeEntities.get(g).getWidth() > 0) {
                lp_part.width = DisplayUtil.dip2px(activity, templeEntities.get(g).getWidth());
            } else {
                lp_part.width = width - otherWidth;
            }
            layout_part.setLayoutParams(lp_part);


            // getType() is compared with equals on the entity's value, so a template column with a
            // null type throws NullPointerException here.
            if (templeEntities.get(g).getType().equals("image")) {
                // A positive v_top centers the image horizontally and pushes it down by 10 pixels
                // plus v_top dip. A negative one centers the whole column through its layout
                // params. Zero uses fixed 10/5 top and bottom padding and top-aligns the whole
                // row.
                if (templeEntities.get(g).getV_top() > 0) {
                    layout_part.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    layout_part.setPadding(0, 10 + DisplayUtil.dip2px(activity, templeEntities.get(g).getV_top()), 0, 0);
                } else if (templeEntities.get(g).getV_top()<0){
                    lp_part.gravity = Gravity.CENTER;
                    layout_part.setLayoutParams(lp_part);
                }else {
                    layout_part.setPadding(0, 10, 0, 5);
                    itemLayout.setGravity(Gravity.TOP);
                }
                if (templeEntities.get(g).isCircular()) {
                    //circular
                    final String uri = "" + mapData.get(templeEntities.get(g).getId());
                    // The circular image uses the template's width and height in dip, and
                    // CENTER_CROP fills the circle without stretching.
                    final CircularImageView circleImageView = new CircularImageView(activity);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.width = DisplayUtil.dip2px(activity, templeEntities.get(g).getWidth());
                    lp.height = DisplayUtil.dip2px(activity, templeEntities.get(g).getHeight());
                    lp.gravity=Gravity.CENTER;
                    circleImageView.setLayoutParams(lp);
                    circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The map value under the column id is the image URI; a missing key becomes
                    // the text "null", which the loader handles under its own rules for bad URIs.
                    ImageLoader.getInstance().displayImage(uri, circleImageView,
                            imageLoaderOptions);
                    // A listener is attached only when the template gives an action, so columns
                    // without one stay non-clickable.
                    final ActionEntity actionEntity = templeEntities.get(g).getAction();
                    if(actionEntity!=null){
                    circleImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(actionEntity!=null){
                                // The clicked view and the row's map go to ActionUtil together
                                // with the handler, so the action can read row values and its
                                // reply reaches handleMessage.
                                ActionUtil actionUtil = new ActionUtil(activity, actionEntity, circleImageView, handler, mapData,null,null);
                                actionUtil.ActionClick();
                            }
                        }
                    });
                    }
                    layout_part.addView(circleImageView);
                } else if (templeEntities.get(g).isRound_text()) {
                    //circle textView
                    LinearLayout layout_image = new LinearLayout(activity);
                    // The outer box takes the template's width and height, and its CENTER gravity
                    // keeps the smaller circle in the middle of it.
                    LinearLayout.LayoutParams lp_image = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp_image.width = DisplayUtil.dip2px(activity, templeEntities.get(g).getWidth());
                    lp_image.height = DisplayUtil.dip2px(activity, templeEntities.get(g).getHeight());
                    layout_image.setLayoutParams(lp_image);
                    layout_image.setGravity(Gravity.CENTER);
                    layout_image.removeAllViews();
                    final CircleTextView textCircleView = new CircleTextView(activity);
                    LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The circle's diameter is twice the template radius in dip. For a radius of
                    // 15 the view is dip2px(30) pixels square, whatever the box size.
                    lp_text.width = DisplayUtil.dip2px(activity, templeEntities.get(g).getRadius() * 2);
                    lp_text.height = DisplayUtil.dip2px(activity, templeEntities.get(g).getRadius() * 2);
                    textCircleView.setLayoutParams(lp_text);
                    // The shown text is the map value under the column id, cut to at most text_num
                    // characters.
                    final String value = "" + mapData.get(templeEntities.get(g).getId());
                    // Clamps the cut length to the value's length. With value "Monday" and
                    // text_num 2 the circle shows "Mo"; with text_num 10 it shows all six
                    // characters. A negative text_num makes substring throw.
                    int num = templeEntities.get(g).getText_num();
                    if (num > value.length()) {
                        num=value.length();
                    }
                    textCircleView.setText(value.substring(0, num));

                    if(templeEntities.get(g).isFont_blod()){
                        TextPaint tp = textCircleView.getPaint();
                        tp.setFakeBoldText(true);
                    }
                    textCircleView.setCircleRadius(DisplayUtil.dip2px(activity,templeEntities.get(g).getRadius()));
                    // The template color is applied first and then replaced by the row's
                    // "id:font_color" entry when present, so per-row data wins over the template.
                    textCircleView.setCircleTextColor(Color.parseColor(templeEntities.get(g).getFont_color()));
                    String color = "" + mapData.get(templeEntities.get(g).getId()+":font_color");
                    if(!IsNullOrEmpty.isEmpty(color)){
                        textCircleView.setCircleTextColor(Color.parseColor(color));
                    }

                    // Font size and radius are both converted from dip to pixels before they reach
                    // CircleTextView.
                    textCircleView.setCircleTextSize(DisplayUtil.dip2px(activity,templeEntities.get(g).getFont_size()));
                    String id =templeEntities.get(g).getId();
                    // The circle fill follows the same order: template back_ground first, then the
                    // row's "id:background_color" override.
                    textCircleView.setCircleColor(Color.parseColor(templeEntities.get(g).getBack_ground()));
                    String colors = "" + mapData.get(id+":background_color");
                    if(!IsNullOrEmpty.isEmpty(colors)){
                        textCircleView.setCircleColor(Color.parseColor(colors));
                    }
                    final ActionEntity actionEntity = templeEntities.get(g).getAction();
                    if(actionEntity!=null){
                        textCircleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(actionEntity!=null){
                                    ActionUtil actionUtil = new ActionUtil(activity, actionEntity, textCircleView, handler, mapData,null,null);
                                    actionUtil.ActionClick();
                                }
                            }
                        });
                    }
                    layout_image.addView(textCircleView);
                    layout_part.addView(layout_image);
                } else {
                    //imageView
                    final String uri = "" + mapData.get(templeEntities.get(g).getId());
                    // The plain image stretches to the template size with FIT_XY, unlike the
                    // circular one, which crops.
                    final ImageView imageView = new ImageView(activity);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.width = DisplayUtil.dip2px(activity, templeEntities.get(g).getWidth());
                    lp.height = DisplayUtil.dip2px(activity, templeEntities.get(g).getHeight());
                    lp.gravity=Gravity.CENTER;
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().displayImage(uri, imageView,
                            imageLoaderOptions);

                    final ActionEntity actionEntity = templeEntities.get(g).getAction();
                    if(actionEntity!=null){
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(actionEntity!=null){
                                ActionUtil actionUtil = new ActionUtil(activity, actionEntity, imageView, handler, mapData,null,null);
                                actionUtil.ActionClick();
                            }
                        }
                    });
                    }
                    layout_part.addView(imageView);
                }
            } else if (templeEntities.get(g).getType().equals("text")) {
                //textView
                itemLayout.setGravity(Gravity.TOP);
                // A text column is a vertical stack of rows. Each row becomes one horizontal
                // layout_units, filled according to its type "text", "progress" or "button".
                List<RowsEntity> rowsEntities = templeEntities.get(g).getRows();
                for (int i = 0; i < rowsEntities.size(); i++) {
                    LinearLayout layout_units = new LinearLayout(activity);
                    layout_units.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams lp_units = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout_units.setLayoutParams(lp_units);

                    // In a text row every unit sits side by side. For each unit the code first
                    // measures how much width the other units use, then sizes this unit from what
                    // is left of the column.
                    if (rowsEntities.get(i).getType().equals("text")) {
                        final List<UnitsEntity> unitsEntity = rowsEntities.get(i).getUnits();
                        for (int j = 0; j < unitsEntity.size(); j++) {
                            /**
                             * get the other text width
                             */
                            int others = 0;
                            // Adds the widths of every unit except j: images count their dip width
                            // in pixels, and texts count their measured width using the unit font
                            // size, or the row font size when the unit's is 0 or less. Text comes
                            // from the unit itself or from the map.
                            for (int m = 0; m < unitsEntity.size(); m++) {
                                if(m!=j){
                                    String texts ;
                                    if(unitsEntity.get(m).getText().length()>0){
                                        texts=unitsEntity.get(m).getText();
                                    }else{
                                        texts = ""+ mapData.get(unitsEntity.get(m).getId());
                                    }
                                    if(unitsEntity.get(m).isImg()){
                                        others+=DisplayUtil.dip2px(activity,unitsEntity.get(m).getWidth());
                                    }else{
                                        int size;
                                        if(unitsEntity.get(m).getFont_size()>0){
                                            size=unitsEntity.get(m).getFont_size();
                                        }else{
                                            size=rowsEntities.get(i).getFont_size();
                                        }
                                        others+=(int)DisplayUtil.getTextWidth(activity,texts,size);
                                    }
                                }
                            }
                            // Adds one 20 dip gap per boundary between units. With three units, if
                            // dip2px(20) is 60 pixels, 120 pixels are added on top of the other
                            // units' widths.
                            others += DisplayUtil.dip2px(activity, 10 * 2) * (unitsEntity.size() - 1);
                            // A tag unit draws its text inside an ItemTagView whose line color
                            // follows the template font color, then the row's "id:font_color"
                            // override.
                            if (unitsEntity.get(j).is_tag()) {
                                final ItemTagView tagView = new ItemTagView(activity);
                                tagView.setLineColor(Color.parseColor(unitsEntity.get(j).getFont_color()));
                                String color = "" + mapData.get(unitsEntity.get(j).getId()+":font_color");
                                if(!IsNullOrEmpty.isEmpty(color)){
                                    tagView.setLineColor(Color.parseColor(color));
                                }
                                // Tags always use the row's font size, even when the unit has its
                                // own.
                                tagView.setTextSize(rowsEntities.get(i).getFont_size());
                                LinearLayout.LayoutParams lp_tag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                // Static unit text wins over map data. A tag with no static text
                                // and an empty map value is hidden with GONE so it takes no space;
                                // a shown tag is exactly as wide as its measured text and as high
                                // as the font size in dip.
                                if (unitsEntity.get(j).getText().length() > 0) {
                                    tagView.setText(unitsEntity.get(j).getText());
                                    float tWidth = DisplayUtil.getTextWidth(activity, unitsEntity.get(j).getText(), rowsEntities.get(i).getFont_size());
                                    lp_tag.width = (int) tWidth;
                                    lp_tag.height = DisplayUtil.dip2px(activity, rowsEntities.get(i).getFont_size());
                                    tagView.setLayoutParams(lp_tag);
                                } else {
                                    String text = "" + mapData.get(unitsEntity.get(j).getId());
                                    if (IsNullOrEmpty.isEmpty(text)) {
                                        tagView.setVisibility(View.GONE);
                                    } else {
                                        tagView.setText(text);
                                        float tWidth = DisplayUtil.getTextWidth(activity, text, rowsEntities.get(i).getFont_size());
                                        lp_tag.width = (int) tWidth;
                                        lp_tag.height = DisplayUtil.dip2px(activity, rowsEntities.get(i).getFont_size());
                                        tagView.setLayoutParams(lp_tag);
                                    }
                                }

                                // The listener reads unitsEntity.get(finalJ) when clicked, so it
                                // uses the unit list's contents at click time and not a copy made
                                // at build time.
                                if (unitsEntity.get(j).getAction() != null) {
                                    final int finalJ = j;
                                    tagView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActionUtil actionUtil = new ActionUtil(activity, unitsEntity.get(finalJ).getAction(), tagView, handler, mapData,null,null);
                                            actionUtil.ActionClick();
                                        }
                                    });
                                }

                                LinearLayout layout_tag = new LinearLayout(activity);
                                layout_tag.setGravity(Gravity.LEFT);
                                layout_tag.setOrientation(LinearLayout.HORIZONTAL);
                                layout_tag.removeAllViews();
                                // For "right" and "center", one params object is given to both the
                                // wrapper and the tag, replacing the text-sized params set above.
                                // Any other align keeps the wrapper's defaults and the tag's own
                                // size.
                                if (unitsEntity.get(j).getAlign().equals("right")) {
                                    LinearLayout.LayoutParams lp_layout_tag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp_layout_tag.gravity = Gravity.RIGHT;
                                    lp_layout_tag.width = lp_units.width - others;
                                    layout_tag.setGravity(Gravity.RIGHT);
                                    layout_tag.setLayoutParams(lp_layout_tag);
                                    tagView.setLayoutParams(lp_layout_tag);
                                    layout_tag.setPadding(0, 0, DisplayUtil.dip2px(activity, 10), 0);
                                } else if (unitsEntity.get(j).getAlign().equals("center")) {
                                    //居中
                                    LinearLayout.LayoutParams lp_layout_tag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp_layout_tag.gravity = Gravity.CENTER_HORIZONTAL;
                                    lp_layout_tag.width = lp_units.width - others;
                                    layout_tag.setLayoutParams(lp_layout_tag);
                                    tagView.setLayoutParams(lp_layout_tag);
                                    layout_tag.setGravity(Gravity.CENTER);
                                }
                                layout_tag.addView(tagView);
                                layout_units.addView(layout_tag);

                            } else if (unitsEntity.get(j).isImg()) {
                                // An image unit takes its URL from the map under its id. With an
                                // empty value nothing is added to the row at all, so no click
                                // target is created either.
                                String img_url = "" + mapData.get(unitsEntity.get(j).getId());
                                final ImageView imageView = new ImageView(activity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                layoutParams.height = DisplayUtil.dip2px(activity, unitsEntity.get(j).getHeight());
                                layoutParams.width = DisplayUtil.dip2px(activity, unitsEntity.get(j).getWidth());
                                layoutParams.gravity = Gravity.CENTER;
                                imageView.setLayoutParams(layoutParams);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                if (!IsNullOrEmpty.isEmpty(img_url)) {
                                    // Only values starting with "http" are loaded; other non-empty
                                    // values leave the view blank but still add it. This call
                                    // passes no options, so default_img does not appear on failure
                                    // here.
                                    if (img_url.startsWith("http")) {
                                        ImageLoader.getInstance().displayImage(img_url, imageView);
                                    }

                                    final ActionEntity actionEntity = unitsEntity.get(j).getAction();
                                    if (actionEntity != null) {
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(actionEntity!=null){
                                                    ActionUtil actionUtil = new ActionUtil(activity, actionEntity, imageView, handler, mapData,null,null);
                                                    actionUtil.ActionClick();
                                                }
                                            }
                                        });
                                    }

                                    // Adding an image centers the whole row vertically, so text
                                    // units beside it line up with the image middle.
                                    layout_units.setGravity(Gravity.CENTER_VERTICAL);
                                    layout_units.addView(imageView);
                                }
                            } else {
                                // The text color is decided in three steps, and the later ones
                                // win: template font_color, then the row's "id:font_color", then
                                // the main color for links.
                                final TextView textView = new TextView(activity);
                                textView.setTextColor(Color.parseColor(unitsEntity.get(j).getFont_color()));
                                String color = "" + mapData.get(unitsEntity.get(j).getId()+":font_color");
                                if(!IsNullOrEmpty.isEmpty(color)){
                                    textView.setTextColor(Color.parseColor(color));
                                }
                                if (unitsEntity.get(j).isFont_bold()) {
                                    TextPaint tp = textView.getPaint();
                                    tp.setFakeBoldText(true);
                                }
                                // Links are underlined by adding UNDERLINE_TEXT_FLAG to the
                                // existing paint flags, keeping flags such as fake bold set just
                                // above.
                                if (unitsEntity.get(j).isLink()) {
                                    textView.setTextColor(activity.getResources().getColor(R.color.main_color));
                                    textView.getPaint().setFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                }
                                if (unitsEntity.get(j).getAction() != null) {
                                    final int finalJ = j;
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActionUtil actionUtil = new ActionUtil(activity, unitsEntity.get(finalJ).getAction(), textView, handler, mapData,null,null);
                                            actionUtil.ActionClick();
                                        }
                                    });
                                }
                                String text ;
                                // Static unit text wins. Otherwise the map value is used, and an
                                // empty value hides the view with GONE; the width below is still
                                // measured from that value.
                                if (unitsEntity.get(j).getText().length() > 0) {
                                    text=unitsEntity.get(j).getText();
                                    textView.setText(text);
                                } else {
                                    text = "" + mapData.get(unitsEntity.get(j).getId());
                                    if (IsNullOrEmpty.isEmpty(text)) {
                                        textView.setVisibility(View.GONE);
                                    } else {
                                        textView.setText(text);
                                    }
                                }
                                /**
                                 * get the text width in the view
                                 */
                                int size ;
                                // The unit's font size is used when positive and the row's
                                // otherwise. The same number goes to setTextSize, which treats it
                                // as sp.
                                if(unitsEntity.get(j).getFont_size()>0){
                                     size=unitsEntity.get(j).getFont_size();
                                }else{
                                     size=rowsEntities.get(i).getFont_size();
                                }
                                // Compares the measured text width with the room left in this
                                // column: its pixel width from above minus the other units' widths
                                // and gaps.
                                float textWidth = DisplayUtil.getTextWidth(activity, text, size);
                                int dpWidths = lp_part.width;
                                textView.setTextSize(size);
                                LinearLayout layout_text = new LinearLayout(activity);
                                layout_text.setOrientation(LinearLayout.HORIZONTAL);

                                // Right-aligned text that fits wraps its content. If it is too
                                // wide it is given exactly the remaining width, and when the
                                // column sets limit_wrap it is also kept to one line and cut with
                                // an ellipsis at the end.
                                if (unitsEntity.get(j).getAlign().equals("right")) {
                                    // For example, a 600 pixel column whose other units use 250
                                    // leaves 350; text measuring 400 is squeezed to 350, and text
                                    // measuring 300 keeps its own size.
                                    if (textWidth > dpWidths - others) {
                                        if (templeEntities.get(g).isLimit_wrap()) {
                                            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            lps.width = (dpWidths - others);
                                            textView.setLayoutParams(lps);
                                            textView.setSingleLine(true);
                                            textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                        } else {
                                            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            lps.width = dpWidths - others;
                                            textView.setLayoutParams(lps);
                                        }
                                    } else {
                                        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        textView.setLayoutParams(lps);
                                    }

                                    textView.setPadding(0, 0, 10, 0);
                                    LinearLayout.LayoutParams lp_layout_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layout_text.setGravity(Gravity.RIGHT);
                                    layout_text.setLayoutParams(lp_layout_text);
                                } else if (unitsEntity.get(j).getAlign().equals("center")) {
                                    // Centered text uses the unit's own dip width when it is
                                    // positive, and otherwise a width derived from the row params
                                    // and the other units' widths.
                                    LinearLayout.LayoutParams lp_layout_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp_layout_text.gravity = Gravity.CENTER;
                                    if (unitsEntity.get(j).getWidth() > 0) {
                                        lp_layout_text.width = DisplayUtil.dip2px(activity, unitsEntity.get(j).getWidth());
                                    } else {
                                        lp_layout_text.width = lp_units.width - others;
                                    }
                                    layout_text.setLayoutParams(lp_layout_text);
                                    layout_text.setGravity(Gravity.CENTER_HORIZONTAL);
                                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                                }else{
                                    // Left or unspecified alignment shares one wrap-content params
                                    // object between the wrapper and the text view, centered
                                    // vertically in the row.
                                    LinearLayout.LayoutParams lp_layout_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp_layout_text.gravity = Gravity.CENTER_VERTICAL;
                                    layout_text.setLayoutParams(lp_layout_text);
                                    textView.setLayoutParams(lp_layout_text);
                                }

                                // The last unit, unless right-aligned, is stretched to take the
                                // rest of the column. With limit_wrap it becomes a single
                                // ellipsized line; without it, 5 more pixels are subtracted and
                                // both the text view and its wrapper get that width.
                                if (j == unitsEntity.size() - 1 && !unitsEntity.get(j).getAlign().equals("right")) {
                                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lps.width = dpWidths;
                                    if (templeEntities.get(g).isLimit_wrap()) {
                                        //limit
                                        lps.width = (dpWidths - others);
                                        textView.setLayoutParams(lps);
                                        textView.setSingleLine(true);
                                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                    } else {
                                        //unlimit
                                        lps.width = (dpWidths - others - 5);
                                        textView.setLayoutParams(lps);
                                        layout_text.setLayoutParams(lps);
                                    }
                                }

                                layout_text.addView(textView);
                                layout_units.addView(layout_text);
                            }
                            // A spacer follows every unit except the last, so n units get n - 1
                            // spacers. A spacer is hidden when its unit has neither map data nor
                            // static text.
                            if (unitsEntity.size() > 1) {
                                if (j >= 0 && j < unitsEntity.size() - 1) {
                                    TextView tv_placeholder = new TextView(activity);
                                    // setWidth takes pixels, and the value is 20 run through
                                    // px2dip.
                                    tv_placeholder.setWidth(DisplayUtil.px2dip(activity, 20));
                                    if (IsNullOrEmpty.isEmpty("" + mapData.get(unitsEntity.get(j).getId())) && IsNullOrEmpty.isEmpty(unitsEntity.get(j).getText())) {
                                        tv_placeholder.setVisibility(View.GONE);
                                    }
                                    layout_units.addView(tv_placeholder);
                                }
                            }
                        }

                    } else if (rowsEntities.get(i).getType().equals("progress")) {
                        //progressBar

                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A progress row shows the map value under the row id on a 0 to 100 scale,
                        // in the row's font color.
                        RowsEntity rowsEntity = rowsEntities.get(i);
                        ProgressTextView progressTextView = new ProgressTextView(activity);
                        progressTextView.setMaxProgress(100);
                        progressTextView.setProgressTextColor(Color.parseColor(rowsEntity.getFont_color()));
                        String text = "" + mapData.get(rowsEntity.getId());
                        if (!IsNullOrEmpty.isEmpty(text)) {
                            // The value is read with Double.parseDouble, so "42.5" sets 42.5;
                            // non-numeric text throws NumberFormatException while the row is being
                            // built.
                            progressTextView.setProgress(Double.parseDouble(text));
                        }
                        layout_units.addView(progressTextView,p);
                    } else if (rowsEntities.get(i).getType().equals("button")) {
                        //button
                        final List<UnitsEntity> unitsEntity = rowsEntities.get(i).getUnits();
                        // Buttons in a button row are centered in a row 40 dip high, and each gets
                        // 10 pixel margins on every side.
                        for (int j = 0; j < unitsEntity.size(); j++) {
                            layout_units.setGravity(Gravity.CENTER);
                            final Button button = new Button(activity);
                            button.setText(unitsEntity.get(j).getText());
                            button.setTextColor(Color.parseColor(unitsEntity.get(j).getFont_color()));
                            String color=""+mapData.get(unitsEntity.get(j).getId()+":font_color");
                            if(!IsNullOrEmpty.isEmpty(color)){
                                button.setTextColor(Color.parseColor(color));
                            }

                            // getEnabled() names a map key. The button gets the main-color border
                            // when that key's value, as text, contains "true", and the gray one
                            // otherwise; units without the key always get the main-color border.
                            if(unitsEntity.get(j).getEnabled()!=null){
                                if(mapData.get(unitsEntity.get(j).getEnabled()).toString().contains("true")){
                                    button.setBackgroundResource(R.drawable.bg_border_maincolor);
                                }else{
                                    button.setBackgroundResource(R.drawable.bg_border_gray);
                                }
                            }else{
                                button.setBackgroundResource(R.drawable.bg_border_maincolor);
                            }
                            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lps.gravity = Gravity.CENTER;
                            lps.setMargins(10, 10, 10, 10);
                            button.setLayoutParams(lps);
                            // Button width splits the flexible width into size + 1 parts. For
                            // example, with width 1080, otherWidth 180 and two buttons, each is
                            // (1080 - 180) / 3 = 300 pixels, leaving a third of the space for
                            // margins.
                            int s = unitsEntity.size() + 1;
                            button.setWidth((width - otherWidth) / s);
                            button.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The 40 dip params are set on the whole row again for every button;
                            // the last assignment has the same effect.
                            lp.height = DisplayUtil.dip2px(activity, 40);
                            lp.gravity = Gravity.CENTER;
                            layout_units.setLayoutParams(lp);
                            layout_units.addView(button);

                            final int finalJ = j;
                            // Non-focusable buttons keep focus from being taken away from a parent
                            // list item, so the row can still receive its own clicks.
                            button.setFocusable(false);
                            final int finalJ1 = j;
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Enabled state is read from the map again when the button is
                                    // clicked, so a change in the map after building decides
                                    // whether the action runs.
                                    if(unitsEntity.get(finalJ1).getEnabled()!=null){
                                        Object obj = mapData.get(unitsEntity.get(finalJ1).getEnabled());
                                        if(obj.toString().contains("true")){
                                            ActionEntity actionEntity = unitsEntity.get(finalJ).getAction();
                                            ActionUtil actionUtil = new ActionUtil(activity, actionEntity, button, handler, mapData,null,null);
                                            actionUtil.ActionClick();
                                        }else{
                                            // A click while disabled only makes the button
                                            // non-clickable from then on, and no action runs; it
                                            // stays so even if the map value later becomes "true".
                                            button.setClickable(false);
                                        }
                                    }else if(unitsEntity.get(finalJ).getAction()!=null){
                                        ActionUtil actionUtil = new ActionUtil(activity, unitsEntity.get(finalJ).getAction(), button, handler, mapData,null,null);
                                        actionUtil.ActionClick();
                                    }
                                }
                            });

                        }
                    }

                    layout_part.addView(layout_units);
                }
            }

            itemLayout.addView(layout_part);
        }
        return itemLayout;
    }


    /**
     * Default reply handler, created for every instance before any constructor body runs. It stays
     * in use only for instances made by the first constructor; the second replaces it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 206:
                    String content = (String) msg.obj;

                    List<DetailDataEntity> listEntity = new ArrayList<DetailDataEntity>();
                    // Same detail flow as the 206 case in the constructor, here using the activity
                    // field directly.
                    listEntity=JsonPaser.parseNewDetailData(activity,content);

                    if(listEntity!=null){
                        if(listEntity.size()>0){
                            ActionUtil actionUtil=new ActionUtil();
                            actionUtil.ModalView(activity, listEntity);
                        }
                    }

                    break;

                case 212:
                    String content_confirm = (String) msg.obj;

                    try {
                        JSONObject jsonObject = new JSONObject(content_confirm);
                        // As above, a missing or non-numeric code reads as 0 and counts as
                        // success.
                        if (jsonObject.optInt("code") == 0) {

                            String strData = jsonObject.optString("data");
                            if (!IsNullOrEmpty.isEmpty(strData)
                                    && !strData.equals("[]")
                                    && !strData.equals("{}")
                                    && jsonObject.optJSONObject("data") != null) {
                                String desc = jsonObject.optJSONObject("data").optString("desc");
                                if(!IsNullOrEmpty.isEmpty(desc)){
                                    Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
                                }
                                ActionEntity actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
                                // The nested action gets this same handler, so its replies are
                                // handled by this switch as well.
                                ActionUtil actionUtil = new ActionUtil(activity, actionEntity,null,handler,null,null,null);
                                actionUtil.ActionClick();
                            }
                        }else if(jsonObject.optInt("code")==-1){

                            // The activity is finished before the toast is created; the toast
                            // still uses that activity as its Context.
                            activity.finish();
                            if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
                                Toast.makeText(activity,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
                            }
                        }else if(jsonObject.optInt("code")==-999){
                            SharedPreferences preferences = activity.getSharedPreferences("token", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("token", "");
                            editor.putString("imKey", "");
                            editor.putString("imUser", "");
                            // Synchronous commit, so the cleared token is on disk before
                            // WaspLoginActivity opens.
                            editor.commit();
                            Intent intent = new Intent(activity, WaspLoginActivity.class);
                            activity.startActivity(intent);
                        }else {
                            NetTool.showExceptionDialog(activity, jsonObject.optString("desc"));
                        }

                    } catch (JSONException e) {
                        NetTool.showExceptionDialog(activity, content_confirm);
                        e.printStackTrace();
                    }
                    break;

                // In this handler the 202 reply checks that "data" is an object in the same
                // condition as the text checks, and the description toast comes before the action
                // runs.
                case 202:
                    String content_json = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(content_json);
                        if (jsonObject.optInt("code") == 0) {

                            String strData = jsonObject.optString("data");
                            if (!IsNullOrEmpty.isEmpty(strData)
                                    && !strData.equals("[]")
                                    && !strData.equals("{}")
                                    && jsonObject.optJSONObject("data") != null) {
                                String desc = jsonObject.optJSONObject("data").optString("desc");
                                if(!IsNullOrEmpty.isEmpty(desc)){
                                    Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
                                }
                                // A data object with no "action" key passes null to parseAction;
                                // what happens then depends on JsonPaser and ActionUtil.
                                ActionEntity actionEntity = JsonPaser.parseAction(jsonObject.optJSONObject("data").optJSONObject("action"));
                                ActionUtil actionUtil = new ActionUtil(activity, actionEntity,null,handler,null,null,null);
                                actionUtil.ActionClick();
                            }
                        }else if(jsonObject.optInt("code")==-1){
                            activity.finish();
                            if(!IsNullOrEmpty.isEmpty(jsonObject.optString("desc"))){
                                Toast.makeText(activity,jsonObject.optString("desc"),Toast.LENGTH_SHORT).show();
                            }
                        }else if(jsonObject.optInt("code")==-999){
                            SharedPreferences preferences = activity.getSharedPreferences("token", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("token", "");
                            editor.putString("imKey", "");
                            editor.putString("imUser", "");
                            editor.commit();
                            Intent intent = new Intent(activity, WaspLoginActivity.class);
                            activity.startActivity(intent);
                        }else {
                            NetTool.showExceptionDialog(activity, jsonObject.optString("desc"));
                        }

                    } catch (JSONException e) {
                        // Unparseable bodies are shown raw, the same as in the 212 case.
                        NetTool.showExceptionDialog(activity, content_json);
                        e.printStackTrace();
                    }

                    break;
                case 200:
                    // 200 shows the generic httpdefault message; msg.obj is not read.
                    Toast.makeText(activity, activity.getResources().getString(R.string.httpdefault), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }

    };


}
