/*
 * Stand-in for the Weibo SDK's WeiboException (com.sina.weibo.sdk.exception), written from the
 * app's callers.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WeiboException() {
    }

    public WeiboException(String message) {
        super(message);
    }
}
