/*
 * Performs the blacklist server calls declared by IBlackControl. Each method calls api, stores the
 * result and the caller's arguments in mModel, then sends a message naming the manager method that
 * should read them. The put calls must come before sendMessage, so the values are present when the
 * callback reads them. On an exception, dealWithException handles it and no message is sent, so no
 * manager callback runs.
 */
package com.dalmevio.chow.ui.blacklist.control;

import android.os.Bundle;

import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.ui.blacklist.IBlackControl;
import com.dalmevio.chow.ui.control.BaseControl;

public class BlackListControl extends BaseControl implements IBlackControl {

    public BlackListControl(MessageProxy mMethodCallBack) {
        super(mMethodCallBack);
    }

    @Override
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = true)
    public void blackListJoin(String agent_uid) {
        try {
            // blackListJoin passes 1 here, while both remove methods pass 0.
            api.setBlocked(agent_uid, 1);
            mModel.put("blackJoin", agent_uid);
            sendMessage("blackJoidBack");
        } catch (Exception e) {
            dealWithException(e);
        }

    }

    @Override
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = true)
    public void blackListRemove(String agent_uid) {
        try {
            api.setBlocked(agent_uid, 0);
            mModel.put("blackRemove", agent_uid);
            sendMessage("blackRemoveBack");
        } catch (Exception e) {
            dealWithException(e);
        }

    }

    @Override
    @AsyncMethod
    public void isBlacked(String agent_uid, String agent_name, int from, Bundle extract) {
        try {
            // The caller's name, source and extras are stored along with the result, so
            // isBlackedBack can replay the filter with the same arguments.
            mModel.put("isBlocked", api.isBlocked(agent_uid));
            mModel.put("agent_uid", agent_uid);
            mModel.put("agent_name", agent_name);
            mModel.put("from", from);
            mModel.put("extract" , extract);
            sendMessage("isBlackedBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @Override
    @AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = true)
    public void blackListRemove(String agent_uid, String agent_name, int from, Bundle extract) {
        try {
            api.setBlocked(agent_uid, 0);
            // These keys are the same ones isBlacked uses, so whichever of the two calls writes
            // last decides what the manager reads.
            mModel.put("agent_uid", agent_uid);
            mModel.put("agent_name", agent_name);
            mModel.put("from", from);
            mModel.put("extract" , extract);
            sendMessage("blackListRemoveBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }
}
