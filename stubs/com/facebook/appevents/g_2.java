// Stand-in for the Facebook event logger: no server is reached; a logged event's name is logged.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class g_2 {
	public static final String TAG = "AppEventsLogger";

	public static g_2 a(Context context) {
		return new g_2();
	}

	public void a(String eventName) {
		Log.d(TAG, eventName);
	}
}
