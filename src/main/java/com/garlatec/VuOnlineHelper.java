/*
 * Keeps one instance per process, built at class load and reached through getInstance; initialize
 * keeps the given Activity, and a later call replaces it, so the last caller's Activity is the one
 * held.
 */
package com.garlatec;

import android.app.Activity;
import android.content.Intent;

public class VuOnlineHelper {
	private static VuOnlineHelper smInstance = new VuOnlineHelper();

	public static VuOnlineHelper getInstance() {
		return smInstance;
	}

	private Activity mActivity = null;

	public void initialize(Activity activity) {
		mActivity = activity;
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
