/*
 * Records analytics events into local `EventEntity` rows through the inherited `mControl`, and
 * uploads them when `init` runs. `onEvent` stores a one-off record that has only a begin time.
 * `onResume` opens a record named after the screen's simple class name. `onPause` closes that
 * record by stamping its end time. The pause call therefore relies on a matching resume call
 * having run first; without one, nothing is written.
 */
package com.dalmevio.chow.event.analyse;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalmevio.chow.common.BaseAsynObject;
import com.dalmevio.chow.im.db.EventEntity;
import com.dalmevio.chow.ui.control.AnalyseControl;

import java.util.List;

public class EallMobclickAgent extends BaseAsynObject<AnalyseControl> {


    public void onEvent(Context context, String event) {
        EventEntity mEventEntity = new EventEntity();
        // Times are whole seconds stored as strings, for example 1234567 ms becomes "1234".
        mEventEntity.setEventbegintime(String.valueOf(System.currentTimeMillis() / 1000));
        mEventEntity.setEventid(event);
        mControl.save(mEventEntity);
    }

    @Override
    public void init() {
        // `initParamManually` runs before `mControl` is used to upload the stored logs.
        initParamManually();
        mControl.uploadLogs();
    }

    public void onResume(Context context) {
        EventEntity mEventEntity = new EventEntity();
        mEventEntity.setEventid(context.getClass().getSimpleName());
        mEventEntity.setEventbegintime(String.valueOf(System.currentTimeMillis() / 1000));
        mControl.save(mEventEntity);
    }

    public void onResume(Fragment fragment) {
        EventEntity mEventEntity = new EventEntity();
        mEventEntity.setEventid(fragment.getClass().getSimpleName());
        mEventEntity.setEventbegintime(String.valueOf(System.currentTimeMillis() / 1000));
        mControl.save(mEventEntity);
    }

    public void onPause(Context context) {
        String eventId = context.getClass().getSimpleName();
        // When no open record exists for this screen, for example when `onResume` was never
        // called, the pause is ignored.
        EventEntity mEventEntity = getEventEntity(eventId);
        if (mEventEntity !=null) {
            mEventEntity.setEventendtime(String.valueOf(System.currentTimeMillis() / 1000));
            mControl.save(mEventEntity);
        }
    }

    public void onPause(Fragment fragment) {
        EventEntity mEventEntity = getEventEntity(fragment.getClass().getSimpleName());
        if (mEventEntity !=null) {
            mEventEntity.setEventendtime(String.valueOf(System.currentTimeMillis() / 1000));
            mControl.save(mEventEntity);
        }
    }

    /**
     * 查找该事件尚未结束的记录
     */
    private EventEntity getEventEntity(String eventid) {
        // Finds rows with this id whose end time is still NULL. Records from `onEvent` also never
        // get an end time, so an event id equal to a screen's class name would match here too.
        List<EventEntity> list = EventEntity.find(EventEntity.class, "EVENTID = ? and EVENTENDTIME IS NULL ", eventid);
        // Only the first open match is returned and closed. Any others stay open.
        if (!list.isEmpty() && list.get(0) !=null) {
            return list.get(0);
        }else  {
            return null;
        }
    }
}
