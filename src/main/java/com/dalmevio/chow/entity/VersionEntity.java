/*
 * Declares only serialVersionUID, so instances carry no data.
 */
package com.dalmevio.chow.entity;

public class VersionEntity implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

}
