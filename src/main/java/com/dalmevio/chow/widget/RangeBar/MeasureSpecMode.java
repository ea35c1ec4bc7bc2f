/*
 * Maps the mode bits of an Android measure spec to one of three enum constants, each holding the
 * matching View.MeasureSpec mode value, with getMode extracting the mode and scanning the
 * constants for it.
 */
package com.dalmevio.chow.widget.RangeBar;

import android.view.View;

/**
 * MeasureSpec的模式枚举
 */
public enum MeasureSpecMode {
	AT_MOST(View.MeasureSpec.AT_MOST), EXACTLY(View.MeasureSpec.EXACTLY), UNSPECIFIED(
			View.MeasureSpec.UNSPECIFIED);

	private final int mModeValue;

	MeasureSpecMode(int measureSpecModeValue) {
		mModeValue = measureSpecModeValue;
	}

	public int getModeValue() {
		return mModeValue;
	}

	public static MeasureSpecMode getMode(int measureSpec) {
		int modeVal = View.MeasureSpec.getMode(measureSpec);
		MeasureSpecMode[] modeArr = MeasureSpecMode.values();
		for (MeasureSpecMode mode : modeArr) {
			if (mode.getModeValue() == modeVal) {
				return mode;
			}
		}
		// Reached only when the extracted mode equals none of the three stored values, so callers
		// get null instead of an exception.
		return null;
	}
}
