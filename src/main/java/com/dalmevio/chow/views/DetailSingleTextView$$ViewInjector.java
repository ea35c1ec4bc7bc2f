/*
 * Binds the single-text view: inject looks up the required text view by id in the source and
 * stores it in the target's field, and reset nulls that field.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailSingleTextView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailSingleTextView target, Object source) {
    View view = finder.findRequiredView(source, R.id.tv_note_tips, "field 'mTvNoteTips'");
    target.mTvNoteTips = (TextView) view;
  }

  public static void reset(com.dalmevio.chow.views.DetailSingleTextView target) {
    target.mTvNoteTips = null;
  }
}
