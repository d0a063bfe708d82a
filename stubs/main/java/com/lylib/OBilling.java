// Stand-in for the OBilling payment library: it bills nothing.
package com.lylib;

import android.app.Activity;

public class OBilling {
	public static void init(Activity activity) {
	}

	public static void startBilling(Activity activity) {
	}
}
