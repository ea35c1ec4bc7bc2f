package com.dalmevio.chow.constant;

/**
 * Server addresses. Only the bootstrap address is a setting: the system property
 * "chow.server.url", by default the stand-in server on this machine. Every other address is
 * replaced by the bootstrap answer (api_url, share_url, xmpp_url, xmpp_port) once it has been read.
 */
public class Hosts {
    /**
     * Where the dynamic-URL bootstrap is asked for.
     */
    public static String DYNAMIC = System.getProperty("chow.server.url", "http://localhost:8360/");

    /**
     * API root; until the bootstrap has answered it is the bootstrap server's api path.
     */
    public static String NewAPI = DYNAMIC + "api/";

    /**
     * Root of the pages that shared houses link to.
     */
    public static String SHARE = DYNAMIC + "share/";

    /**
     * Chat (XMPP) host name and port.
     */
    public static String IM = "localhost";
    public static int IM_PORT = 5222;

    /**
     * Points every address at the bootstrap server at url, as before any bootstrap answer.
     */
    public static void setDynamicHost(String url) {
        DYNAMIC = url.endsWith("/") ? url : url + "/";
        NewAPI = DYNAMIC + "api/";
        SHARE = DYNAMIC + "share/";
    }
}
