/*
 * Keeps the current filter picks as a list of SelectionEntity and turns them into one request
 * parameter per pick, using each pick's key and value.
 */
package com.dalmevio.chow.entity.filter;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FilterConditionEntity implements Serializable {
    private ArrayList<SelectionEntity> mFilterListConditions = new ArrayList<>();

    /**
     * SelectionEntity equality compares only the key, so removing first lets a new pick replace
     * any earlier pick with the same key. For example, adding a price pick with value B after one
     * with value A leaves only B, now at the end of the list.
     */
    public void addFilterCondition(SelectionEntity item) {
        removeFilterCondition(item);
        mFilterListConditions.add(item);
    }

    public void removeFilterCondition(SelectionEntity item) {
        if (mFilterListConditions.contains(item)) {
            mFilterListConditions.remove(item);
        }
    }

    public ArrayList<SelectionEntity> getmFilterListConditions() {
        return mFilterListConditions;
    }

    public void setmFilterListConditions(ArrayList<SelectionEntity> mFilterListConditions) {
        this.mFilterListConditions = mFilterListConditions;
    }

    public void clearCondition() {
        // The null check covers a null list passed in through setmFilterListConditions.
        if (mFilterListConditions != null) {
            mFilterListConditions.clear();
        }
    }

    public NameValuePair[] formatParams() {
        BasicNameValuePair[] results = new BasicNameValuePair[mFilterListConditions.size()];
        for (int i = 0; i < mFilterListConditions.size(); i++) {
            SelectionEntity entity = mFilterListConditions.get(i);
            results[i] = new BasicNameValuePair(entity.getKey(), entity.getValue());
        }
        return results;
    }
}
