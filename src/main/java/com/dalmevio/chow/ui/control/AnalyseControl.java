/*
 * Runs background jobs for analytics events. save stores one event entity. uploadLogs reads every
 * stored event, turns each into a builder, sends them all in one API call and then deletes the
 * stored events.
 */
package com.dalmevio.chow.ui.control;

import com.dalmevio.chow.im.db.EventEntity;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AnalyseControl extends BaseControl {


    public AnalyseControl(MessageProxy mMethodCallBack) {
        super(mMethodCallBack);
    }

    @AsyncMethod
    public void uploadLogs() {
        try {
            List<EventEntity> list = EventEntity.listAll(EventEntity.class);
            List<EventEntity.EventEntityBuilder> logList = new ArrayList<EventEntity.EventEntityBuilder>();
            for (EventEntity eventEntity : list) {
                logList.add(eventEntity.toEventEntityBuilder());
            }
            // With no stored events, neither the API call nor the delete happens.
            if (!logList.isEmpty()) {
                api.uploadLog(logList);
                // This runs only if the upload returned without throwing; on failure the catch
                // skips it, so the events stay stored.
                EventEntity.deleteAll(EventEntity.class);
            }
        } catch (Exception e) {
            // Failures are only logged and never reach the UI.
            Logger.i("log", e.getMessage());
        }
    }

    @AsyncMethod
    public void save(EventEntity entity) {
        entity.save();
    }
}
