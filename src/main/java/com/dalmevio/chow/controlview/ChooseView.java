package com.dalmevio.chow.controlview;

import android.app.Activity;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;

/**
 * A form's "choose" field (e.g. a house picked on another screen): shows the chosen text, else
 * the widget's name. baseUri is the server root the choice screen is asked from.
 */
public class ChooseView extends BaseButton {
    private final String baseUri;

    public ChooseView(Activity context, int position, int index, List<WidgetEntity> widgetEntity, String baseUri, String gap, boolean isPic, int color) {
        super(context, position, index, widgetEntity, gap, isPic, color);
        this.baseUri = baseUri;
        showValue(IsNullOrEmpty.isEmpty(widget().getValue()) ? "" : widget().getValue());
    }

    public String getBaseUri() {
        return baseUri;
    }
}
