/*
 * Keeps one instance, built at class load and shared through getInstance; each initialize call
 * replaces the Activity it keeps.
 */
package com.garlatec;

import android.app.Activity;

public class VuCommunityHelper {
	private static VuCommunityHelper smInstance = new VuCommunityHelper();

	public static VuCommunityHelper getInstance() {
		return smInstance;
	}

	private Activity mActivity = null;

	public void initialize(Activity activity) {
		mActivity = activity;
	}
}
