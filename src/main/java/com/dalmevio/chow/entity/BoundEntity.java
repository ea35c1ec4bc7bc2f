/*
 * A named range whose min and max are kept as strings. Nothing here checks that min is below max
 * or that either one parses as a number, so callers must check both.
 */
package com.dalmevio.chow.entity;

public class BoundEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String max;
    private String min;
    private String name;

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
