/*
 * `NonException` extends this class and mirrors its three constructors, so a catch for this type
 * also catches it.
 */
package com.dalmevio.chow.exception;

/**
 * Checked exception for service-level failures, marked with DalmevioException.
 */
public class DalmevioServiceException extends Exception implements DalmevioException {

    /**
     * A fixed serial version keeps serialized instances compatible while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    public DalmevioServiceException(Throwable cause) {
        super(cause);
    }

    public DalmevioServiceException(String detailMessage) {
        super(detailMessage);
    }

    public DalmevioServiceException(String message, Throwable cause) {
        super(message, cause);
    }

}
