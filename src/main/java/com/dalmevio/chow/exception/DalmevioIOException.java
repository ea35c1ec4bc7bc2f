/*
 * An `IOException` subtype marked with `DalmevioException`. Its single-argument cause constructor
 * keeps only the cause's message, not the cause itself.
 */
package com.dalmevio.chow.exception;

import android.annotation.SuppressLint;

import java.io.IOException;

public class DalmevioIOException extends IOException implements DalmevioException {
	private static final long serialVersionUID = 1870937601922365227L;

	/**
	 * Copies only `cause.getMessage()`, so the cause is not chained. A null cause throws
	 * `NullPointerException` here.
	 */
	public DalmevioIOException(Throwable cause) {
		super(cause.getMessage());
	}

	public DalmevioIOException(String detailMessage) {
		super(detailMessage);
	}

	@SuppressLint("NewApi")
	public DalmevioIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
