package com.example.eallnetwork.framework;

/**
 * Receives the reason a NetworkFactory request failed.
 */
public interface FailCallback {
    void fail(String msg);
}
