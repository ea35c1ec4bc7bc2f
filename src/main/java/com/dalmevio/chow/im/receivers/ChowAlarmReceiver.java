/*
 * Responds to any broadcast it receives by starting the service with the CONNECT action, without
 * reading the incoming intent's action.
 */
package com.dalmevio.chow.im.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmevio.chow.util.ServiceUtil;

public class ChowAlarmReceiver extends BroadcastReceiver {

	public static final String ACTION_LOGIN_ALARM = "com.dalmevio.chow.action.LOGIN_ALARM";

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent serviceIntent = new Intent("com.dalmevio.chow.action.CONNECT");
		// From Android 5.0, implicit service intents are rejected, so the action is turned into an
		// explicit intent first.
		context.startService(ServiceUtil.createExplicitFromImplicitIntent(
				context, serviceIntent));
	}

}
