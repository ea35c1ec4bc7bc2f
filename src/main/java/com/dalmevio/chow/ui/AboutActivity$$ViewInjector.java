/*
 * Binds AboutActivity's view fields to the views with matching ids and wires three of them to
 * click handlers. inject asks the finder for each required view in source, casts it to the field's
 * type and stores it on the target. For the close icon, website text and service text, the same
 * view also gets a listener that calls close, turnOnSystemBrowse or callServiceNumber. reset sets
 * every bound field back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    View view;
    // The description string names the field and method being bound, so the finder can report
    // which binding failed if the id is absent.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'close'");
    target.mIvClose = (ImageView) view;
    // The listener is attached to the same view just stored, so the field and the click handler
    // always refer to one widget.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_about_app, "field 'mIvAboutApp'");
    target.mIvAboutApp = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_about_url, "field 'mTvAboutUrl' and method 'turnOnSystemBrowse'");
    target.mTvAboutUrl = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.turnOnSystemBrowse();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_about_service, "field 'mTvAboutService' and method 'callServiceNumber'");
    target.mTvAboutService = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.callServiceNumber();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_about_version_number, "field 'mTvAboutVersionNumber'");
    target.mTvAboutVersionNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_about_spec, "field 'tvAboutSpec'");
    target.tvAboutSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tel, "field 'llTel'");
    target.llTel = (LinearLayout) view;
  }

  /**
   * Only clears the references; listeners already set on the views are left in place.
   */
  public static void reset(AboutActivity target) {
    target.mIvClose = null;
    target.mIvAboutApp = null;
    target.mTvAboutUrl = null;
    target.mTvAboutService = null;
    target.mTvAboutVersionNumber = null;
    target.tvAboutSpec = null;
    target.llTel = null;
  }
}
