/*
 * Pairs a local picture path with a selection flag that a picker can toggle; nothing is checked on
 * set.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * A local picture the user can pick for upload.
 */
public class ImageInfoEntity implements Serializable {

    private String imagePath;
    /**
     * Starts false, as boolean fields default to false.
     */
    private boolean selected;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
