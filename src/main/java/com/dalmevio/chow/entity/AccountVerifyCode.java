/*
 * Carries the verify_key returned for an account verification step, with a getter and setter.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * AccountVerifyCode
 */
public class AccountVerifyCode implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String verify_key;

    public String getVerify_key() {
        return verify_key;
    }

    public void setVerify_key(String verify_key) {
        this.verify_key = verify_key;
    }
}
