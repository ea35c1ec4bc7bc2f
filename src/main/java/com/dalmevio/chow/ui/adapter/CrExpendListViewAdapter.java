/*
 * Shows a two-level list of title and content pairs, where each group is a key of a LinkedHashMap
 * and its children are that key's list. The constructor copies the keys into an array in insertion
 * order, so a group position indexes the array and the map then yields that group's children.
 * Groups without children display their content, and groups with children show a right arrow. An
 * expanded group shows a down arrow with its content blanked. Child rows reuse the group layout on
 * a light grey background and cannot be selected.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.ContentWithTitle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class CrExpendListViewAdapter extends BaseExpandableListAdapter {
	private LayoutInflater mInflater;
	private LinkedHashMap<ContentWithTitle, List<ContentWithTitle>> mDateMap;
	/**
	 * Keys are stored in map iteration order, so position n is the n-th key inserted. The array is
	 * built once, so keys added to the map later are not counted, while changes to an existing
	 * key's list are seen.
	 */
	private ContentWithTitle[] mParentSet;

	public CrExpendListViewAdapter(Context context, LinkedHashMap<ContentWithTitle, List<ContentWithTitle>> child) {
		mInflater = LayoutInflater.from(context);
		Set<ContentWithTitle> strings = child.keySet();
		mParentSet = new ContentWithTitle[strings.size()];
		child.keySet().toArray(mParentSet);
		mDateMap = child;
	}

	@Override
	public int getGroupCount() {
		return mParentSet.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Fails with a NullPointerException if a group's key maps to null instead of a list.
		return mDateMap.get(mParentSet[groupPosition]).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mParentSet[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mDateMap.get(mParentSet[groupPosition]).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so no group row is
		// recycled.
		View v = mInflater.inflate(R.layout.calculator_result_group, null);
		TextView tView = (TextView) v.findViewById(R.id.group_title);
		TextView conttextView = (TextView) v.findViewById(R.id.group_content);
		ContentWithTitle parent1 = (ContentWithTitle) getGroup(groupPosition);
		// Groups without children show their content; groups with children show an arrow
		if (mDateMap.get(parent1).isEmpty()) {
			v.setClickable(true);
			conttextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			conttextView.setText(parent1.getContent());
		} else {
			v.setClickable(false);
			Drawable drawable = mInflater.getContext().getResources().getDrawable(R.drawable.calcutor_arrow_right);
			conttextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			conttextView.setText(parent1.getContent());
		}
		// Expansion overrides the branch above. For example, a collapsed group with children shows
		// its content and a right arrow, while the same group expanded shows only the down arrow
		// and an empty content text.
		if (isExpanded) {
			Drawable drawable = mInflater.getContext().getResources().getDrawable(R.drawable.calcutor_arrow_down);
			conttextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			conttextView.setText("");
		}

		tView.setText(parent1.getTitle());

		return v;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ViewHold hold;
		if (convertView == null) {
			hold = new ViewHold();
			convertView = mInflater.inflate(R.layout.calculator_result_group, null);
			hold.titleTextView = (TextView) convertView.findViewById(R.id.group_title);
			hold.contTextView = (TextView) convertView.findViewById(R.id.group_content);
            // The background is set only when the view is inflated, and recycled child views keep
            // it.
            convertView.setBackgroundColor(Color.rgb(239,239,239));
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		final ContentWithTitle item = (ContentWithTitle) getChild(groupPosition, childPosition);
		hold.titleTextView.setText(item.getTitle());
		hold.contTextView.setText(item.getContent());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false means child rows do not take selection clicks.
		return false;
	}


	private static final class ViewHold {
		TextView titleTextView;
		TextView contTextView;

	}
}
