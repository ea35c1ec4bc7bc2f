/*
 * Binds the send-count view: inject looks up the required text view by id in the source and stores
 * it in the target's field, and reset clears that field again.
 */
package com.dalmevio.chow.views;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FocusInfoTextView;

public class DetailSentCountView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.views.DetailSentCountView target, Object source) {
    View view = finder.findRequiredView(source, R.id.tpf_send_count, "field 'mTvSendCount'");
    target.mTvSendCount = (FocusInfoTextView) view;
  }

  public static void reset(com.dalmevio.chow.views.DetailSentCountView target) {
    target.mTvSendCount = null;
  }
}
