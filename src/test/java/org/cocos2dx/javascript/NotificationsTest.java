/*
 * Robolectric tests of the reminders AppActivity arms when it stops. Each test sets the JVM's
 * default time zone, launches and stops the activity, and reads the alarms from the AlarmManager
 * shadow. It then fires the earliest alarm to get the posted Notification. The zone decides
 * whether the 14:00 reminder is added, and the locale qualifier decides the texts. @After puts the
 * zone back because TimeZone.setDefault affects every later test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import com.poolball.luckyball.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	private static final long HOUR = 3_600_000L;
	private final TimeZone defaultZone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(defaultZone);
	}

	/**
	 * AppActivity adds the 14:00 one while 14:00 local is still ahead: always so at UTC-12, never
	 * at UTC+14.
	 */
	private static final String BEFORE_1400 = "Etc/GMT+12";
	private static final String AFTER_1400 = "Pacific/Kiritimati";

	@Test
	public void armedWhenTheActivityStopsAndShownAtTheirTime() throws IOException {
		long before = System.currentTimeMillis();
		launchAndStopIn(AFTER_1400);
		long after = System.currentTimeMillis();
		List<Long> times = alarms().stream().map(alarm -> alarm.triggerAtTime).sorted().collect(Collectors.toList());
		// The earliest alarm is 2 h after launch, so subtracting 2 h must land between the clock
		// readings taken around the launch.
		long launched = times.get(0) - 2 * HOUR;
		assertTrue(before <= launched && launched <= after);
		// With the zone past 14:00, only the five relative reminders remain. For a launch at L
		// they fall at L+2h, L+22h, L+48h, L+120h and L+166h.
		assertEquals(List.of(launched + 2 * HOUR, launched + 22 * HOUR, launched + 48 * HOUR, launched + 120 * HOUR,
				launched + 166 * HOUR), times);

		Notification shown = fireFirstAlarm();
		assertEquals("Ball Hero", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Play Ball Hero and see what rewards you can get!", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.notification_icon, shown.getSmallIcon().getResId());
		assertEquals(AppActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chinaGetsItsTextsAndNo1400OnceItPassed() throws IOException {
		launchAndStopIn(AFTER_1400);
		assertEquals(5, alarms().size());
		assertEquals("玩Ball Hero，我们还有很多新关卡等您解决", fireFirstAlarm().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void taiwanGetsItsTextsAnd1400WhileAhead() throws IOException {
		launchAndStopIn(BEFORE_1400);
		// Six: the five relative reminders plus the 14:00 one.
		assertEquals(6, alarms().size());
		assertEquals("玩Ball Hero，有很多新關卡等你解決哦", fireFirstAlarm().extras.getString(Notification.EXTRA_TEXT));
	}

	private static void launchAndStopIn(String zone) throws IOException {
		TimeZone.setDefault(TimeZone.getTimeZone(zone));
		Host.launch("").pause().stop();
	}

	private static ShadowAlarmManager alarmManager() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
	}

	private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		return alarmManager().getScheduledAlarms();
	}

	private static Notification fireFirstAlarm() {
		// peekNextScheduledAlarm gives the earliest alarm. Firing it sends its broadcast, and
		// idling delivers that broadcast, so the one notification posted is at index 0.
		alarmManager().fireAlarm(alarmManager().peekNextScheduledAlarm());
		Host.idle();
		NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		return shadowOf(notifications).getAllNotifications().get(0);
	}
}
