package com.dalmevio.chow.views.filter.list;

import android.view.ViewGroup;

import java.util.List;

/**
 * A drop-down filter panel under a filter tab: it builds its view, takes its choices and can be
 * cleared.
 */
public interface IDropFilter {

    /**
     * Inflates the panel's layout into parentView and binds its views.
     */
    void inflate(ViewGroup parentView);

    /**
     * Shows the given choices in the panel.
     */
    void fillData(List data);

    /**
     * Called once fillData has shown the data.
     */
    void onLoadFinish();

    /**
     * Clears the user's choice in this panel.
     */
    void reset();
}
