package com.dalmevio.chow.exception;

/**
 * The device has no usable network connection, so no request was sent. It is an I/O failure, so
 * code that declares or catches DalmevioIOException also covers it.
 */
public class DalmevioNetworkDisableException extends DalmevioIOException {
    private static final long serialVersionUID = 1L;

    public DalmevioNetworkDisableException(String detailMessage) {
        super(detailMessage);
    }
}
