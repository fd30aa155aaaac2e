// Working replacement for the local notification library's receiver: when a notification's
// alarm goes off, it posts that notification, a tap on which opens the app's activity.
package com.universal.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
	static final String EXTRA_ID = "id";
	static final String EXTRA_ICON = "icon";
	static final String EXTRA_TITLE = "title";
	static final String EXTRA_CONTENT = "content";
	static final String EXTRA_ACTIVITY = "activity";
	static final String CHANNEL_ID = "reminders";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		if (manager.getNotificationChannel(CHANNEL_ID) == null) {
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
		}
		int id = intent.getIntExtra(EXTRA_ID, 0);
		Intent open = new Intent().setClassName(context, intent.getStringExtra(EXTRA_ACTIVITY));
		PendingIntent tap = PendingIntent.getActivity(context, id, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(intent.getIntExtra(EXTRA_ICON, 0))
				.setContentTitle(intent.getStringExtra(EXTRA_TITLE))
				.setContentText(intent.getStringExtra(EXTRA_CONTENT))
				.setContentIntent(tap)
				.setAutoCancel(true)
				.build();
		manager.notify(id, notification);
	}
}
