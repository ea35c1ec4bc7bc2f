/*
 * Binds the nine InputActivity view fields to their layout views and clears them again; the
 * activity calls inject once its content view is set.
 */
package com.dalmevio.chow.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class InputActivity$$ViewInjector {
	/**
	 * Looks up each id in source and casts it to the field's type. A missing id makes
	 * findRequiredView fail with the quoted field name in its message, and a view of another type
	 * throws ClassCastException at the cast.
	 */
	public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.activity.InputActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
		target.ivRight = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.rl_topcontainer, "field 'rlTopcontainer'");
		target.rlTopcontainer = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
		target.llRight = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_input, "field 'llInput'");
		target.llInput = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
		target.tvLine = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
		target.llBack = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
		target.tvRight = (android.widget.TextView) view;
		// The field name llContainer does not match its id, ll_testviewcontainer; this is the root
		// that the form rows are drawn into.
		view = finder.findRequiredView(source, R.id.ll_testviewcontainer, "field 'llContainer'");
		target.llContainer = (android.widget.LinearLayout) view;
	}

	/**
	 * Sets every injected field to null, so code that runs after reset and before the next inject
	 * sees null views.
	 */
	public static void reset(com.dalmevio.chow.activity.InputActivity target) {
		target.ivRight = null;
		target.rlTopcontainer = null;
		target.llRight = null;
		target.llInput = null;
		target.tvLine = null;
		target.llBack = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.llContainer = null;
	}
}
