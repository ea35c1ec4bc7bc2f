/*
 * Shows a note string in a comment section: it inflates the comment layout, writes the note into
 * its content text view and appends the section to the container.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;

public class DetailCommentView extends DetailViewInteface<String> {

	private TextView memoView;

	public DetailCommentView(Activity context) {
		super(context);
	}

	@Override
	protected void getView(String note, LinearLayout rootView) {
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.detail_comment_layout, null);
		// Each call replaces memoView with the view from the latest inflation.
		memoView = (TextView) mView.findViewById(R.id.tv_comment_content);
		memoView.setText(note);
		System.out.println("here");
		rootView.addView(mView);
	}

}
