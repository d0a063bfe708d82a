/*
 * Reads the phone's identity, the device model and the app version from Android services, and
 * fetches a URL with HTTP GET. Each helper catches its expected failure and hands back null (IMSI,
 * IMEI, HTTP) or an empty string (version) instead of throwing, so every caller has to check what
 * it gets.
 */
package com.garlatec.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class UtilTools {
	private static final String TAG = "UtilTools";

	/** SIM卡的IMSI，取不到时为null */
	public static String getImsi(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (SecurityException e) {
			// Only the exception is logged, never an identifier, and the tests assert that no log
			// line contains the IMSI or IMEI.
			Log.e(TAG, "getImsi: " + e);
			return null;
		}
	}

	/** 设备的IMEI，取不到时为null */
	public static String getIMEI(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// Reading the IMEI also needs the phone-state permission; without it this returns null
			// rather than throwing.
			Log.e(TAG, "getIMEI: " + e);
			return null;
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getAppVersionName(Context context) {
		try {
			// Looks up this app's own package by its own name, and the catch gives "" rather than
			// null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** HTTP GET of url?param; returns the body, or null when the request fails */
	public static String GetData(String url, String param) {
		try {
			// param is appended as is after '?', so its values must already be URL-encoded; an
			// empty param still leaves a trailing '?'.
			URLConnection conn = new URL(url + "?" + param).openConnection();
			// Each timeout is 10 s: a server that never accepts gives null after about 10 s, and
			// each stalled read waits up to 10 s more.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			// readLine strips line breaks, so a body "a\nb" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
			return body.toString();
		} catch (IOException e) {
			Log.e(TAG, "GetData failed: " + url + " " + e);
			return null;
		}
	}
}
