/*
 * One exam question as parsed: an id, a title, a multi flag and the answer options as
 * BaseConfigEntity items.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class ExamDataEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    /**
     * false when never set.
     */
    private boolean multi;
    /**
     * Null until set; the same list object is stored and returned, so its order is the order
     * callers see.
     */
    private List<BaseConfigEntity> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public List<BaseConfigEntity> getOptions() {
        return options;
    }

    public void setOptions(List<BaseConfigEntity> options) {
        this.options = options;
    }

}
