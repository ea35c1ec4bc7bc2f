package com.dalmevio.chow.exception;

/**
 * Checked catch-all exception in the Dalmevio family. It can be built with a message, a cause or
 * neither.
 */
public class DalmevioOtherException extends Exception implements DalmevioException {

    private static final long serialVersionUID = 1L;

    public DalmevioOtherException(String detailMessage) {
        super(detailMessage);
    }

    public DalmevioOtherException() {
    }

    public DalmevioOtherException(Throwable throwable) {
        super(throwable);
    }

}
