/*
 * Supplies the pages of a fragment pager that carries badges. Position 1 yields a
 * NotificationFragment, and every other position yields a new ConversationFragment. The most
 * recently created notification fragment is kept so getNotificationFragment can reach it, and it
 * stays null until position 1 has been requested.
 */
package com.dalmevio.chow.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalmevio.chow.ui.fragment.BaseAsynFragment;
import com.dalmevio.chow.ui.fragment.ConversationFragment;
import com.dalmevio.chow.ui.fragment.NotificationFragment;

public class ConversationAdapter extends BaseBadgeFragmentAdapter{

	private NotificationFragment notificationFragment;
	
	public ConversationAdapter(FragmentManager fm,String[] titleArray,int[] numbers) {
		super(fm,titleArray,numbers);
	}

	@Override
	public Fragment getItem(int position) {
		BaseAsynFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new ConversationFragment();
			break;
		case 1:
			notificationFragment = new NotificationFragment();
			fragment = notificationFragment;
			break;
		default:
			fragment = new ConversationFragment();
			break;
		}
		return fragment;
	}
	
	public NotificationFragment getNotificationFragment() {
		return notificationFragment;
	}
}
