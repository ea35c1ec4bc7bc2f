/*
 * Holds globally shared, mutable static strings, which start empty.
 */
package com.dalmevio.chow.im.ui.entity;

/**
 * im Tag显示控制
 */
public class IMTagClass {
    public static String currentID = "";
    public static String currentView = "";
}
