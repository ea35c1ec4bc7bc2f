/*
 * Holds an ActionEntity plus param_name, select and type strings, each with a plain getter and
 * setter; the fixed serialVersionUID keeps serialized forms readable as fields change.
 */
package com.dalmevio.chow.entity;

public class DeskSearchEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity action;
    private String param_name;
    /**
     * Stored as text; nothing here checks it against type or param_name.
     */
    private String select;
    private String type;

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public String getParam_name() {
        return param_name;
    }

    public void setParam_name(String param_name) {
        this.param_name = param_name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
