/*
 * Keeps one shared instance made at class load; initialize replaces the Activity it holds.
 */
package com.garlatec;

import android.app.Activity;

public class VuSysHelper {
	private static VuSysHelper smInstance = new VuSysHelper();

	public static VuSysHelper getInstance() {
		return smInstance;
	}

	private Activity mActivity = null;

	public void initialize(Activity activity) {
		mActivity = activity;
	}
}
