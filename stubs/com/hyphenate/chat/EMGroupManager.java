// Stand-in for the Hyphenate chat SDK's EMGroupManager. The real one reads the signed-in user's
// groups from the SDK's local store; this plain version keeps no groups, so there is nothing to
// load.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
