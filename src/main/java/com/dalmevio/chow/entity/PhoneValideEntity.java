package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * Result of checking a typed phone number: the cleaned number and whether it is valid.
 */
public class PhoneValideEntity implements Serializable {

    private String phoneResult;
    private boolean valide;

    public String getPhoneResult() {
        return phoneResult;
    }

    public void setPhoneResult(String phoneResult) {
        this.phoneResult = phoneResult;
    }

    public boolean isValide() {
        return valide;
    }

    public void setValide(boolean valide) {
        this.valide = valide;
    }


}
