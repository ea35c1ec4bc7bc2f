package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.os.Handler;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;

import java.util.List;
import java.util.Map;

/**
 * The search bar's "more" filter: any of the widget's options; the values are stored under the
 * widget id, joined by ",".
 */
public class MoreView extends BaseButton {
    public MoreView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, Map map, InitNavigation initNavigation, String gap, boolean isPic, Handler handler, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        bindChoices(map, initNavigation, true);
    }
}
