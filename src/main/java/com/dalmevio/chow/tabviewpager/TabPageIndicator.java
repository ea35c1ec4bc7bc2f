package com.dalmevio.chow.tabviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip over a tabbed detail's pages: viewpagerindicator's TabPageIndicator.
 */
public class TabPageIndicator extends com.viewpagerindicator.TabPageIndicator {
    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
