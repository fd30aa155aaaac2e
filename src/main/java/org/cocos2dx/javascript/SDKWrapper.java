/*
 * Gives the activity one shared object to pass its lifecycle, intent, result, back-press,
 * configuration and saved-state events to. getInstance makes it on the first call and returns that
 * same object afterwards. Every method body is empty, so calls can come in any order or number and
 * change no state.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Hands the activity's events to the SDKs that need them. No SDK of this app needs them, so each
 * event is taken and nothing more is done with it.
 */
public class SDKWrapper {
	private static SDKWrapper mInstance = null;

	public static SDKWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new SDKWrapper();
		}
		return mInstance;
	}

	public void init(Context context) {}

	public void setGLSurfaceView(GLSurfaceView view, Context context) {}

	public void onStart() {}

	public void onResume() {}

	public void onRestart() {}

	public void onStop() {}

	public void onDestroy() {}

	public void onNewIntent(Intent intent) {}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void onBackPressed() {}

	public void onConfigurationChanged(Configuration newConfig) {}

	public void onSaveInstanceState(Bundle outState) {}

	public void onRestoreInstanceState(Bundle savedInstanceState) {}
}
