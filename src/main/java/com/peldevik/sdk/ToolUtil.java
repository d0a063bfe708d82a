/*
 * Three public entry points each build a query string and pass it to send. send adds the path to
 * the server base read from the report.server system property and runs UtilTools.GetData on a new
 * thread. The one static listener is read only when a request finishes, so a listener set later
 * still gets answers of requests already running. Every answer, null on failure included, goes to
 * it untagged, so with several requests in flight it sees them in completion order and cannot tell
 * which request each answer belongs to.
 */
package com.peldevik.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garlatec.util.UtilTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends pay results and order requests to the report server, each on a background thread, and
 * hands each answer of the server to the ActiveCallBackListener.
 */
public class ToolUtil {
	private static final String TAG = "ToolUtil";

	/**
	 * While this is null, answers are only logged.
	 */
	private static ActiveCallBackListener activeCallBackListener;

	public static void setActiveCallBackListener(ActiveCallBackListener listener) {
		activeCallBackListener = listener;
	}

	/** A pay result; the game id is the manifest meta-data under gameIdKey, fee is in fen. */
	public static void payResultNotify(Context context, int state, String platform, String gameIdKey, int fee,
			String codeId) {
		// Stays 0 if the package lookup throws, and Bundle.getInt also gives 0 for an absent key.
		int gameId = 0;
		try {
			gameId = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getInt(gameIdKey);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// encode throws NullPointerException on null, so codeId must not be null here, nor
		// message, extra, gameOrderNum or fee in the calls below. An empty codeId gives, for
		// example, "state=1&platform=48&gameId=2002&fee=1000&codeId=".
		send("/cgn/payResult.jsp", "state=" + state + "&platform=" + platform + "&gameId=" + gameId + "&fee=" + fee
				+ "&codeId=" + encode(codeId));
	}

	public static void payResultNotifys(Context context, int state, String platform, String message, String extra) {
		send("/cgn/payResults.jsp", "state=" + state + "&platform=" + platform + "&message=" + encode(message)
				+ "&extra=" + encode(extra));
	}

	/** Asks the server for an order id; its answer, the order id, goes to the listener. */
	public static void getOrderId(Context context, int type, String gameOrderNum, String fee, String platform) {
		// The listener receives the raw response body as the order id, or null if the request
		// failed.
		send("/cgn/orderId.jsp", "type=" + type + "&gameOrderNum=" + encode(gameOrderNum) + "&fee=" + encode(fee)
				+ "&platform=" + platform);
	}

	private static void send(final String path, final String param) {
		// Read on every call, so setting report.server before a call sends that call's report to
		// another server, as ReportServer.start does in the tests.
		final String url = System.getProperty("report.server", "http://203.0.113.13:30020") + path;
		new Thread() {
			public void run() {
				String result = UtilTools.GetData(url, param);
				// Logs only the path and the answer, not the query.
				Log.e(TAG, "----------------" + path + " result==" + result);
				// Copied to a local so the null check and the call use the same listener even if
				// it is replaced meanwhile. onResult runs on this worker thread, so a listener
				// that touches UI must post to the main thread.
				ActiveCallBackListener listener = activeCallBackListener;
				if (listener != null) {
					listener.onResult(result);
				}
			}
		}.start();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this is not reached.
			throw new AssertionError(e);
		}
	}
}
