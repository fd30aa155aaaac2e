/*
 * Robolectric tests of AppActivity's ads. Each test launches the activity through Host and drives
 * the static ad calls or the listener callbacks. It then checks the Adjust and Facebook logs, the
 * script calls, the banner view, or the delays posted on the paused main looper. The ad stubs
 * reload by posting to that looper, so a shown unit stays unready until the test idles it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** Launched with an installed.txt that holds no ID, so that no server is asked. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private ActivityController<AppActivity> controller;
	private AppActivity app;

	@Before
	public void launch() throws IOException {
		controller = Host.launch("");
		app = controller.get();
	}

	@Test
	public void interstitialShowsWhenReadyAndTellsTheScriptsEitherWay() {
		AppActivity.showInterstitial();
		// Exactly these two Adjust tokens, in this order, are expected at the first show.
		assertEquals(List.of("2s7g0s", "9mfc93"), Host.logged(Adjust.TAG));
		assertTrue(Host.logged(AppEventsLogger.TAG).contains("V1_debug_Interstitial_show"));
		assertEquals(List.of("showInterstitialSucc();"), Host.scriptCalls());

		// The unit went unready at the first show and its reload still waits on the looper. So no
		// Adjust event is added, yet the scripts still hear success.
		AppActivity.showInterstitial(); // before the reload ran
		assertEquals(2, Host.logged(Adjust.TAG).size());
		assertEquals(List.of("showInterstitialSucc();", "showInterstitialSucc();"), Host.scriptCalls());
	}

	@Test
	public void restartShowsNoInterstitialRightAfterACompletedRewardedVideo() {
		AppActivity.showMopubRewardVideo();
		Host.idle();
		// Idling ran the reload. The restart right after the video must not track the token the
		// interstitial show tracks, but the next restart must.
		controller.pause().stop().restart();
		assertFalse(Host.logged(Adjust.TAG).contains("2s7g0s"));

		controller.pause().stop().restart();
		assertTrue(Host.logged(Adjust.TAG).contains("2s7g0s"));
	}

	@Test
	public void rewardedVideo() {
		// Expected trace: the second show finds the unit unready and gives mopubNoVideo. After
		// idling, the third plays, telling the scripts only its completion. With no network and an
		// unready unit, the fourth gives mopubNoNetwork.
		assertTrue(AppActivity.checkMopubRewardVideo());
		AppActivity.showMopubRewardVideo();
		assertFalse(AppActivity.checkMopubRewardVideo());
		AppActivity.showMopubRewardVideo(); // before the reload ran
		Host.idle();
		assertTrue(AppActivity.checkMopubRewardVideo());
		AppActivity.showMopubRewardVideo();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).clearAllNetworks();
		AppActivity.showMopubRewardVideo();

		assertEquals(List.of("showMopubRewardVideoStart();", "showMopubRewardVideoCompleted();", "mopubNoVideo();",
				"showMopubRewardVideoCompleted();", "mopubNoNetwork();"), Host.scriptCalls());
	}

	@Test
	public void bannerIsHiddenAtTheBottomUntilShown() {
		ViewGroup content = app.findViewById(android.R.id.content);
		MaxAdView banner = (MaxAdView) content.getChildAt(1);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

		AppActivity.showBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		AppActivity.closeBanner();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void closingTheBannerBeforeAppLovinIsReadyLeavesItForLater() {
		// This activity is only created, so the AppLovin initialisation it posts has not run when
		// closeBanner comes. After idling, the rewarded unit is still expected to be ready.
		Robolectric.buildActivity(AppActivity.class).create();
		AppActivity.closeBanner();
		Host.idle();
		assertTrue(AppActivity.checkMopubRewardVideo());
	}

	@Test
	public void loadFailuresReloadWithBackoffThatALoadResets() {
		app.onAdLoadFailed("unit", null);
		assertEquals(2000, lastScheduledDelay());
		app.onAdLoadFailed("unit", null);
		assertEquals(4000, lastScheduledDelay());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the reloads load
		// Once loads have reset the count, delays double from 2 s up to a 64 s cap. Failures 1 to
		// 7 expect 2000, 4000, 8000, 16000, 32000, 64000 and 64000 ms.
		for (int failures = 1; failures <= 7; failures++) {
			app.onAdLoadFailed("unit", null);
			assertEquals(1000L << Math.min(6, failures), lastScheduledDelay());
		}
	}

	@Test
	public void displayFailureTellsTheScriptsAndReloads() {
		// A lambda serves as the MaxError, whose only method is getCode. The looper left busy
		// holds the reload.
		app.onAdDisplayFailed(new MaxAdView("unit", app), () -> -23);
		assertTrue(Host.scriptCalls().get(0).startsWith("mopubRewardedVideoPlaybackError("));
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void eventNamesMapToAdjustTokens() {
		AppActivity.facebookLogEvent("161_pass_level_1");
		AppActivity.facebookLogEvent("Ads_Stage_revive_finished");
		AppActivity.facebookLogEvent("no_such_event");
		assertEquals(List.of("a158rf", "m6a7lq"), Host.logged(Adjust.TAG));
	}

	private static long lastScheduledDelay() {
		// The paused clock has not moved since the post, so the due time minus now is the delay
		// the task was posted with.
		return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
	}
}
