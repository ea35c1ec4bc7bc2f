/*
 * Binds DetailPhotoSingleTypeView's radio group field to the radio_group view in the inflated
 * layout, and reset clears it; inject must precede any use of mRadioGroup.
 */
package com.dalmevio.chow.views;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class DetailPhotoSingleTypeView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailPhotoSingleTypeView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) view;
  }

  public static void reset(DetailPhotoSingleTypeView target) {
    target.mRadioGroup = null;
  }
}
