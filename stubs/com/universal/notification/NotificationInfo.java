// Working replacement for the local notification library's notification: what shows, and when.
package com.universal.notification;

public class NotificationInfo {
	final int id;
	final int icon;
	final String title;
	final String content;
	/** When it shows, in epoch milliseconds. */
	final long time;

	public NotificationInfo(int id, int icon, String title, String content, long time) {
		this.id = id;
		this.icon = icon;
		this.title = title;
		this.content = content;
		this.time = time;
	}
}
