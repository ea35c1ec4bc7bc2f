/*
 * Operations the UI uses to cache a uid's blacklist status, add or remove it with confirmation,
 * gate an action on it, and test the local cache.
 */
package com.dalmevio.chow.ui.blacklist;

import android.os.Bundle;

public interface IBlackListOpterate {

    void blackListInit(boolean isBlacked, String agent_uid);

    void blackListJoin(final String agent_uid, String agent_name);

    void blackListRemove(final String agent_uid);

    void blackListFilter(final String agent_uid, final String agent_name, final int from, final Bundle extract);

    boolean inLocalBlackList(String agent_uid);
}
