package com.dalmevio.chow.views;

/**
 * One row of a calculator result list: a title on the left and its content (an amount with its
 * unit, or a hint) on the right. Rows are map keys in the result adapters and compare by identity,
 * so two rows with the same text stay two rows.
 */
public class ContentWithTitle {
    private String title;
    private String content;

    public ContentWithTitle(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
