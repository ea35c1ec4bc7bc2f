/*
 * Base ArrayAdapter for spinners whose closed view pairs a fixed title from a string resource with
 * item text that subclasses fill in through createSpinnerView. Dropdown rows are right-aligned on
 * white, with text from createDropDownView. Every constructor forwards to ArrayAdapter and then
 * calls init to store the resource id and resolve the title. setDefaultText inserts a placeholder
 * at position 0, and any item equal to it is drawn in a highlight color. Both hooks are empty
 * here, so without overrides the text ArrayAdapter set from the item stays.
 */
package com.dalmevio.chow.ui.calculator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalmevio.chow.R;

import java.util.List;

/**
 * 标题在左边，右边调用者自己确定样式
 * 
 * 
 */
public class SpinnerRightAdapter<T> extends ArrayAdapter<T> {

    /**
     * Resolved once in init and readable by subclasses.
     */
    protected String mTextTitle;
    /**
     * Stays null until setDefaultText is called. equals(null) is false for a non-null item, so
     * nothing is highlighted before then.
     */
    private T defaultT;
    private int mTextViewResourceId;

    public SpinnerRightAdapter(Context context, int textViewResourceId, int title) {
        super(context, textViewResourceId);
        init(context, textViewResourceId, title);
    }

    public SpinnerRightAdapter(Context context, int textViewResourceId, T[] objects, int title) {
        super(context, textViewResourceId, objects);
        init(context, textViewResourceId, title);
    }

    public SpinnerRightAdapter(Context context, int resource, int textViewResourceId, T[] objects, int title) {
        super(context, resource, textViewResourceId, objects);
        init(context, textViewResourceId, title);
    }

    public SpinnerRightAdapter(Context context, int resource, int textViewResourceId, List<T> objects, int title) {
        super(context, resource, textViewResourceId, objects);
        init(context, textViewResourceId, title);
    }

    public SpinnerRightAdapter(Context context, int resource, int textViewResourceId, int title) {
        super(context, resource, textViewResourceId);
        init(context, textViewResourceId, title);
    }

    public SpinnerRightAdapter(Context context, int textViewResourceId, List<T> objects, int title) {
        super(context, textViewResourceId, objects);
        init(context, textViewResourceId, title);
    }

    /**
     * 设置正常情况下spinner 的显示内容，一半用于提示选择某项
     * @param t
     */
    public void setDefaultText(T t) {
        // Inserting at 0 shifts every existing item down by one position. Calling this twice
        // leaves two placeholders, but only the latest one is highlighted.
        insert(t, 0);   
        defaultT=t;
    }

    private void init(Context context, int textViewResourceId, int title) {
        mTextViewResourceId = textViewResourceId;
        mTextTitle = context.getString(title);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mTextViewResourceId);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view = super.getView(position, convertView, parent);
        // The layout must contain both text_title and android.R.id.text1, otherwise the setText
        // calls throw a NullPointerException.
        TextView text_title = (TextView) view.findViewById(R.id.text_title);
        text_title.setText(mTextTitle);
        TextView rightText = (TextView) view.findViewById(android.R.id.text1);
        createSpinnerView(rightText, getItem(position)); 
        // The match uses equals, so any item equal to the placeholder gets the highlight color,
        // not only position 0. A null item throws here.
        if(getItem(position).equals(defaultT)){
            rightText.setTextColor(view.getContext().getResources().getColor(R.color.home_special_top_tip));
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        // Only the dropdown text is right-aligned and given a white background. The dropdown row
        // shows no title.
        text.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        text.setBackgroundColor(Color.WHITE);
        createDropDownView(text, getItem(position));
        return view;
    }

    /**
     * spinner所显示的内容
     * 
     * @param rightText
     * @param t
     */
    protected void createSpinnerView(TextView rightText, T t) {

    }

    /**
     * 下拉列表所显示的内容
     * 
     * @param rightTextView
     * @param t
     */
    protected void createDropDownView(TextView rightTextView, T t) {

    }
}
