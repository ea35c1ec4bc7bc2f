package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * One album of the device's photos in the photo picker: its bucket name ("All" for every photo),
 * the name shown for it, how many photos it holds, the first photo as its cover, and whether it is
 * the album being shown.
 */
public class CategoryImageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Bucket name, the key of AlbumHelper's bucket map; "All", "Camera" and "Screenshots" are
     * sorted first by CategoryComparator.
     */
    private String name;
    /**
     * Name shown in the album list
     */
    private String category;
    private int imageCount;
    private String firstImagePath;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
