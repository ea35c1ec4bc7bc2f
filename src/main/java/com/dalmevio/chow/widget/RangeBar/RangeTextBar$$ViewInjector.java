/*
 * Binds RangeTextBar's two labels and its RangeBar by looking up their ids in a source view
 * through a ButterKnife finder, while reset clears those same three fields.
 */
package com.dalmevio.chow.widget.RangeBar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class RangeTextBar$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RangeTextBar target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and its
        // description string names the field in that failure; the cast assumes the id belongs to a
        // TextView.
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.rangeBar, "field 'rangeBar'");
        target.rangeBar = (RangeBar) view;
    }

    public static void reset(RangeTextBar target) {
        target.tvLeft = null;
        target.tvRight = null;
        target.rangeBar = null;
    }
}
