/*
 * Classifies an image URI string by its scheme prefix as network, local or absent, returning one
 * of three int constants.
 */
package com.dalmevio.chow.util;

public class TypeUtil {
    public static final int LOCAL_TYPE = 0;
    public static final int NET_TYPE = 1;
    public static final int NULL_TYPE = -1;

    public static int getImageType(String uri) {
        if (uri == null) {
            return NULL_TYPE;
        }
        if (uri.startsWith("http") || (uri.startsWith("https")) || (uri.startsWith("ftp"))) {
            return NET_TYPE;
        }
        return LOCAL_TYPE;
    }
}
