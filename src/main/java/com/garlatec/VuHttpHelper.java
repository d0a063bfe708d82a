/*
 * Keeps one instance, made when the class loads; getInstance always returns it, and initialize
 * overwrites the kept Activity.
 */
package com.garlatec;

import android.app.Activity;

public class VuHttpHelper {
	private static VuHttpHelper smInstance = new VuHttpHelper();

	public static VuHttpHelper getInstance() {
		return smInstance;
	}

	private Activity mActivity = null;

	public void initialize(Activity activity) {
		mActivity = activity;
	}
}
