/*
 * Holds a click ActionEntity, a data string, and temples as a list of lists of TempleEntity. All
 * three stay null until set, and the nested lists are stored and returned as given, so edits made
 * through the getter change this object.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class BottomListBarEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private ActionEntity click;
    private String data;
    private List<List<TempleEntity>> temples;

    public ActionEntity getClick() {
        return click;
    }

    public void setClick(ActionEntity click) {
        this.click = click;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<List<TempleEntity>> getTemples() {
        return temples;
    }

    public void setTemples(List<List<TempleEntity>> temples) {
        this.temples = temples;
    }

}
