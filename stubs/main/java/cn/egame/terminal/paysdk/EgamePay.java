// Stand-in for China Telecom's billing SDK (Egame): no billing is done. pay answers unpaid
// (failed) unless a test has set its next answer with setNextAnswer.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	/** 1 paid, 2 failed, 3 cancelled. */
	private static int nextAnswer = 2;

	/** For tests only: the answer of the next pay. */
	public static void setNextAnswer(int answer) {
		nextAnswer = answer;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("billing stand-in", "EgamePay.pay " + params);
		int answer = nextAnswer;
		nextAnswer = 2;
		if (answer == 1) {
			listener.paySuccess(params);
		} else if (answer == 3) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
