package com.dalmevio.chow.ui;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.NavigateManager;

/**
 * Sets the visit times of a house just put on sale. NavigateManager.gotoSetVisitTime sends the
 * house's "uid", which the base class reads, and waits for a result with request code 1.
 */
public class SetVisitTimeActivity extends BaseVisitTimeActivity {

    @Override
    protected void setRadioCheck() {
        // An unset value of 1 means no appointment times are set yet.
        if (warpVisitTime.getUnset() == 1) {
            mRgVisitTime.check(R.id.rb_unappoint);
        } else {
            mRgVisitTime.check(R.id.rb_appoint);
        }
    }

    @Override
    public void onSetOk() {
        setResult(NavigateManager.RESULT_SUC);
        finish();
    }
}
