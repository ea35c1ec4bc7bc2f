package com.example.eallnetwork.framework;

import org.json.JSONException;

import java.io.InputStream;

/**
 * Receives a successful answer of a NetworkFactory request: the body as text, or for a download
 * the body's stream and its length in bytes.
 */
public interface SuccessfulCallback {
    void success(String content) throws JSONException;

    void success(InputStream inputStream, long contentLength);
}
