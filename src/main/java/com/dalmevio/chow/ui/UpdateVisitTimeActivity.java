/*
 * Checks the unappointed radio button when warpVisitTime.getUnset() is 1 and the appointed one
 * otherwise; confirming returns result code 104 and closes.
 */
package com.dalmevio.chow.ui;

import com.dalmevio.chow.R;

public class UpdateVisitTimeActivity extends BaseVisitTimeActivity {

    @Override
    protected void setRadioCheck() {
        if (warpVisitTime.getUnset() == 1) {
            mRgVisitTime.check(R.id.rb_unappoint);
        }else {
            mRgVisitTime.check(R.id.rb_appoint);
        }
    }

    @Override
    public void onSetOk() {
        setResult(104);
        finish();

    }
}
