/*
 * Pairs an ActionEntity with a WaspLoginActionEntity. Both start null and are set independently,
 * so either may be missing when read.
 */
package com.dalmevio.chow.entity;

public class WaspLoginResultEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity action;
    private WaspLoginActionEntity loginAction;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public WaspLoginActionEntity getLoginAction() {
        return loginAction;
    }

    public void setLoginAction(WaspLoginActionEntity loginAction) {
        this.loginAction = loginAction;
    }

}
