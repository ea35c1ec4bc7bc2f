/*
 * The nested classes group int codes: WHAT holds the one UI message code, ARG1 holds three codes
 * from 1 to 3, and ARG2 holds none.
 */
package com.dalmevio.chow.proxy;

public class MessageArg {
    public static class WHAT{
        public static final   int UI_MESSAGE = 0 ;
    }
    public static class ARG1{
        public static final   int TOAST_MESSAGE = 1 ;

        public static final   int CALL_BACKMETHOD = 2 ;

        public static final   int PROGRESSDIALOG_MESSAGE = 3 ;
    }

    public static class ARG2{

    }
}
