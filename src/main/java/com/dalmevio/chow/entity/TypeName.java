package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A typed entry of the home config: type is the code the app dispatches on (e.g. "sale_house",
 * "new_house", "agent", "second_house", "gold_agent", "rent_house"), name the title shown.
 * checked marks the selected tab of the home screen's tab strip.
 */
public class TypeName implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String name;
    private boolean checked;

    public TypeName() {
    }

    public TypeName(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "TypeName{type=" + type + ", name=" + name + ", checked=" + checked + '}';
    }
}
