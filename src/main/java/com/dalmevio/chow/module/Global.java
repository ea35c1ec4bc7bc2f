package com.dalmevio.chow.module;

import com.dalmevio.chow.controlview.ChooseView;

/**
 * Shared state and codes of the agent (wasp) screens: handler message codes of ActionUtil's
 * requests, the request/result codes of the picker screens and the extras they answer with, the last
 * location fix, and the back-navigation flags a finished screen leaves for the one below it.
 */
public class Global {
    // Handler messages sent by ActionUtil
    /** A request failed or answered nothing usable. */
    public static final int DEFAULT = 200;
    /** A post answered; obj is the answer's text. */
    public static final int POST = 202;
    /** A modal answered; obj is the detail data to show in a dialog. */
    public static final int MODAL = 206;
    /** A confirmed action answered; obj is the answer's text. */
    public static final int CONFIRM = 212;

    // startActivityForResult request code of every picker
    public static final int INTENT_SEND = 1000;

    // Result codes of the pickers
    public static final int CALENDAR_RESULT = 1001;
    public static final int TIME_RESULT = 1002;
    public static final int FUZZY_QUERY_RESULT = 1003;
    public static final int SINGLE_SELECT_RESULT = 1004;
    public static final int MULTI_SELECT_RESULT = 1005;
    public static final int DEPARTMENT_SELECT_RESULT = 1006;
    public static final int USER_SELECT_RESULT = 1007;
    public static final int AREA_SELECT_RESULT = 1008;
    public static final int COMMUNITY_SELECT_RESULT = 1009;
    public static final int ROOM_CODE_RESULT = 1010;
    public static final int MAP_LOCATION_RESULT = 1011;
    public static final int BOUND_RESULT = 1012;
    public static final int QRCODE_RESULT = 1013;

    // Result extras
    public static final String KEY_CALENDAR = "calendar";
    public static final String KEY_TIME = "time";
    public static final String KEY_FUZZY_QUERY = "fuzzy_query";
    public static final String KEY_FUZZY_QUERY_VALUE = "fuzzy_query_value";
    public static final String KEY_SINGLE_SELECT = "single_select";
    public static final String KEY_MULTI_SELECT = "multi_select";
    public static final String KEY_DEPARTMENT_SELECT = "department_select";
    public static final String KEY_USER_SELECT = "user_select";
    public static final String KEY_ROOM_CODE = "room_code";
    public static final String KEY_MAP_LOCATION = "map_location";

    /** Last location fix, as text; null until one is had. */
    public static String Latitude;
    public static String Longitude;
    public static String Address;

    /** Token of a user to sign out at the next login screen. */
    public static String LogoutToken = "";

    /** How many screens a finished screen asks to close below it (0: none). */
    public static int Back_Index = 0;
    /** The screen below should go back to the top of the stack. */
    public static boolean Back_Top = false;
    /** The screen below should reload its data. */
    public static boolean Back_refresh = false;

    /** The choose (photo) buttons of the input form being filled, kept while a picker is open. */
    public static ChooseView[][] chooseViews;
}
