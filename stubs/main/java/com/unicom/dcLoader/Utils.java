// Stand-in for China Unicom's billing SDK: no billing is done. pay answers unpaid (failed)
// unless a test has set its next answer with setNextAnswer, and always before initSDK.
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils {
	private static final Utils instance = new Utils();

	/** The SDK's flags: 1 paid, 2 failed, 3 cancelled. */
	private static int nextAnswer = 2;

	private boolean initialized;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int remain, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	/** For tests only: the answer of the next pay. */
	public static void setNextAnswer(int flag) {
		nextAnswer = flag;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		initialized = true;
	}

	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		Log.i("billing stand-in", "Utils.pay payCode=" + payCode);
		int flag = initialized ? nextAnswer : 2;
		nextAnswer = 2;
		listener.PayResult(payCode, flag, 0, initialized ? "" : "SDK not initialised");
	}
}
