package com.dalmevio.chow.exception;

/**
 * Marks the app's own exceptions (service, JSON, IO, credentials, ...).
 */
public interface DalmevioException {
}
