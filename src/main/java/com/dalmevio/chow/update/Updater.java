/*
 * Builds a Runnable that downloads a new app version and lets the user install it. getUpdaterPopup
 * records the URL in a shared list and returns the Runnable; remove takes a URL back out. When
 * run, the Runnable starts the MutilDownloader service with an intent that carries the URL, a
 * title and a target path in the cache directory. It also passes a PendingIntent that opens the
 * installer on that same file, and shows a toast.
 */
package com.dalmevio.chow.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.ServiceUtil;
import com.dalmevio.chow.util.TipTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Updater {

	private Context context;
	/**
	 * URLs passed to getUpdaterPopup, in call order; remove drops the first equal entry, so a URL
	 * added twice needs two removes.
	 */
	private List<String> downloaderUrls;
	
	public Updater(Context ctxt) {
		context = ctxt;
		downloaderUrls = new ArrayList<String>();
	}
	
	/**
	 * Only records the URL and builds the launcher; nothing is downloaded until the caller runs
	 * the returned Runnable.
	 */
	public UpdaterPopupLauncher getUpdaterPopup(String url, String version){
		downloaderUrls.add(url);
		UpdaterPopupLauncher up = new UpdaterPopupLauncher(context, url, version);
		return up;
	}
	
	public void remove(String url){
		downloaderUrls.remove(url);
	}
	
	public class UpdaterPopupLauncher implements Runnable{
		
		private Context context;
		private String appurl;
		private String version;
		
		public UpdaterPopupLauncher(Context ctxt, String url, String vision) {
			context = ctxt;
			appurl = url;
			version = vision;
		}
		
		private File getCachedFile(){
			// The version is part of the name, so each version gets its own file, and the download
			// path and the install URI point at the same file.
			return new File(context.getCacheDir(), "DalmevioApp_latest_trunk"+ version +".apk");
		}

		public void run() {
			// The download intent targets the service by class, and the URL travels as its data.
			Intent it = new Intent();
			it.setData(Uri.parse(appurl));
			it.setClass(context, MutilDownloader.class);
			it.putExtra("icon", R.drawable.ic_launcher);
			it.putExtra("title", context.getApplicationInfo().loadLabel(context.getPackageManager()) + " v" + version);
			it.putExtra("outpath", getCachedFile().getAbsolutePath());
			Intent mIntent = new Intent();
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mIntent.setAction(Intent.ACTION_VIEW);
			// From N the installer gets a content URI with a read grant (a file URI into the cache
			// is not readable by it); before N the installer only takes file URIs.
			mIntent.setDataAndType(Build.VERSION.SDK_INT >= 24
					? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getCachedFile())
					: Uri.fromFile(getCachedFile()), "application/vnd.android.package-archive");
			// The installer needs this grant to read the content URI that is used from API 24 on.
			mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent that already
			// exists; FLAG_IMMUTABLE stops the service from changing the install intent it is
			// handed.
			PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			it.putExtra("pendingIntent", pi);
			context.startService(ServiceUtil.createExplicitFromImplicitIntent(context, it));
			
			// The toast appears as soon as the service has been asked to start, not when the
			// download finishes.
			TipTool.onCreateToastDialog(context, context.getApplicationInfo().loadLabel(context.getPackageManager()) + " v"+version+",正在下载...");
		}
	}
	
}
