package com.dalmevio.chow.entity;

import com.dalmevio.chow.view.SlideView;

import java.util.Map;

/**
 * One row of an agent list: its field values and the slide view that shows it.
 */
public class MessageItem implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private Map<String, Object> itemmap;
    private transient SlideView slideView;

    public Map<String, Object> getItemmap() {
        return itemmap;
    }

    public void setItemmap(Map<String, Object> itemmap) {
        this.itemmap = itemmap;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
