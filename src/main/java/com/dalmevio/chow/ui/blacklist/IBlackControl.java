/*
 * Server-side blacklist operations: block a uid, unblock it, query its status, or unblock it while
 * carrying along the caller's name, source and extras.
 */
package com.dalmevio.chow.ui.blacklist;

import android.os.Bundle;

public interface IBlackControl {
    void blackListJoin(String agent_uid);

    void blackListRemove(String agent_uid);

    void isBlacked(String agent_uid, String agent_name, int from, Bundle extract);

    void blackListRemove(String agent_uid, String agent_name, int from, Bundle extract);
}
