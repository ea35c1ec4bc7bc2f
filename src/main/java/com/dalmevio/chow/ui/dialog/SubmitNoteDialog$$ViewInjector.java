/*
 * Binds the note field and the cancel and submit buttons of a SubmitNoteDialog's layout to its
 * fields without attaching any click listeners; reset nulls the three fields.
 */
package com.dalmevio.chow.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class SubmitNoteDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SubmitNoteDialog target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_note, "field 'mEtNote'");
    target.mEtNote = (EditText) view;
    view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) view;
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (Button) view;
  }

  public static void reset(SubmitNoteDialog target) {
    target.mEtNote = null;
    target.mBtnCancel = null;
    target.mBtnSubmit = null;
  }
}
