package com.dalmevio.chow.im.soundrecorder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dalmevio.chow.R;

import java.io.File;
import java.io.IOException;

/**
 * Does the voice recording for the chat, so that a recording goes on while the chat screen is in
 * the background. ChowRecorder starts and stops it; the screen sends action_type 3 when it goes
 * to the background (an ongoing "recording" notification shows) and 4 when it comes back (the
 * notification goes). Every change is broadcast as "com.android.soundrecorder.broadcast" with
 * "is_recording", or "error_code" on a failure.
 */
public class ChowRecorderService extends Service {

    public static final String RECORDER_SERVICE_BROADCAST_NAME = "com.android.soundrecorder.broadcast";
    public static final String RECORDER_SERVICE_BROADCAST_STATE = "is_recording";
    public static final String RECORDER_SERVICE_BROADCAST_ERROR = "error_code";

    public static final String ACTION_NAME = "action_type";
    public static final int ACTION_INVALID = 0;
    public static final int ACTION_START_RECORDING = 1;
    public static final int ACTION_STOP_RECORDING = 2;
    public static final int ACTION_ENABLE_MONITOR_REMAIN_TIME = 3;
    public static final int ACTION_DISABLE_MONITOR_REMAIN_TIME = 4;

    /**
     * Id of the ongoing notification; the chat screen cancels the same id.
     */
    public static final int NOTIFICATION_ID = 62343234;

    private static MediaRecorder sRecorder;
    private static File sFile;
    private static long sStartTime;

    /**
     * Starts recording into file with the given output format (AMR), asking the service to
     * run. Returns false, and broadcasts an error, when the recorder can't start.
     */
    public static synchronized boolean startRecording(Context context, int outputFormat, File file,
                                                      boolean highQuality, long maxFileSize) {
        stopRecorder();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(highQuality ? MediaRecorder.AudioEncoder.AMR_WB
                    : MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            if (maxFileSize != -1) {
                recorder.setMaxFileSize(maxFileSize);
            }
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.d("ChowRecorderService", "cannot record: " + e);
            recorder.reset();
            recorder.release();
            sendErrorBroadcast(context, ChowRecorder.INTERNAL_ERROR);
            return false;
        }
        sRecorder = recorder;
        sFile = file;
        sStartTime = System.currentTimeMillis();
        Intent intent = new Intent(context, ChowRecorderService.class);
        intent.putExtra(ACTION_NAME, ACTION_START_RECORDING);
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // the recording goes on; it just can't outlive the screen
        }
        sendStateBroadcast(context);
        return true;
    }

    /**
     * Stops the recording, if one runs, and finishes its file.
     */
    public static synchronized void stopRecording(Context context) {
        boolean wasRecording = sRecorder != null;
        stopRecorder();
        if (wasRecording) {
            sendStateBroadcast(context);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
            context.stopService(new Intent(context, ChowRecorderService.class));
        }
    }

    private static void stopRecorder() {
        if (sRecorder != null) {
            try {
                sRecorder.stop();
            } catch (RuntimeException e) {
                // stopped too soon after start: the file has no audio
            }
            sRecorder.release();
            sRecorder = null;
        }
    }

    public static synchronized boolean isRecording() {
        return sRecorder != null;
    }

    /**
     * The file being recorded, or null.
     */
    public static synchronized String getFilePath() {
        return sRecorder != null && sFile != null ? sFile.getAbsolutePath() : null;
    }

    /**
     * Milliseconds recorded so far, 0 when not recording.
     */
    public static synchronized long getRecordingTime() {
        return sRecorder != null ? System.currentTimeMillis() - sStartTime : 0;
    }

    /**
     * Loudest level since the last call, 0 to 32767; 0 when not recording.
     */
    public static synchronized int getMaxAmplitude() {
        if (sRecorder == null) {
            return 0;
        }
        try {
            return sRecorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void sendStateBroadcast(Context context) {
        Intent intent = new Intent(RECORDER_SERVICE_BROADCAST_NAME);
        intent.setPackage(context.getPackageName());
        intent.putExtra(RECORDER_SERVICE_BROADCAST_STATE, sRecorder != null);
        context.sendBroadcast(intent);
    }

    private static void sendErrorBroadcast(Context context, int error) {
        Intent intent = new Intent(RECORDER_SERVICE_BROADCAST_NAME);
        intent.setPackage(context.getPackageName());
        intent.putExtra(RECORDER_SERVICE_BROADCAST_ERROR, error);
        context.sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int action = intent != null ? intent.getIntExtra(ACTION_NAME, ACTION_INVALID) : ACTION_INVALID;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        switch (action) {
            case ACTION_ENABLE_MONITOR_REMAIN_TIME:
                if (isRecording()) {
                    manager.notify(NOTIFICATION_ID, buildNotification());
                }
                break;
            case ACTION_DISABLE_MONITOR_REMAIN_TIME:
                manager.cancel(NOTIFICATION_ID);
                break;
            case ACTION_STOP_RECORDING:
                stopRecording(this);
                break;
            default:
                break;
        }
        if (!isRecording()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        return new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.im_recording_title))
                .setContentText(getString(R.string.im_recording_text))
                .setOngoing(true)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
