package com.dalmevio.chow.controlview;

import android.app.Activity;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;

/**
 * Shows a form's location field: the stored value, else the widget's name. The form fills it from
 * the last location fix when it is tapped.
 */
public class MapLocationView extends BaseButton {
    public MapLocationView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, String gap, boolean isPic, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        showValue(IsNullOrEmpty.isEmpty(widget().getValue()) ? "" : widget().getValue());
    }
}
