// Stand-in for China Mobile's billing SDK: no billing is done. doBilling answers unpaid
// (failed) unless a test has set its next answer with setNextAnswer.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

public class GameInterface {
	/** The SDK's result codes: 1 paid, 2 failed, 3 cancelled. */
	private static int nextAnswer = 2;

	public interface ILoginCallback {
		void onResult(int resultCode, String accountId, Object extra);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extra);
	}

	/** For tests only: the answer of the next doBilling. */
	public static void setNextAnswer(int resultCode) {
		nextAnswer = resultCode;
	}

	public static void initializeApp(Activity activity, String gameName, String provider, String serviceTel,
			String extra, ILoginCallback callback) {
		callback.onResult(1, null, null);
	}

	public static void doBilling(Activity activity, boolean isRepeated, boolean useSms, String payCode,
			String orderId, IPayCallback callback) {
		Log.i("billing stand-in", "GameInterface.doBilling payCode=" + payCode);
		int answer = nextAnswer;
		nextAnswer = 2;
		callback.onResult(answer, payCode, null);
	}
}
