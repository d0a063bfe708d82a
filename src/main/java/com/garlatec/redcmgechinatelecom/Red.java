/*
 * Hosts the native game as a NativeActivity. The static block loads the fmodex, fmodevent and Red
 * libraries before any instance exists. onCreate initialises the billing SDKs and the Vu helper
 * singletons, gives native code its internal data path, sets up system-bar handling and starts a
 * background install report. Later lifecycle callbacks are forwarded to the helpers, with audio
 * started in onStart and stopped in onStop. System bars are kept dim or hidden: a listener chosen
 * by API level reacts when they reappear, and onWindowFocusChanged reapplies immersive mode on
 * KitKat and later.
 */
package com.garlatec.redcmgechinatelecom;

import android.app.NativeActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.flurry.android.FlurryAgent;
import com.lylib.OBilling;
import com.garlatec.VuAchievementHelper;
import com.garlatec.VuBillingHelper;
import com.garlatec.VuCommunityHelper;
import com.garlatec.VuGamePadHelper;
import com.garlatec.VuHttpHelper;
import com.garlatec.VuLeaderboardHelper;
import com.garlatec.VuOnlineHelper;
import com.garlatec.VuSysHelper;
import com.garlatec.util.UtilTools;

import java.util.Timer;
import java.util.TimerTask;

import org.fmod.FMODAudioDevice;

// ----------------------------------------------------------------------------
public class Red extends NativeActivity implements DialogInterface.OnDismissListener
{

	private boolean mIsInOffline;

	
   	private static String LOGTAG = "Red";
	/**
	 * Used below KitKat: on every visibility change a new Timer waits 3000 ms and then sets low
	 * profile again, so the bars dim three seconds after they reappear.
	 */
	private class LowProfileListener implements View.OnSystemUiVisibilityChangeListener
	{
	    @Override
	    public void onSystemUiVisibilityChange(int visibility)
	    {
	      Log.i(LOGTAG,"onSystemUiVisibilityChange()");
	      Timer timer = new Timer();
	      TimerTask timerTask = new TimerTask()
	      {
	        
	        @Override    
	        public void run()
	        {
	          // The TimerTask runs on the Timer's own thread, so the view change is posted to the
	          // UI thread, the only thread allowed to touch views.
	          Red.this.runOnUiThread(new Runnable()
	          {
	            @Override
	            public void run()
	            {
	        	
	               Red.this.findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
	            }
	          });
	        }
	      };
	      timer.schedule(timerTask, 3000);
	    }
	}
	
	/**
	 * Used on KitKat and later: reapplies the full immersive-sticky flag set as soon as visibility
	 * changes, with no delay.
	 */
	private class ImmersiveStickyListener implements View.OnSystemUiVisibilityChangeListener
	{
		@Override
		public void onSystemUiVisibilityChange(int visibility)
		{
			Log.i(LOGTAG,"onSystemUiVisibilityChange()");
			int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
					   		  View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
		                      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
		                      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar   
		                      View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar   
		                      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			Red.this.findViewById(android.R.id.content).getRootView().setSystemUiVisibility(options);
		}
	}
	

    /**
     * Started in onStart and stopped in onStop, so audio runs only while the activity is visible.
     */
    private FMODAudioDevice mFMODAudioDevice = new FMODAudioDevice();
	private static final int PRODUCT_NUM = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		OBilling.init(this);
		EgamePay.init(this);
		
		OBilling.init(this);
		
		InitJiDiSDK();
	
		// Each helper singleton receives this activity; the billing helper gets onCreate instead
		// of initialize and is paired with onActivityResult and onDestroy below.
		VuSysHelper.getInstance().initialize(this);
		VuGamePadHelper.getInstance().initialize(this);
		VuCommunityHelper.getInstance().initialize(this);
		VuHttpHelper.getInstance().initialize(this); 
		VuOnlineHelper.getInstance().initialize(this);
		VuLeaderboardHelper.getInstance().initialize(this);	
		VuAchievementHelper.getInstance().initialize(this);
		VuBillingHelper.getInstance().onCreate(this);
		// Native method from the Red library, which the static block has already loaded by the
		// time onCreate runs.
		setInternalDataPath(getFilesDir().getAbsolutePath());



		View main_layout = findViewById(android.R.id.content).getRootView();
		// dim the system bars and dim them again after they reappear; from KitKat on, hide them again
		main_layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		main_layout.setOnSystemUiVisibilityChangeListener(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? new ImmersiveStickyListener() : new LowProfileListener());
	
		installTools();
	}

	
	// reports the install (channel, game and device data) to the server
		private void installTools() {
			
			// The report runs on its own thread, so onCreate returns without waiting; nothing
			// joins or checks this thread afterwards.
			new Thread()
			{
				public void run()
				{
					// The base address comes from the report.server system property, or the
					// built-in default when it is unset, and /cgn/install.jsp is appended to it.
					String installURL = System.getProperty("report.server", "http://203.0.113.13:30020") + "/cgn/install.jsp";
					try {
						ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
						// Bundle.getInt yields 0 when CHANNEL_ID or GAME_ID is not declared, so a
						// missing entry is reported as 0.
						int channelId = appInfo.metaData.getInt("CHANNEL_ID");
						int gameId = appInfo.metaData.getInt("GAME_ID");
						
						
					    Log.e(LOGTAG,"----------------channelId=="+channelId);
					    Log.e(LOGTAG,"----------------gameId=="+ gameId);
					    
					    // Builds a form-style parameter string: sgparam carries the channel id,
					    // serviceId the game id, then device model, IMEI, IMSI and app version
					    // name.
					    String param = "sgparam="+channelId+"&serviceId="+gameId+
								"&series="+UtilTools.getDeviceModel()+ "&imei="+UtilTools.getIMEI(Red.this) +
								"&imsi="+UtilTools.getImsi(Red.this)+"&version="+UtilTools.getAppVersionName(Red.this);
						Log.e(LOGTAG,"----------------installURL=="+ installURL);
						String result = UtilTools.GetData(installURL, param);
						Log.e(LOGTAG,"----------------result=="+ result);
						
						Log.e(LOGTAG,"----------------安装成功！" );
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

	public void InitJiDiSDK() {
		Log.e("jidipaysdk", "initjidiSDK-------------------------");
		// Initialises with four empty strings; the callback treats result codes 1 and 2 as success
		// and any other code as failure, and only logs either way.
		GameInterface.initializeApp(Red.this, "", "", "", "", new GameInterface.ILoginCallback() {
			public void onResult(int resultCode, String accountId, Object extra) {		
				if ( resultCode==2 ||	resultCode== 1 ){				
					Log.e("jidipaysdk", "-------------------------initSDK success");
				} else {
					Log.e("jidipaysdk", "-------------------------initSDK fail");					
				}
		
			}
		});
		//初始化欧比支付SDK
		OBilling.init(this);
			
	   }
	

// -----------------------------------------------------------------------------
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		Log.i(LOGTAG,"onWindowFocusChanged()");
		super.onWindowFocusChanged(hasFocus);
		
		// Reapplied on every focus gain because another window, such as a dialog, can bring the
		// bars back; below KitKat the low-profile listener handles this instead.
		if (hasFocus && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			 findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
					 																   View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
					 																   View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
					 																   View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar   
					 																   View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar   
					 																   View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
// -----------------------------------------------------------------------------
	

	@Override
	protected void onPause()
	{
		super.onPause();
		VuGamePadHelper.getInstance().onPause();

	}
// -----------------------------------------------------------------------------	
	@Override
	protected void onResume()
	{
		super.onResume();
		VuGamePadHelper.getInstance().onResume();
	}
// -----------------------------------------------------------------------------	
	@Override
	protected void onStart()
	{
		super.onStart();
		mFMODAudioDevice.start();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		VuOnlineHelper.getInstance().onStart();
	}
// -----------------------------------------------------------------------------	
	@Override
	protected void onStop()
	{
		// Audio and the Flurry session stop before super.onStop, in reverse of onStart, while the
		// online helper is notified after it.
		mFMODAudioDevice.stop();

		
		FlurryAgent.onEndSession(this);
		
		super.onStop();
		VuOnlineHelper.getInstance().onStop();
	}
	

	   @Override  
	    public void onActivityResult(int requestCode, int resultCode, Intent data)
	    {  
	        super.onActivityResult(requestCode, resultCode, data);
	    	// Every result goes to both helpers whatever the requestCode, so each must ignore
	    	// requests that are not its own.
	    	VuOnlineHelper.getInstance().onActivityResult(requestCode, resultCode, data);
	    	VuBillingHelper.getInstance().onActivityResult(requestCode, resultCode, data);
	    }
	   
	   public static native void setInternalDataPath(String jstr);
		/**
		 * 对话框关闭监听
		 */
	   @Override
	   public void onDismiss(DialogInterface dialog) {
		   
	   }
// -----------------------------------------------------------------------------	
	@Override
	protected void onDestroy()
	{
		// Helpers are torn down before super.onDestroy, the reverse of onCreate, where they were
		// set up after super.onCreate.
		VuGamePadHelper.getInstance().onDestroy();
			VuBillingHelper.getInstance().onDestroy();
		super.onDestroy();
	}
// -----------------------------------------------------------------------------
	
	static
	{
		// Runs once when the class is initialised, before any instance is created, so native
		// methods such as setInternalDataPath resolve by the time onCreate calls them.
		System.loadLibrary("fmodex");
		System.loadLibrary("fmodevent");
		System.loadLibrary("Red");
	}
	private final String mmAppId = "YOUR_MM_APP_ID";
	private final String mmAppKey = "YOUR_MM_APP_KEY";

}

// ----------------------------------------------------------------------------
