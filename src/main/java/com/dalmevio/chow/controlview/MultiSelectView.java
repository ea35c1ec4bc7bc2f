package com.dalmevio.chow.controlview;

import android.app.Activity;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;

import java.util.List;
import java.util.Map;

/**
 * Picks any of the widget's options; their values are stored under the widget id, joined by ",".
 */
public class MultiSelectView extends BaseButton {
    public MultiSelectView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, Map map, InitNavigation initNavigation, String gap, boolean isPic, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        bindChoices(map, initNavigation, true);
    }
}
