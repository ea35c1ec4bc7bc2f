package com.example.eallnetwork.listener;

/**
 * Told how far a download has got, as a fraction from 0 to 1; 1.0 means the file is complete.
 */
public interface DownProgressListener {
    void onProgress(double downloadPercent);
}
