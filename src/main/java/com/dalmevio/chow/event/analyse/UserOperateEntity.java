/*
 * Every sender field is a plain String, and the events are kept as EventEntity builders, not built
 * EventEntity objects. The class is not Serializable, unlike the entity classes around it.
 */
package com.dalmevio.chow.event.analyse;

import com.dalmevio.chow.im.db.EventEntity;

import java.util.List;

/**
 * One upload of the usage log: who sends it (app key, channel, device, system and app version)
 * and the recorded events.
 */
public class UserOperateEntity {

    private String appkey;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    private String channelid;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    private String devicename;

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    /**
     * idfv is stored as given; nothing here fills it in or checks it.
     */
    private String idfv;

    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    private String systemversion;

    public String getSystemversion() {
        return systemversion;
    }

    public void setSystemversion(String systemversion) {
        this.systemversion = systemversion;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The list is stored by reference, so later changes to it show up in this object; null means
     * no events were set.
     */
    private List<EventEntity.EventEntityBuilder> event;

    public List<EventEntity.EventEntityBuilder> getEvent() {
        return event;
    }

    public void setEvent(List<EventEntity.EventEntityBuilder> event) {
        this.event = event;
    }
}
