package com.dalmevio.chow.shareprefrence;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * App settings and small counters, in the private preference file "default", keyed by method
 * name.
 */
@SharedPreferences(name = "default", mode = SharedPreferenceMode.PRIVATE)
public interface DefaultSharePrefrence extends SharedPreferenceActions {

    /**
     * Row id of the support user in the chat database; -1 until it has been stored.
     */
    long fangshixiong_im();
    void fangshixiong_im(long fangshixiongIm);

    /**
     * Set once the user asked not to be warned again before a hidden-number call.
     */
    boolean is_tip_hide_call();
    void is_tip_hide_call(boolean isTipHideCall);

    /**
     * Set once the hint above the sale list has been shown.
     */
    boolean is_show_sale_hint();
    void is_show_sale_hint(boolean isShowSaleHint);

    /**
     * How many valuations the user has.
     */
    int valuation_count();
    void valuation_count(int valuationCount);

    /**
     * The do-not-disturb period as "start-end"; empty when it is off.
     */
    String no_disturb();
    void no_disturb(String noDisturb);
}
