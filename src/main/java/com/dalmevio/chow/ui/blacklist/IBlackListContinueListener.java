package com.dalmevio.chow.ui.blacklist;

import android.os.Bundle;

/**
 * Where BlackListManager hands control back once a black-list check or change is done, so the
 * interrupted action (a call, joining or leaving the list) can go on.
 */
public interface IBlackListContinueListener {

    void blackCallContinue(String agent_uid, int from, Bundle extract);

    void blackJoinInCallContinue(String uid);

    void blackRemoveCallContinue(String uid);
}
