package com.dalmevio.chow.exception;

/**
 * Checked exception for JSON parsing failures, marked with the DalmevioException interface.
 */
public class DalmevioJSONException extends Exception implements DalmevioException {
    private static final long serialVersionUID = 1L;

    public DalmevioJSONException(Throwable cause) {
        super(cause);
    }

    public DalmevioJSONException(String detailMessage) {
        super(detailMessage);
    }

    public DalmevioJSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
