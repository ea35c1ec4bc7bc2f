package com.dalmevio.chow.ui.main.entity;

/**
 * One row of the home list: its view type (a FormatMainManager.VIEW_TYPE_* value) and the data
 * the row shows, if any (a house, an agent, the option or tab list; none for the header and the
 * status rows).
 */
public class MainUIEntity<T> {
    private int type;
    private T entity;

    public MainUIEntity(int type) {
        this.type = type;
    }

    public MainUIEntity(int type, T entity) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }
}
