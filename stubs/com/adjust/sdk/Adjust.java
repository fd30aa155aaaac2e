// Stand-in for the Adjust SDK: no analytics server is reached; a tracked event's token is logged.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
	public static final String TAG = "Adjust";

	public static void trackEvent(AdjustEvent event) {
		Log.d(TAG, event.eventToken);
	}
}
