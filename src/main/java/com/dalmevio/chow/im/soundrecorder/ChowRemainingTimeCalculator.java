package com.dalmevio.chow.im.soundrecorder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Tells how much more can be recorded: by the free space on external storage and, when a size
 * limit is set, by what is left of the limit, at the set bit rate.
 */
public class ChowRemainingTimeCalculator {

    /**
     * Free bytes below which storage counts as full.
     */
    private static final long MIN_FREE_BYTES = 64 * 1024;

    private int mBytesPerSecond;
    private File mFileBeingRecorded;
    private long mMaxBytes = -1;

    /**
     * Forgets the size limit and the file, before a new recording.
     */
    public void reset() {
        mFileBeingRecorded = null;
        mMaxBytes = -1;
    }

    /**
     * The encoding's rate in bits a second, e.g. 16384 for AMR.
     */
    public void setBitRate(int bitRate) {
        mBytesPerSecond = bitRate / 8;
    }

    /**
     * Records into file may not grow past maxBytes.
     */
    public void setFileSizeLimit(File file, long maxBytes) {
        mFileBeingRecorded = file;
        mMaxBytes = maxBytes;
    }

    /**
     * Whether external storage has room for at least a little recording.
     */
    public boolean diskSpaceAvailable() {
        return freeBytes() > MIN_FREE_BYTES;
    }

    /**
     * Seconds that can still be recorded, by the smaller of free space and the size limit; -1
     * before a bit rate is set.
     */
    public long timeRemaining() {
        if (mBytesPerSecond <= 0) {
            return -1;
        }
        long bytes = freeBytes() - MIN_FREE_BYTES;
        if (mMaxBytes != -1 && mFileBeingRecorded != null) {
            bytes = Math.min(bytes, mMaxBytes - mFileBeingRecorded.length());
        }
        return Math.max(0, bytes / mBytesPerSecond);
    }

    private long freeBytes() {
        try {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            return fs.getAvailableBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
