package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * Binds the three views by id. inject throws if any id is missing; reset, called from
 * onDestroyView, nulls them.
 */
public class DetailTypePhotoViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.fragment.DetailTypePhotoViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_house_type, "field 'mIvHouseType'");
    target.mIvHouseType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'mTvHouseType'");
    target.mTvHouseType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_house_area, "field 'mTvHouseArea'");
    target.mTvHouseArea = (TextView) view;
  }

  public static void reset(com.dalmevio.chow.ui.fragment.DetailTypePhotoViewFragment target) {
    target.mIvHouseType = null;
    target.mTvHouseType = null;
    target.mTvHouseArea = null;
  }
}
