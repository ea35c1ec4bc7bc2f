/*
 * Shows City names for a spinner, using one layout for the closed selection and another, centered,
 * for the open drop-down list. Both methods inflate a new view on every call instead of reusing
 * convertView, and set its text from the city at that position.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;

import java.util.List;

public class DropListCityAdapter extends BaseListAdapter<City> {

	public DropListCityAdapter(Context context, List<City> list) {
		super(context);
		addALL(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) mInflater.inflate(R.layout.item_drop_list, null);
		textView.setText(getItem(position).getName());
		return textView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		final TextView textView = (TextView) mInflater.inflate(R.layout.simple_list_dropdown_item_top, null);
		textView.setGravity(Gravity.CENTER);
		textView.setText(getItem(position).getName());
		return textView;
	}

}
