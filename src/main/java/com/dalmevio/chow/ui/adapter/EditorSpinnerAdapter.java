/*
 * Adapts the right-aligned spinner base to plain String items, so both the closed spinner and its
 * drop-down rows show each string unchanged. The six constructors pass the resource ids, the
 * optional items as a list or array, and a title resource straight to the base class.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalmevio.chow.ui.calculator.adapter.SpinnerRightAdapter;

import java.util.List;

public class EditorSpinnerAdapter extends SpinnerRightAdapter<String> {

	public EditorSpinnerAdapter(Context context, int resource, int textViewResourceId, int title) {
		super(context, resource, textViewResourceId, title);
	}

	public EditorSpinnerAdapter(Context context, int resource, int textViewResourceId, List<String> objects, int title) {
		super(context, resource, textViewResourceId, objects, title);
	}

	public EditorSpinnerAdapter(Context context, int resource, int textViewResourceId, String[] objects, int title) {
		super(context, resource, textViewResourceId, objects, title);
	}

	public EditorSpinnerAdapter(Context context, int textViewResourceId, int title) {
		super(context, textViewResourceId, title);
	}

	public EditorSpinnerAdapter(Context context, int textViewResourceId, List<String> objects, int title) {
		super(context, textViewResourceId, objects, title);
	}

	public EditorSpinnerAdapter(Context context, int textViewResourceId, String[] objects, int title) {
		super(context, textViewResourceId, objects, title);
	}
	
	/**
	 * Replaces the title given as a resource id at construction with literal text by writing the
	 * base class's mTextTitle field.
	 */
	public void setTitleText(String mTextTitle){
		this.mTextTitle = mTextTitle;
	}

	@Override
	protected void createDropDownView(TextView rightTextView, String t) {
		rightTextView.setText(t);
	}

	@Override
	protected void createSpinnerView(TextView rightText, String t) {
		rightText.setText(t);
	}

}
