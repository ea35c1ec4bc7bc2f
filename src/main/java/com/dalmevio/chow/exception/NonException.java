package com.dalmevio.chow.exception;

/**
 * Extends DalmevioServiceException, so any handler catching that type also catches this one.
 */
public class NonException extends DalmevioServiceException implements DalmevioException {

    private static final long serialVersionUID = 1L;

    public NonException(Throwable cause) {
        super(cause);
    }

    public NonException(String detailMessage) {
        super(detailMessage);
    }

    public NonException(String message, Throwable cause) {
        super(message, cause);
    }

}
