package com.dalmevio.chow.controlview;

import android.app.Activity;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;

import java.util.List;
import java.util.Map;

/**
 * Picks a region from the widget's options; its id is stored under the widget id.
 */
public class RegionSelectView extends BaseButton {
    public RegionSelectView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, Map map, InitNavigation initNavigation, String gap, boolean isPic, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        bindChoices(map, initNavigation, false);
    }
}
