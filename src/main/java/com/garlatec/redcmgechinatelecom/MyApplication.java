/*
 * Sets up the process at startup: after the wrapper's own creation it loads the native library
 * megjb and then initialises the payment SDK with this application as its context.
 */
package com.garlatec.redcmgechinatelecom;

import android.content.Context;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {
 
	@Override
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
		initUnicomSDK();
	}
	

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void initUnicomSDK() {
        Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
            // The callback only logs the flag and message, and orderno and payType are ignored, so
            // nothing here reacts to a failed initialisation.
            public void PayResult(String orderno,int flag, int payType, String msg) {
                Log.e("uicom","---------------------init unicom SDK " + flag +" "+msg);
            }
        });
    }
}
