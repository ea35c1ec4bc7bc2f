/*
 * Binds the four views of the price-change screen (back image, price input, the tv_comment text
 * view and the content layout) to the activity's fields by resource id, and nulls them again on
 * reset.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class SaleHouseAlterPriceActivity$$ViewInjector {
    /**
     * A missing id makes the lookup fail with the quoted field name instead of leaving the field
     * null.
     */
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.SaleHouseAlterPriceActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.et_input_price, "field 'etInputPrice'");
        target.etInputPrice = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) view;
    }

    /**
     * Clears every bound field so the views can be released with the layout.
     */
    public static void reset(com.dalmevio.chow.ui.SaleHouseAlterPriceActivity target) {
        target.ivBack = null;
        target.etInputPrice = null;
        target.tvComment = null;
        target.llContent = null;
    }
}
