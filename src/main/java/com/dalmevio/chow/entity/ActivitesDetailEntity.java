package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * An activity (advert) page being shared: its title and address, as ActiviteDetailsPageActivity
 * reads them from the web view.
 */
public class ActivitesDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
