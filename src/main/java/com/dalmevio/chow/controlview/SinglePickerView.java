/*
 * Single-choice button for one widget entry. Its options come from the entry's select string:
 * either a "#"-separated list, or a key looked up in the base config JSON cached in
 * SharedPreferences "baseconfig", in which case initView builds the options. The constructor shows
 * a preset value or the entry's name. Choosing from the bottom wheel writes the option text to the
 * shared map under the entry's id and calls initNavigation.updateMap. Clearing writes an empty
 * string and restores the name. On the "#" path both actions call callBack.onSelectedRefresh when
 * isPic is false; on initView's paths only clearing does.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.BaseConfigEntity;
import com.dalmevio.chow.entity.BaseConfigListEntity;
import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.service.SelectCallBack;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SinglePickerView extends BaseButton {
    /**
     * Holds the parsed base config list; it is filled only in the constructor before being passed
     * to initView.
     */
    private BaseConfigListEntity entity;
    /**
     * callBack, isPic and initNavigation are kept in fields because initView's listeners use them
     * and initView does not take them as parameters.
     */
    private SelectCallBack callBack;
    private boolean isPic;
    private InitNavigation initNavigation;
    /**
     * Used by the "#"-path listener; initView receives its own activity parameter instead.
     */
    private Activity activity;

    public SinglePickerView(final Activity context, final int position, final int index, final List<WidgetEntity> widgetEntity, final Map map, final InitNavigation initNavigation, String gap, final boolean isPic, int color, final SelectCallBack callBack) throws JSONException {
        super(context, position, index, widgetEntity, gap, isPic, color);
        this.activity = context;
        this.callBack = callBack;
        this.initNavigation = initNavigation;
        this.isPic = isPic;
        entity = new BaseConfigListEntity();
        String value = widgetEntity.get(index).getValue();

        String name = widgetEntity.get(index).getName();

        if (!IsNullOrEmpty.isEmpty(value)) {

            // A JSON value such as {"text":"Red","value":"3"} shows "Red" and stores only the text
            // and value keys, rebuilt as a JSON string. A plain value is shown and stored as is.
            // Later picks always store plain option text, even if a JSON string was stored first.
            if (value.startsWith("{") && value.endsWith("}")) {

                JSONObject jsonObject = new JSONObject(value);
                setText(jsonObject.optString("text"));
                map.put(widgetEntity.get(index).getId(), "{\"text\":\"" + jsonObject.optString("text") + "\",\"value\":\"" + jsonObject.optString("value") + "\"}");
                initNavigation.updateMap(map);
            } else {
                setText(widgetEntity.get(index).getValue());
                map.put(widgetEntity.get(index).getId(), getText().toString());
                initNavigation.updateMap(map);
            }
            if (!isPic) {
                setTextColor(getResources().getColor(R.color.main_color));
            }
        } else {
            if (!IsNullOrEmpty.isEmpty(widgetEntity.get(index).getName())) {

                setText(name);
                setTextColor(getResources().getColor(R.color.font_text));
            }
        }
        // Any "#" makes select a literal option list: "A#B#C" gives three options, with trailing
        // empty pieces dropped by split. A single option without "#" goes to the config lookup
        // instead.
        if (widgetEntity.get(index).getSelect().contains("#")) {
            String[] selectData = widgetEntity.get(index).getSelect().split("#");
            final ArrayList<String> listData = new ArrayList<String>();
            if (selectData != null && selectData.length > 0) {
                for (int i = 0; i < selectData.length; i++) {
                    listData.add(i, selectData[i]);
                }
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    TimeUtil.alertBottomWheelOption(activity, listData, new TimeUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            setText(listData.get(postion));
                            setTextColor(getResources().getColor(R.color.main_color));
                            map.put(widgetEntity.get(index).getId(), listData.get(postion));
                            initNavigation.updateMap(map);
                            if (!isPic) {
                                callBack.onSelectedRefresh();
                            }
                        }
                        @Override
                        public void onEmpty() {
                            setText(widgetEntity.get(index).getName());
                            setTextColor(getResources().getColor(R.color.font_text));
                            map.put(widgetEntity.get(index).getId(), "");
                            initNavigation.updateMap(map);
                            if (!isPic) {
                                callBack.onSelectedRefresh();
                            }
                        }
                    });
                }
            });
        } else {
            // select names a base config entry. The cached config is a JSON array parsed by
            // fastjson into BaseConfigEntity objects. With nothing cached, no click listener is
            // set and the button does nothing on click.
            SharedPreferences sp = activity.getSharedPreferences("baseconfig", context.MODE_PRIVATE);
            String jsonobject = sp.getString("baseconfig", null);
            if (!IsNullOrEmpty.isEmpty(jsonobject)) {
                List<BaseConfigEntity> list = JSON.parseArray(jsonobject, BaseConfigEntity.class);
                entity.setData(list);
                if (entity.getData() != null || entity.getData().size() > 0) {
                    initView(context, position, index, widgetEntity, entity.getData(), map);
                }
            }
        }

    }

    /**
     * Builds the wheel options from the stored base config entry whose name
     * matches the widget's select key, falling back to the key itself.
     */
    private void initView(final Activity activity, final int position, final int index, final List<WidgetEntity> widgetEntity, List<BaseConfigEntity> data, final Map map) {
        // content stays null when no entry name matches; if several entries match, the last one
        // wins.
        String content = null;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().equals(widgetEntity.get(index).getSelect())) {

                    // Drops the first and last character of the stored value, so ["A","B"] becomes
                    // "A","B". Splitting at commas then yields one quoted item per option, which
                    // means an option containing a comma would be split apart.
                    content = data.get(i).getValue().substring(1, data.get(i).getValue().length() - 1);
                }
            }
        }
        if (!IsNullOrEmpty.isEmpty(content)) {
            String[] selectData = content.split(",");
            if (selectData != null && selectData.length > 0) {
                for (int i = 0; i < selectData.length; i++) {
                    // Strips each item's surrounding quotes, turning "A" into A.
                    selectData[i] = selectData[i].substring(1, selectData[i].length() - 1);
                }
            }

            final ArrayList<String> listData = new ArrayList<String>();
            if (selectData != null && selectData.length > 0) {
                for (int i = 0; i < selectData.length; i++) {
                    listData.add(i, selectData[i]);
                }
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    TimeUtil.alertBottomWheelOption(activity, listData, new TimeUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            setText(listData.get(postion));
                            setTextColor(getResources().getColor(R.color.main_color));

                            map.put(widgetEntity.get(index).getId(), listData.get(postion));
                            initNavigation.updateMap(map);
                        }
                        @Override
                        public void onEmpty() {
                            setText(widgetEntity.get(index).getName());
                            setTextColor(getResources().getColor(R.color.font_text));
                            map.put(widgetEntity.get(index).getId(), "");
                            initNavigation.updateMap(map);
                            if (!isPic) {
                                callBack.onSelectedRefresh();
                            }
                        }
                    });
                }
            });
        } else {
            final ArrayList<String> listData = new ArrayList<String>();
            listData.add(widgetEntity.get(index).getSelect());

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    TimeUtil.alertBottomWheelOption(activity, listData, new TimeUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            setText(listData.get(postion));
                            setTextColor(getResources().getColor(R.color.main_color));

                            map.put(widgetEntity.get(index).getId(), listData.get(postion));
                            initNavigation.updateMap(map);
                        }
                        @Override
                        public void onEmpty() {
                            setText(widgetEntity.get(index).getName());
                            setTextColor(getResources().getColor(R.color.font_text));
                            map.put(widgetEntity.get(index).getId(), "");
                            initNavigation.updateMap(map);
                            if (!isPic) {
                                callBack.onSelectedRefresh();
                            }
                        }
                    });
                }
            });
        }
    }
}
