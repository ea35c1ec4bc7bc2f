/*
 * Two callback shapes, one for an action and one for its result; each carries an agent's uid,
 * name, source code and an optional bundle.
 */
package com.dalmevio.chow.ui.blacklist;

import android.os.Bundle;

public interface IBlacklistBridge {

    public interface ActionListener {
        public void action(String agent_uid, String agent_name, int from, Bundle extract);
    }

    public interface ActionCallbackListener {
        public void actionCallback(String agent_uid, String agent_name, int from, Bundle extract);
    }
}
