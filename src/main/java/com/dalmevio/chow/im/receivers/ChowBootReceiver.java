/*
 * On any received broadcast, starts the service with the CONNECT action through an explicit
 * intent; the received intent is not inspected.
 */
package com.dalmevio.chow.im.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmevio.chow.util.ServiceUtil;

public class ChowBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent receivedIntent) {

		Intent intent = new Intent("com.dalmevio.chow.action.CONNECT");
		context.startService(ServiceUtil.createExplicitFromImplicitIntent(
				context, intent));
	}
}
