package com.dalmevio.chow.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a list that sits inside a ScrollView so that all its rows show without its own scrolling.
 */
public class ListViewTool {

    /**
     * Sets the list's height to the measured height of its first count rows (groups for an
     * ExpandableListView) plus the dividers between them. Nothing happens without an adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int count) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int rows = Math.min(count, adapter.getCount());
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) {
            View item;
            if (listView instanceof ExpandableListView) {
                item = ((ExpandableListView) listView).getExpandableListAdapter().getGroupView(i, false, null, listView);
            } else {
                item = adapter.getView(i, null, listView);
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight + listView.getDividerHeight() * Math.max(rows - 1, 0);
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
