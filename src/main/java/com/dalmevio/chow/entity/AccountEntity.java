/*
 * Wraps the account answer, whose only content is the account_info object with the user's details
 * and chat account.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * AccountEntity
 */
public class AccountEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private AccountInfoEntity account_info;

    public AccountInfoEntity getAccount_info() {
        return account_info;
    }

    public void setAccount_info(AccountInfoEntity account_info) {
        this.account_info = account_info;
    }
}
