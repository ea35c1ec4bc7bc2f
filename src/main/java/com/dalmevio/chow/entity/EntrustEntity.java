/*
 * One entry of an entrust form: title, unit, value, rule text, a must flag, an id, a gap text and
 * an optional second EntrustEntity in two. have_two says whether a second entry belongs to this
 * one, but the class never checks that the flag and the field agree, so have_two may be true while
 * two is null, or the reverse.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * EntrustEntity
 */
public class EntrustEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private boolean have_two;

    public boolean isHave_two() {
        return have_two;
    }

    public void setHave_two(boolean have_two) {
        this.have_two = have_two;
    }

    private boolean must;

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String rule;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * The value is held as text whatever the unit or rule; nothing in this class checks it against
     * rule or must.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Because two is itself an EntrustEntity, entries can nest; nothing here limits how deep.
     */
    private EntrustEntity two;

    public EntrustEntity getTwo() {
        return two;
    }

    public void setTwo(EntrustEntity two) {
        this.two = two;
    }

    private String gap;

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
