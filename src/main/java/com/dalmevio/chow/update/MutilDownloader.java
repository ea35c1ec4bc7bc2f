package com.dalmevio.chow.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file in the background, as {@link Updater} asks: the intent's data is the address,
 * and its extras are "icon" (notification icon), "title" (notification title), "outpath" (where
 * the file is written) and "pendingIntent" (what to do with the finished file, e.g. install it).
 * Requests are handled one after another on a worker thread; each address has its own
 * notification, which shows the progress and then the result.
 */
public class MutilDownloader extends IntentService {

	private static final String TAG = "MutilDownloader";

	private static final String CHANNEL_ID = "app_update_download";

	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;
	private static final int BUFFER_SIZE = 8 * 1024;
	/** Redirects followed by hand (HttpURLConnection does not follow http to https). */
	private static final int MAX_REDIRECTS = 5;

	private NotificationManager mNotificationManager;

	public MutilDownloader() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26 && mNotificationManager != null) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "应用更新",
					NotificationManager.IMPORTANCE_LOW);
			mNotificationManager.createNotificationChannel(channel);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		Uri data = intent.getData();
		String outpath = intent.getStringExtra("outpath");
		if (data == null || outpath == null) {
			Log.w(TAG, "download request without url or outpath");
			return;
		}
		String url = data.toString();
		int icon = intent.getIntExtra("icon", android.R.drawable.stat_sys_download);
		String title = intent.getStringExtra("title");
		if (title == null) {
			title = "";
		}
		PendingIntent pendingIntent = intent.getParcelableExtra("pendingIntent");
		int notifyId = url.hashCode();

		showProgress(notifyId, icon, title, -1);
		File outFile = new File(outpath);
		boolean ok = download(url, outFile, notifyId, icon, title);
		if (ok) {
			// Before N the installer reads the finished file itself, through a file URI.
			if (Build.VERSION.SDK_INT < 24) {
				outFile.setReadable(true, false);
			}
			showFinished(notifyId, icon, title, pendingIntent);
			if (pendingIntent != null) {
				try {
					pendingIntent.send();
				} catch (PendingIntent.CanceledException e) {
					// The notification still lets the user open the file.
					Log.w(TAG, "pending intent was cancelled", e);
				}
			}
		} else {
			showFailed(notifyId, icon, title);
		}
	}

	/**
	 * Writes the address's body to a temporary file next to outFile and renames it to outFile
	 * when complete, so a broken download never leaves a file that looks finished.
	 */
	private boolean download(String url, File outFile, int notifyId, int icon, String title) {
		File parent = outFile.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		File tmpFile = new File(outFile.getAbsolutePath() + ".tmp");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = open(url);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "download " + url + " answered " + code);
				return false;
			}
			long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(tmpFile);
			byte[] buffer = new byte[BUFFER_SIZE];
			long done = 0;
			int lastPercent = -1;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				if (total > 0) {
					int percent = (int) (done * 100 / total);
					// The notification is only redrawn when the shown percentage changes.
					if (percent != lastPercent) {
						lastPercent = percent;
						showProgress(notifyId, icon, title, percent);
					}
				}
			}
			out.flush();
			out.close();
			out = null;
			if (total > 0 && done != total) {
				Log.w(TAG, "download " + url + " ended after " + done + " of " + total + " bytes");
				return false;
			}
			if (outFile.exists() && !outFile.delete()) {
				return false;
			}
			return tmpFile.renameTo(outFile);
		} catch (IOException e) {
			Log.w(TAG, "download " + url + " failed", e);
			return false;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
			if (conn != null) {
				conn.disconnect();
			}
			if (tmpFile.exists()) {
				tmpFile.delete();
			}
		}
	}

	private HttpURLConnection open(String url) throws IOException {
		String address = url;
		for (int i = 0; i <= MAX_REDIRECTS; i++) {
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setInstanceFollowRedirects(true);
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
					|| code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) {
				String location = conn.getHeaderField("Location");
				conn.disconnect();
				if (location == null) {
					throw new IOException("redirect without location from " + address);
				}
				address = new URL(new URL(address), location).toString();
				continue;
			}
			return conn;
		}
		throw new IOException("too many redirects from " + url);
	}

	private void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}

	/**
	 * percent below 0 shows a running bar without a known length.
	 */
	private void showProgress(int notifyId, int icon, String title, int percent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(icon)
				.setContentTitle(title)
				.setOngoing(true)
				.setOnlyAlertOnce(true)
				.setProgress(100, percent < 0 ? 0 : percent, percent < 0);
		builder.setContentText(percent < 0 ? "正在下载..." : "正在下载..." + percent + "%");
		notify(notifyId, builder.build());
	}

	private void showFinished(int notifyId, int icon, String title, PendingIntent pendingIntent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(icon)
				.setContentTitle(title)
				.setContentText("下载完成，点击安装")
				.setAutoCancel(true);
		if (pendingIntent != null) {
			builder.setContentIntent(pendingIntent);
		}
		notify(notifyId, builder.build());
	}

	private void showFailed(int notifyId, int icon, String title) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(icon)
				.setContentTitle(title)
				.setContentText("下载失败，请稍后重试")
				.setAutoCancel(true);
		notify(notifyId, builder.build());
	}

	private void notify(int notifyId, Notification notification) {
		if (mNotificationManager == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= 26) {
			// Support 25.3.1 predates channels; the framework builder adds the channel.
			notification = Notification.Builder.recoverBuilder(this, notification)
					.setChannelId(CHANNEL_ID).build();
		}
		mNotificationManager.notify(notifyId, notification);
	}
}
