/*
 * Builds a five-star rating control for one form widget and keeps the form map in step with it.
 * initRatingBarView reads the widget at index and shows its stored value if that value parses as a
 * number. From then on it writes each change into the map under the widget id as a whole number in
 * text, and hands the updated map to initNavigation.
 */
package com.dalmevio.chow.controlview;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RatingBar;

import com.dalmevio.chow.entity.WidgetEntity;
import com.dalmevio.chow.util.InitNavigation;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;
import java.util.Map;

/**
 * A form's five-star rating; the number of stars is kept in the form map under the widget id.
 */
public class RatingBarView {
    private final List<WidgetEntity> widgetEntity;
    private final int index;
    private final Map map;
    private final InitNavigation initNavigation;

    public RatingBarView(Activity activity, List<WidgetEntity> widgetEntity, int position, int index, Handler handler, Map map, InitNavigation initNavigation, int width) {
        this.widgetEntity = widgetEntity;
        this.index = index;
        this.map = map;
        this.initNavigation = initNavigation;
    }

    public View initRatingBarView(Activity activity) {
        final WidgetEntity widget = widgetEntity.get(index);
        RatingBar bar = new RatingBar(activity);
        bar.setNumStars(5);
        // A step of 1 lets the user pick only whole stars.
        bar.setStepSize(1);
        if (!IsNullOrEmpty.isEmpty(widget.getValue())) {
            try {
                // A value that is not a number, e.g. "abc", throws here before the map is touched,
                // so the map gets no entry and the bar stays at zero.
                bar.setRating(Float.parseFloat(widget.getValue()));
                map.put(widget.getId(), widget.getValue());
                initNavigation.updateMap(map);
            } catch (NumberFormatException ignored) {
            }
        }
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is stored as an integer string, e.g. 4.0 becomes "4".
                map.put(widget.getId(), String.valueOf((int) rating));
                initNavigation.updateMap(map);
            }
        });
        return bar;
    }
}
