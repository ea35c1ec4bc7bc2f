/*
 * Holds four int values, a notification flag and three counts, each with a plain getter and setter
 * and no checks. Any value never set reads as 0, which for have_notification matches the
 * no-pending-notification case.
 */
package com.dalmevio.chow.entity;

public class InitCountEntity implements ParserEntity{
	//是否存在未合并通知 1：存在 0：不存在
	private int have_notification;
	//房源总数
	private int sale_house_count;
	//未读通知个数
	private int notification_unread;
	//客源黑名单
	private int blacklist;
	public int getHave_notification() {
		return have_notification;
	}
	public void setHave_notification(int have_notification) {
		this.have_notification = have_notification;
	}
	public int getSale_house_count() {
		return sale_house_count;
	}
	public void setSale_house_count(int sale_house_count) {
		this.sale_house_count = sale_house_count;
	}
	public int getNotification_unread() {
		return notification_unread;
	}
	public void setNotification_unread(int notification_unread) {
		this.notification_unread = notification_unread;
	}
	/**
	 * The blacklist value is a bare int; nothing here limits it to a flag or a count.
	 */
	public int getBlacklist() {
		return blacklist;
	}
	public void setBlacklist(int blacklist) {
		this.blacklist = blacklist;
	}
	
}
