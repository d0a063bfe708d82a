/*
 * Keeps one eagerly built instance reached through getInstance; initialize keeps the given
 * Activity, and pause, resume and destroy take no arguments.
 */
package com.garlatec;

import android.app.Activity;

public class VuGamePadHelper {
	private static VuGamePadHelper smInstance = new VuGamePadHelper();

	public static VuGamePadHelper getInstance() {
		return smInstance;
	}

	private Activity mActivity = null;

	public void initialize(Activity activity) {
		mActivity = activity;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
