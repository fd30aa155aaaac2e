// Stand-in for the Cocos2d-x engine's activity: no engine runs here. It only makes the content
// from the subclass's GL view and runs GL-thread tasks on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public void runOnGLThread(Runnable runnable) {
		// Runs the task at once when called on the UI thread, where Cocos2d-x always queues it.
		runOnUiThread(runnable);
	}
}
