package com.dalmevio.chow.entity;

/**
 * The title bar a server-described agent screen asks for: its title, an optional right button
 * (text or icon) with its action, the action the back button runs instead of closing, whether
 * going back is barred, and the screen's main colour.
 */
public class NavigationEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String right_text;
    private String right_icon;
    private ActionEntity right_action;
    private ActionEntity back_action;
    private String main_color;
    private boolean limit_back;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }

    public String getRight_icon() {
        return right_icon;
    }

    public void setRight_icon(String right_icon) {
        this.right_icon = right_icon;
    }

    public ActionEntity getRight_action() {
        return right_action;
    }

    public void setRight_action(ActionEntity right_action) {
        this.right_action = right_action;
    }

    public ActionEntity getBack_action() {
        return back_action;
    }

    public void setBack_action(ActionEntity back_action) {
        this.back_action = back_action;
    }

    public String getMain_color() {
        return main_color;
    }

    public void setMain_color(String main_color) {
        this.main_color = main_color;
    }

    public boolean isLimit_back() {
        return limit_back;
    }

    public void setLimit_back(boolean limit_back) {
        this.limit_back = limit_back;
    }
}
