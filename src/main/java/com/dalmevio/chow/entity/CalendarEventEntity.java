/*
 * Carries one calendar event as plain fields with unchecked getters and setters. Nothing here
 * checks that the end follows the start or that the reminder is not negative.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * 日历事件：标题、描述、地点、起止时间（毫秒）及提前提醒的分钟数，由 CalendarUtil 写入和读出系统日历
 */
public class CalendarEventEntity implements Serializable {
    private String title;
    /**
     * Description of the event; spelled as CalendarUtil and AppointmentAdapter call it.
     */
    private String descripition;
    private String location;
    /**
     * For example, a one-hour event has endTime = startTime + 3600000. If never set, both times
     * read 0.
     */
    private long startTime;
    private long endTime;
    /**
     * Minutes before the start at which the reminder fires
     */
    private int remindTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescripition() {
        return descripition;
    }

    public void setDescripition(String descripition) {
        this.descripition = descripition;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }
}
