/*
 * Spinner adapter over a list of strings that shows the chosen value under a fixed title resource,
 * with plain text rows in the drop-down. The string array is copied into an ArrayList, so the list
 * returned by getData can grow and shrink. setTitleValue colours the shown value: the placeholder
 * or a disabled spinner gets one colour, a real choice on an enabled spinner another. Observer
 * registration is ignored, so no change to the list is announced to the spinner.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleSpinnerAdapter implements SpinnerAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mArray;

    private int mResTitle;
    private String defaultT = "请选择";

    public SimpleSpinnerAdapter(Context mContext, String[] strArray, int resTitle) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);

        final List<String> strList = Arrays.asList(strArray);
        // Arrays.asList gives a fixed-size view backed by the array. Copying it lets mArray accept
        // add and remove without touching the caller's array.
        mArray = new ArrayList<String>(strList);

        this.mResTitle = resTitle;
    }

    public List<String> getData() {
        return mArray;
    }

    /**
     * Returns the index of the first element equal to value. It returns 0 when IsNullOrEmpty
     * reports value empty or no element matches. With ["请选择", "A", "B"], "B" gives 2 and "C" gives
     * 0.
     */
    public int getPositionByValue(String value) {
        int position = 0;
        if (!IsNullOrEmpty.isEmpty(value)) {
            for (int i=0; i<mArray.size(); i++) {
                String tValue = mArray.get(i);
                if (tValue.equals(value)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {
        return mArray.size();
    }

    @Override
    public String getItem(int i) {
        return mArray.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the view argument is not reused.
        view = mInflater.inflate(R.layout.title_spinner_normal, null);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_house_title);
        TextView mTvValue = (TextView) view.findViewById(R.id.tv_current_value);
        mTvTitle.setText(mResTitle);
        setTitleValue(mTvValue, getItem(i), viewGroup);
        return view;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Reports the adapter as non-empty even when the list has no items.
        return false;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        TextView tView = (TextView)mInflater.inflate(R.layout.simple_list_dropdown_item, null);
        tView.setText(getItem(i));
        return tView;
    }

    /**
     * A non-empty title that differs from defaultT, on an enabled parent, is shown in
     * font_blue_deep_erp. The placeholder, or any title on a disabled parent, is shown in
     * font_black_3. An empty title is replaced by defaultT.
     */
    public void setTitleValue(TextView mTvValue, String title, ViewGroup viewGroup) {
        if (!IsNullOrEmpty.isEmpty(title)) {
            if(!title.equals(defaultT) && viewGroup.isEnabled()){
                mTvValue.setTextColor(mContext.getResources().getColor(R.color.font_blue_deep_erp));
                mTvValue.setText(title);
            }else{
                mTvValue.setText(title);
                mTvValue.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
            }
        } else {
            mTvValue.setText(defaultT);
            mTvValue.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
        }
    }
}
