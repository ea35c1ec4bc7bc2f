/*
 * An `IOException` subtype marked with `DalmevioException`, so it can be thrown where
 * `IOException` is declared. It can be built empty, with a message, a cause, or both.
 */
package com.dalmevio.chow.exception;

import android.annotation.SuppressLint;

import java.io.IOException;

public class DalmevioCredentialsException extends IOException implements DalmevioException {
    public DalmevioCredentialsException() {
    }

    /**
     * The lint suppression covers `IOException`'s cause-taking constructors, which newer platform
     * levels provide.
     */
    @SuppressLint("NewApi")
    public DalmevioCredentialsException(Throwable cause) {
        super(cause);
    }

    public DalmevioCredentialsException(String detailMessage) {
        super(detailMessage);
    }

    @SuppressLint("NewApi")
    public DalmevioCredentialsException(String message, Throwable cause) {
        super(message, cause);
    }
}
