/*
 * Finds the required rl_container view and stores it in OpeningAdvertActivity.mRlContainer; reset
 * sets that field back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class OpeningAdvertActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, OpeningAdvertActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = ((RelativeLayout)view);
  }

  public static void reset(OpeningAdvertActivity target)
  {
    target.mRlContainer = null;
  }
}
