/*
 * Robolectric tests of what AppActivity sets up at launch and of its static helpers for locale,
 * version, vibration and outside links. Each test launches through Host. It reads the outcome from
 * the content view and window flags, the service shadows, the activity's started intents or the
 * script calls Host collects.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void launch() throws IOException {
		AppActivity activity = Host.launch(null).get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Host.launch idles the looper, which runs the initialisation callback the AppLovin stub
		// posted, so the flag is expected to be set.
		assertTrue(activity.appLovinOK);
	}

	@Test
	public void anInstanceOutsideTheTaskRootLeavesTheScriptsOnTheFirst() throws IOException {
		Host.launch("");
		ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
		// Marked as not the task root before setup runs. After its stop and restart, the scripts
		// should have heard only the one interstitial success, and the rewarded unit stays ready.
		shadowOf(second.get()).setIsTaskRoot(false);
		second.setup();
		assertTrue(AppActivity.checkMopubRewardVideo());
		second.stop().restart();
		assertEquals(List.of("showInterstitialSucc();"), Host.scriptCalls());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void languageAndCountryComeFromTheLocale() throws IOException {
		Host.launch("");
		assertEquals("zh", AppActivity.getLanguage());
		assertEquals("TW", AppActivity.getCountry());
		assertEquals(List.of("showLanguage('TW');"), Host.scriptCalls());
	}

	@Test
	public void packageVersionIsTheManifestsVersionName() throws IOException {
		Host.launch("");
		assertEquals("1.0.0", AppActivity.getPackageVersion());
	}

	@Test
	public void vibrateLastsTheGivenTime() throws IOException {
		Host.launch("");
		AppActivity.vibrate(300);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void linksOpenTheStoreAndThePages() throws IOException {
		ShadowActivity activity = shadowOf(Host.launch("").get());

		// Expected: a view intent for the given package's market details page, limited to the
		// given store package.
		AppActivity.goAppShop("com.example.game", "com.android.vending");
		Intent store = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.game"), store.getData());
		assertEquals("com.android.vending", store.getPackage());

		AppActivity.goAppShop("", "com.android.vending");
		// An empty package id starts nothing.
		assertNull(activity.getNextStartedActivity());

		AppActivity.goPolicy();
		// getNextStartedActivity removes what it returns, so each read sees the page just opened.
		assertEquals(Uri.parse("https://www.studio.example/Policy.html"), activity.getNextStartedActivity().getData());
		AppActivity.goTerms();
		assertEquals(Uri.parse("https://www.studio.example/Service.html"), activity.getNextStartedActivity().getData());
	}
}
