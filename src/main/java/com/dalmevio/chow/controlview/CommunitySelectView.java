package com.dalmevio.chow.controlview;

import android.app.Activity;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;

import java.util.List;
import java.util.Map;

/**
 * Picks a community from the widget's options (name and id); the id is stored under the widget id.
 */
public class CommunitySelectView extends BaseButton {
    public CommunitySelectView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, Map map, InitNavigation initNavigation, String gap, boolean isPic, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        bindChoices(map, initNavigation, false);
    }
}
