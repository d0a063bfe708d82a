/*
 * Keeps one instance for the whole process, built when the class loads; initialize stores the
 * Activity and replaces any earlier one.
 */
package com.garlatec;

import android.app.Activity;

public class VuAchievementHelper {
	private static VuAchievementHelper smInstance = new VuAchievementHelper();

	public static VuAchievementHelper getInstance() {
		return smInstance;
	}

	private Activity mActivity = null;

	public void initialize(Activity activity) {
		mActivity = activity;
	}
}
