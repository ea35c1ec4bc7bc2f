/*
 * Stores the given credentials in the shared settings manager, then starts the service with the
 * CONNECT action; the credentials are written before that start.
 */
package com.dalmevio.chow.im.interfaces;

import android.content.Context;

import com.dalmevio.chow.im.service.IMSettingsManager;
import com.dalmevio.chow.im.utils.IMTools;

public class IMInterfaces {

	public static void login(Context context, String username, String password) {

		IMSettingsManager settings = IMSettingsManager
				.getSettingsManager(context);
		settings.setUsername(username);
		settings.setPassword(password);

		IMTools.startSvcIntent(context, "com.dalmevio.chow.action.CONNECT");
	}

}
