/*
 * Decides whether an action on an agent may go ahead, based on blacklist status. Status is cached
 * in two static sets that every instance shares. Known-clear uids pass straight to the continue
 * listener. Known-blocked uids get a dialog offering removal. Unknown uids are sent to the control
 * for a server query. The control stores its results in mModel and names a callback method here
 * (isBlackedBack, blackListRemoveBack, blackJoidBack, blackRemoveBack). That callback reads
 * mModel, updates the sets and notifies the listener. In the query case it runs the filter again,
 * which then takes a cached branch.
 */
package com.dalmevio.chow.ui.blacklist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.common.BaseAsynObject;
import com.dalmevio.chow.ui.blacklist.control.BlackListControl;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;

import java.util.HashSet;
import java.util.Set;

public class BlackListManager extends BaseAsynObject<BlackListControl> implements IBlackListOpterate {

    /**
     * addtoBlackList and addtoNoBlackList keep each uid in at most one of these two sets.
     */
    private static Set<String> blacked = new HashSet<>();
    private static Set<String> noBlacked = new HashSet<>();
    private IBlackListContinueListener mBlackListContinueListener;

    public void setmBlackListContinueListener(IBlackListContinueListener listContinueListener) {
        this.mBlackListContinueListener = listContinueListener;
    }

    /**
     * Nothing happens unless the user confirms. On success, the control's result comes back
     * through blackListRemoveBack, which clears the uid and continues the original action.
     */
    public void blackListRemoveWithDialog(final String agent_uid , final String agent_name , final int from , final Bundle extract){
        TipDialog.onWarningDialog((Activity) getContext(),
                getString(R.string.blacklist_remove_message, agent_name),
                getString(R.string.remove), new TipDialog.SureListener() {
                    @Override
                    public void onClick(View v) {
                        mControl.blackListRemove(agent_uid , agent_name , from , extract);
                    }
                } ,true);
    }

    @Override
    public void blackListInit(boolean isBlacked, String agent_uid) {
        if (isBlacked) {
            addtoBlackList(agent_uid);
        } else {
            addtoNoBlackList(agent_uid);
        }
    }

    @Override
    public void blackListJoin(final String agent_uid, String agent_name) {
        TipDialog.onWarningDialog((Activity) getContext(),
                getString(R.string.blacklist_add_hint, agent_name),
                getString(R.string.blacklist_add_list), new TipDialog.SureListener() {
                    @Override
                    public void onClick(View v) {
                        mControl.blackListJoin(agent_uid);
                    }
                }, true);
    }


    @Override
    public void blackListRemove(final String agent_uid) {
        mControl.blackListRemove(agent_uid);
    }


    protected void blackListFilter(final String agent_uid, final String agent_name, final int from) {
        blackListFilter(agent_uid, agent_name, from, null);
    }


    @Override
    public void blackListFilter(final String agent_uid, final String agent_name, final int from, final Bundle extract) {
        // Checks the cache first; the server is asked only when the uid is in neither set.
        if (noBlacked.contains(agent_uid)) {
            if (mBlackListContinueListener != null)
                mBlackListContinueListener.blackCallContinue(agent_uid, from, extract);
        } else if (blacked.contains(agent_uid)) {
            blackListRemoveWithDialog(agent_uid , agent_name , from , extract);
        } else {//当前list中没有则去服务器上查
            mControl.isBlacked(agent_uid, agent_name, from, extract);
        }
    }

    @Override
    public boolean inLocalBlackList(String agent_uid){
        return blacked.contains(agent_uid);
    }


    @Deprecated
    public void blackJoidBack() {
        // Reads the key that the control's blackListJoin stored just before naming this method.
        String agent_uid = (String) mModel.get("blackJoin");
        addtoBlackList(agent_uid);
        TipTool.onCreateTip(getContext(), getString(R.string.blacklist_add_success));
        if (mBlackListContinueListener != null)
            mBlackListContinueListener.blackJoinInCallContinue(agent_uid);
    }

    @Deprecated
    public void blackRemoveBack() {
        String agent_uid = (String) mModel.get("blackRemove");
        addtoNoBlackList(agent_uid);
        TipTool.onCreateTip(getContext(), getString(R.string.blacklist_remove_success));
        if (mBlackListContinueListener != null)
            mBlackListContinueListener.blackRemoveCallContinue(agent_uid);
    }


    @Deprecated
    public void blackListRemoveBack() {
        String agent_uid = (String) mModel.get("agent_uid"),
                agent_name = (String) mModel.get("agent_name");
        int from = (int) mModel.get("from");
        Bundle extract = (Bundle) mModel.get("extract");
        // Moves the uid into noBlacked, so a later filter call on it passes without asking the
        // server.
        blackListInit(false , agent_uid);
        if (mBlackListContinueListener != null) {
            mBlackListContinueListener.blackRemoveCallContinue(agent_uid);
            mBlackListContinueListener.blackCallContinue(agent_uid, from, extract);
        }
    }

    @Deprecated
    public void isBlackedBack() {
        // The unboxing casts assume the control stored a Boolean and an Integer under these keys.
        boolean blocked = (boolean) mModel.get("isBlocked");
        String agent_uid = (String) mModel.get("agent_uid"),
                agent_name = (String) mModel.get("agent_name");
        int from = (int) mModel.get("from");
        Bundle extract = (Bundle) mModel.get("extract");
        blackListInit(blocked , agent_uid);
        // The uid was just cached by the line above, so this call takes the continue or removal
        // branch rather than querying again.
        blackListFilter(agent_uid , agent_name , from , extract);
    }

    private void addtoBlackList(String agent_uid) {
        blacked.add(agent_uid);
        noBlacked.remove(agent_uid);
    }

    private void addtoNoBlackList(String agent_uid) {
        blacked.remove(agent_uid);
        noBlacked.add(agent_uid);
    }

    /**
     * Resolves format arguments, such as the agent name, into the string resource via the
     * manager's context.
     */
    private String getString(int resid, Object... objects) {
        return getContext().getString(resid, objects);
    }


}
