/*
 * Keeps one instance for the process, built at class load; initialize stores the Activity, and a
 * later call replaces it.
 */
package com.garlatec;

import android.app.Activity;

public class VuLeaderboardHelper {
	private static VuLeaderboardHelper smInstance = new VuLeaderboardHelper();

	public static VuLeaderboardHelper getInstance() {
		return smInstance;
	}

	private Activity mActivity = null;

	public void initialize(Activity activity) {
		mActivity = activity;
	}
}
