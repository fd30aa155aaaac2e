// Working replacement for the local notification library's manager: it takes the app's
// notifications and, once the app leaves the screen, arms one alarm each with AlarmManager.
// NotificationReceiver posts each one when its alarm goes off.
package com.universal.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class NotificationScheduler {
	private static final NotificationScheduler instance = new NotificationScheduler();

	private Map<Integer, NotificationInfo> notifications = new HashMap<>();
	private Context context;
	private Class<?> activityClass;

	public static NotificationScheduler getInstance() {
		return instance;
	}

	/** Takes this run's notifications and the activity that a tap on one opens. */
	public void setNotifications(Map<Integer, NotificationInfo> notifications, Context context, Class<?> activityClass) {
		this.notifications = notifications;
		this.context = context.getApplicationContext();
		this.activityClass = activityClass;
	}

	/** Arms each notification at its time, replacing an alarm armed earlier under its id. */
	public void schedule() {
		for (NotificationInfo notification : notifications.values()) {
			Intent intent = new Intent(context, NotificationReceiver.class)
					.putExtra(NotificationReceiver.EXTRA_ID, notification.id)
					.putExtra(NotificationReceiver.EXTRA_ICON, notification.icon)
					.putExtra(NotificationReceiver.EXTRA_TITLE, notification.title)
					.putExtra(NotificationReceiver.EXTRA_CONTENT, notification.content)
					.putExtra(NotificationReceiver.EXTRA_ACTIVITY, activityClass.getName());
			PendingIntent operation = PendingIntent.getBroadcast(context, notification.id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, notification.time, operation);
		}
	}
}
