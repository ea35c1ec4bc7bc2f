/*
 * Calculator screen controller that adds nothing to BaseControl and only passes the message proxy
 * through to it.
 */
package com.dalmevio.chow.ui.control;

import com.dalmevio.chow.proxy.MessageProxy;

public class CalculatorControl extends BaseControl {
    public CalculatorControl(MessageProxy methodCallBack) {
        super(methodCallBack);
    }
}
