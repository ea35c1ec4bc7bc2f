package com.dalmevio.chow.constant;

/**
 * Values shared across the app: chat host suffix, chat card types, entity type tags, the current
 * city's centre and web tool links (filled from the app config), and picture folders.
 */
public class EALLParameters {
    /**
     * "@" + chat host, appended to a user name to form a chat id; rebuilt from the bootstrap answer.
     */
    public static String BEAVER_IM_HOST = "@" + Hosts.IM;

    /**
     * show_type values of a chat card: a house card or plain text.
     */
    public static final String CHAT_SHOW_HOUSE = "house";
    public static final String CHAT_SHOW_TEXT = "text";

    /**
     * getType() tags of the detail entities.
     */
    public static final String CommunityDetailEntity = "CommunityDetailEntity";
    public static final String HouseNewDetailEntity = "HouseNewDetailEntity";

    /**
     * Centre of the current city (decimal degrees as text), set from the app config's city list.
     */
    public static String Latitude = "39.915";
    public static String Longitude = "116.404";

    /**
     * Tax and mortgage calculator pages, set from the app config.
     */
    public static String Url_Taxation = "";
    public static String Url_Deal = "";

    /**
     * Folders under external storage for saved pictures and photos taken.
     */
    public static final String SDCARD_PICTURES_DIR = "/chow/pictures/";
    public static final String SDCARD_PIC_PATH = "/chow/camera/";
}
