package com.dalmevio.chow.controlview;

import android.app.Activity;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;

import java.util.List;
import java.util.Map;

/**
 * Picks one of the widget's options; its value is stored under the widget id.
 */
public class SingleSelectView extends BaseButton {
    public SingleSelectView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, Map map, InitNavigation initNavigation, String gap, boolean isPic, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        bindChoices(map, initNavigation, false);
    }
}
