/*
 * Callback contract for one result string; CmgeSdkDemo implements it by logging each result.
 */
package com.peldevik.sdk;

public interface ActiveCallBackListener {
	void onResult(String result);
}
