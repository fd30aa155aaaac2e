/*
 * launch prepares installed.txt, runs the app's AsyncTask work inline, and takes AppActivity from
 * a launcher intent through Robolectric's setup phases. It then idles the paused main looper.
 * logged and scriptCalls read back, by tag, what ShadowLog captured during the test.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

/** Starts AppActivity as Android's launcher does, and reads what the stand-ins logged. */
final class Host {
	/**
	 * installedTxt, unless null, is written to installed.txt first. The app's background tasks run
	 * at once, on the calling thread, so that only the main looper orders what follows.
	 */
	static ActivityController<AppActivity> launch(String installedTxt) throws IOException {
		// With null, any installed.txt left by an earlier launch in the same test is kept.
		if (installedTxt != null) {
			try (FileWriter writer = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "installed.txt"))) {
				writer.write(installedTxt);
			}
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launcher).setup();
		// Runs what setup posted, such as the AppLovin initialisation callback.
		idle();
		return controller;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logged(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/** The calls that the scripts were told, such as showInterstitialSucc(). */
	static List<String> scriptCalls() {
		// Keeps what follows the first mopub.prototype. in each message. For example, a message
		// ending in mopub.prototype.mopubNoVideo(); gives mopubNoVideo();.
		return logged(Cocos2dxJavascriptJavaBridge.TAG).stream()
				.map(script -> script.substring(script.indexOf("mopub.prototype.") + "mopub.prototype.".length()))
				.collect(Collectors.toList());
	}
}
