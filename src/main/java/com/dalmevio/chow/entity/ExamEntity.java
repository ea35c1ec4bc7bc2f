/*
 * An exam as parsed: the ordered list of ExamDataEntity questions, an integer time value and the
 * action that hands the exam in.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class ExamEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private List<ExamDataEntity> data;
    /**
     * 0 when never set, so a reader cannot tell an absent time from an explicit zero.
     */
    private int time;
    /** Sends the answers (the form values) when the exam is handed in. */
    private ActionEntity submit;

    public List<ExamDataEntity> getData() {
        return data;
    }

    public void setData(List<ExamDataEntity> data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public ActionEntity getSubmit() {
        return submit;
    }

    public void setSubmit(ActionEntity submit) {
        this.submit = submit;
    }
}
