/*
 * Looks up the four views of the password reset screen by resource id and stores them in the
 * activity's fields, and clears those fields again; inject has to run after the layout is set.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class ResetPwdStep3Activity$$ViewInjector {
    /**
     * Each lookup fails with the quoted field description when the id is absent from source, so no
     * field is left null.
     */
    public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.ResetPwdStep3Activity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
        target.mTvTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_confirm, "field 'mEtConfirm'");
        target.mEtConfirm = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_reset_pwd, "field 'mLlResetPwd'");
        target.mLlResetPwd = (LinearLayout) view;
    }

    /**
     * Drops the view references so the activity stops holding them.
     */
    public static void reset(com.dalmevio.chow.ui.ResetPwdStep3Activity target) {
        target.mTvTips = null;
        target.mEtPassword = null;
        target.mEtConfirm = null;
        target.mLlResetPwd = null;
    }
}
