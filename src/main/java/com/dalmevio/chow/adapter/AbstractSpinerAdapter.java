package com.dalmevio.chow.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the drop-down lists' adapters: the entries and which one is selected.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {
    /** Told the position of the entry picked in a drop-down list. */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    protected final Context mContext;
    protected List<T> mObjects = new ArrayList<T>();
    protected int mSelectItem = 0;

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
    }

    public void refreshData(List<T> objects, int selIndex) {
        mObjects = objects == null ? new ArrayList<T>() : objects;
        mSelectItem = selIndex < 0 ? 0 : selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }
}
