package com.dalmevio.chow.im.soundrecorder;

import android.content.Context;
import android.os.Bundle;

import com.dalmevio.chow.im.utils.KFFileUtils;

import java.io.File;

/**
 * The chat screen's side of a voice recording: which file, whether it is recording, how long the
 * last sample is. The recording itself runs in ChowRecorderService; syncStateWithService brings
 * this side in line after the screen was away. State and error changes go to the
 * OnStateChangedListener.
 */
public class ChowRecorder {

    public static final int IDLE_STATE = 0;
    public static final int RECORDING_STATE = 1;

    public static final int NO_ERROR = 0;
    public static final int SDCARD_ACCESS_ERROR = 1;
    public static final int INTERNAL_ERROR = 2;

    private static final String SAMPLE_PATH_KEY = "sample_path";
    private static final String SAMPLE_LENGTH_KEY = "sample_length";

    public interface OnStateChangedListener {
        void onStateChanged(int state);

        void onError(int error);
    }

    private final Context mContext;
    private OnStateChangedListener mOnStateChangedListener;
    private int mState = IDLE_STATE;
    /**
     * Length of the last finished sample, in seconds.
     */
    private int mSampleLength;
    private long mSampleStart;
    private File mSampleFile;

    public ChowRecorder(Context context) {
        mContext = context;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public int state() {
        return mState;
    }

    public File sampleFile() {
        return mSampleFile;
    }

    public int sampleLength() {
        return mSampleLength;
    }

    /**
     * Loudness now, on a 0 to 4 scale (the screen shows 0, 1, 2 or 3-and-above); 0 when not
     * recording.
     */
    public double getAmplitude() {
        if (mState != RECORDING_STATE) {
            return 0;
        }
        return ChowRecorderService.getMaxAmplitude() * 4.0 / 32768;
    }

    /**
     * Records into the voice folder as name + extension (see KFFileUtils.getVoiceWritePath).
     * maxFileSize -1 means no limit. A failure shows as onError.
     */
    public void startRecording(int outputFormat, String name, String extension, boolean highQuality,
                               long maxFileSize) {
        stop();
        mSampleFile = new File(KFFileUtils.getVoiceWritePath(name + extension));
        if (ChowRecorderService.startRecording(mContext, outputFormat, mSampleFile, highQuality, maxFileSize)) {
            mSampleStart = System.currentTimeMillis();
            setState(RECORDING_STATE);
        } else {
            setError(INTERNAL_ERROR);
        }
    }

    /**
     * Ends a running recording; its length becomes the sample length. The file stays.
     */
    public void stop() {
        if (mState == RECORDING_STATE || ChowRecorderService.isRecording()) {
            ChowRecorderService.stopRecording(mContext);
            if (mState == RECORDING_STATE) {
                mSampleLength = (int) ((System.currentTimeMillis() - mSampleStart) / 1000);
            }
            setState(IDLE_STATE);
        }
    }

    /**
     * Stops and forgets the sample (the file itself stays where it is).
     */
    public void reset() {
        stop();
        mSampleLength = 0;
        mSampleFile = null;
        mState = IDLE_STATE;
        signalStateChanged(IDLE_STATE);
    }

    /**
     * Takes the service's state: a recording there becomes this side's recording. Returns false
     * when this side thought it was recording but the service is not.
     */
    public boolean syncStateWithService() {
        if (ChowRecorderService.isRecording()) {
            mState = RECORDING_STATE;
            mSampleStart = System.currentTimeMillis() - ChowRecorderService.getRecordingTime();
            String path = ChowRecorderService.getFilePath();
            if (path != null) {
                mSampleFile = new File(path);
            }
            return true;
        } else if (mState == RECORDING_STATE) {
            return false;
        }
        return true;
    }

    public void saveState(Bundle recorderState) {
        if (mSampleFile != null) {
            recorderState.putString(SAMPLE_PATH_KEY, mSampleFile.getAbsolutePath());
        }
        recorderState.putInt(SAMPLE_LENGTH_KEY, mSampleLength);
    }

    /**
     * Takes back a sample saved by saveState, if its file still exists.
     */
    public void restoreState(Bundle recorderState) {
        String samplePath = recorderState.getString(SAMPLE_PATH_KEY);
        if (samplePath == null) {
            return;
        }
        int sampleLength = recorderState.getInt(SAMPLE_LENGTH_KEY, -1);
        if (sampleLength == -1) {
            return;
        }
        File file = new File(samplePath);
        if (!file.exists()) {
            return;
        }
        if (mSampleFile != null && mSampleFile.getAbsolutePath().equals(file.getAbsolutePath())) {
            return;
        }
        reset();
        mSampleFile = file;
        mSampleLength = sampleLength;
        signalStateChanged(IDLE_STATE);
    }

    public void setState(int state) {
        if (state == mState) {
            return;
        }
        mState = state;
        signalStateChanged(mState);
    }

    public void setError(int error) {
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onError(error);
        }
    }

    private void signalStateChanged(int state) {
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(state);
        }
    }
}
