/*
 * Shows the follow screen and watches its title radio group; the checked-change handler reads the
 * checked button id and returns for every value, so switching options triggers nothing here.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;

public class MyFollowActivity extends BaseActivity<SingleControl> {
    private RadioGroup mBarRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfollow_new);
        // Must run before the listener is set, since it fills mBarRadioGroup from the layout
        // loaded just above.
        initView();
        mBarRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int id = radioGroup.getCheckedRadioButtonId();
                switch (id) {
                    default:
                        return;
                }
            }
        });
    }

    private void initView() {
        mBarRadioGroup = (RadioGroup) findViewById(R.id.rg_title);
    }


}
