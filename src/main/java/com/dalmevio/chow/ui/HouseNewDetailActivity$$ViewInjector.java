/*
 * Binds HouseNewDetailActivity's view fields from a source through a ButterKnife Finder, and
 * clears them again. inject looks up each required id, casts the view to the field's type and
 * stores it, and wires the goto_top view's click to the activity's goto_top method. reset sets
 * every field that inject bound back to null.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.manuelpeinado.fadingactionbar.view.ObservableScrollView;

public class HouseNewDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HouseNewDetailActivity target, Object source) {
        View view;
        // The description string names the field, so a missing id is reported against the field
        // that needed it.
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_dail, "field 'tvDail'");
        target.tvDail = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
        target.ivAttention = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) view;
        view = finder.findRequiredView(source, R.id.goto_top, "field 'ivGotoTop' and method 'goto_top'");
        target.ivGotoTop = (ImageView) view;
        // Only goto_top gets a listener here; the other views get theirs in the activity's
        // initListener.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.goto_top();
                    }
                });
        view = finder.findRequiredView(source, R.id.wrap_scroll, "field 'wrapScroll'");
        target.wrapScroll = (ObservableScrollView) view;
    }

    /**
     * Nulls the same seven fields that inject assigns, releasing the activity's references to
     * those views.
     */
    public static void reset(HouseNewDetailActivity target) {
        target.llContainer = null;
        target.tvDail = null;
        target.ivBack = null;
        target.ivAttention = null;
        target.ivShare = null;
        target.ivGotoTop = null;
        target.wrapScroll = null;
    }
}
