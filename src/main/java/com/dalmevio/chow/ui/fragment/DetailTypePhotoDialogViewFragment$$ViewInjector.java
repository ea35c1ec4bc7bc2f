package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * Binds mIvHouseType from iv_house_type. inject throws if the layout lacks the id; reset nulls the
 * field.
 */
public class DetailTypePhotoDialogViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.fragment.DetailTypePhotoDialogViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_house_type, "field 'mIvHouseType'");
    target.mIvHouseType = (ImageView) view;
  }

  public static void reset(com.dalmevio.chow.ui.fragment.DetailTypePhotoDialogViewFragment target) {
    target.mIvHouseType = null;
  }
}
