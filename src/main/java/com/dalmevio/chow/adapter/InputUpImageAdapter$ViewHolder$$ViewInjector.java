package com.dalmevio.chow.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class InputUpImageAdapter$ViewHolder$$ViewInjector {
  /**
   * Binds each view from the layout to its field; findRequiredView throws if an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final InputUpImageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_input, "field 'ivInput'");
    target.ivInput = (ImageView) view;
  }

  /** Clears every field bound in inject. */
  public static void reset(InputUpImageAdapter.ViewHolder target) {
    target.ivDelete = null;
    target.ivInput = null;
  }
}
