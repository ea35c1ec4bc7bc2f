package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: holds the rows in a list that subclasses and screens fill,
 * plus the context and an inflater for getView.
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ArrayList<E> mList;

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<E>());
    }

    /**
     * The adapter shows the given list itself when it is an ArrayList (other lists are copied into
     * one); a null list starts empty.
     */
    public BaseListAdapter(Context context, List<E> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (list == null) {
            mList = new ArrayList<E>();
        } else if (list instanceof ArrayList) {
            mList = (ArrayList<E>) list;
        } else {
            mList = new ArrayList<E>(list);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The live list of rows; changes show after notifyDataSetChanged.
     */
    public ArrayList<E> getData() {
        return mList;
    }

    /**
     * Appends the rows (a null list adds nothing); the caller notifies.
     */
    public void addALL(List<E> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Appends one row; the caller notifies.
     */
    public void add(E item) {
        mList.add(item);
    }

    public void clearAll() {
        mList.clear();
    }

    /**
     * Takes one row out (nothing when it is not there); the caller notifies.
     */
    public void removeEntity(E item) {
        mList.remove(item);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public E getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
