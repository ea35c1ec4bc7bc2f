/*
 * A SugarRecord row for one analytics event, holding an id and begin and end times as strings.
 * `EallMobclickAgent` writes these as epoch seconds. A null end time marks a record as still open,
 * and that agent's lookup queries exactly that. `toEventEntityBuilder` copies the fields into a
 * plain inner holder, normalising a missing end time to "".
 */
package com.dalmevio.chow.im.db;

import android.text.TextUtils;

import com.dalmevio.chow.orm.SugarRecord;

public class EventEntity extends SugarRecord<EventEntity> {
    /**
     * Holds a free-form event name or, for screen tracking, the screen's simple class name.
     */
    String eventid;
    String eventbegintime;
    /**
     * Stays null until the matching pause stamps it. Records written by `onEvent` never get one.
     */
    String eventendtime;

    /**
     * Needed by the record framework and by `EallMobclickAgent`, which fills fields through the
     * setters.
     */
    public EventEntity() {
    }

    public EventEntity(String eventid, String eventbegintime,
                       String eventendtime) {
        this.eventid = eventid;
        this.eventbegintime = eventbegintime;
        this.eventendtime = eventendtime;
    }

    /**
     * The copy does not carry the record's database identity, only the three strings.
     */
    public EventEntityBuilder toEventEntityBuilder() {
        EventEntityBuilder builder = new EventEntityBuilder();
        builder.setEventid(getEventid());
        builder.setEventbegintime(getEventbegintime());
        // A null or empty end time becomes "", so builder consumers never see null for this field;
        // an open record yields "".
        builder.setEventendtime(TextUtils.isEmpty(getEventendtime()) ? ""
                : getEventendtime());

        return builder;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventbegintime() {
        return eventbegintime;
    }

    public void setEventbegintime(String eventbegintime) {
        this.eventbegintime = eventbegintime;
    }

    public String getEventendtime() {
        return eventendtime;
    }

    public void setEventendtime(String eventendtime) {
        this.eventendtime = eventendtime;
    }

    /**
     * A non-static inner class, so it can only be created from an `EventEntity` instance. Its
     * package-private constructors keep creation inside this package.
     */
    public class EventEntityBuilder {
        String eventid;
        String eventbegintime;
        String eventendtime;

        EventEntityBuilder() {

        }

        EventEntityBuilder(String eventid, String eventbegintime,
                           String eventendtime) {
            this.eventid = eventid;
            this.eventbegintime = eventbegintime;
            this.eventendtime = eventendtime;
        }

        public String getEventid() {
            return eventid;
        }

        public String getEventbegintime() {
            return eventbegintime;
        }

        public String getEventendtime() {
            return eventendtime;
        }

        public void setEventid(String eventid) {
            this.eventid = eventid;
        }

        public void setEventbegintime(String eventbegintime) {
            this.eventbegintime = eventbegintime;
        }

        public void setEventendtime(String eventendtime) {
            this.eventendtime = eventendtime;
        }

    }
}
