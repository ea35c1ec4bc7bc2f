package com.dalmevio.chow.ui.adapter;

import com.solok.datetime.WheelAdapter;

import java.util.List;

/**
 * Wheel adapter over a list of time texts, e.g. the hours "00:00" to "23:00" of the visit-time and
 * no-disturb pickers.
 */
public class TakeTimeAdapter implements WheelAdapter {
    private List<String> mList;

    public TakeTimeAdapter(List<String> list) {
        this.mList = list;
    }

    @Override
    public int getItemsCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The text at index, or null when index is outside the list.
     */
    @Override
    public String getItem(int index) {
        if (mList == null || index < 0 || index >= mList.size()) {
            return null;
        }
        return mList.get(index);
    }
}
