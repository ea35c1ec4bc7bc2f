/*
 * Binds AddHouseDesActivity's save button and description field by id, and reset nulls both.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class AddHouseDesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddHouseDesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_adddes, "field 'et_adddes'");
    target.et_adddes = (EditText) view;
  }

  /**
   * Clears only the two field references; the views themselves are untouched.
   */
  public static void reset(AddHouseDesActivity target) {
    target.tv_save = null;
    target.et_adddes = null;
  }
}
