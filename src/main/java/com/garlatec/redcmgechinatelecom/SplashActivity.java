/*
 * Shows the splashy layout full screen with no title bar for three seconds, then starts Red and
 * finishes itself so that Back does not return to the splash.
 */
package com.garlatec.redcmgechinatelecom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garlatec.redcmgeplaycn.ccyx.R;

public class SplashActivity extends Activity {

	private ImageView splashPicture;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);   
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.splashy);
        
        // 等待3秒后，进入游戏界面
 		new Handler().postDelayed(new Runnable() {
 			public void run() {
 				enterGame();
 			}
 		}, 3000);
	}


	private void enterGame() { 
        Intent turn2Game = new Intent(SplashActivity.this, Red.class);        
        startActivity(turn2Game);        
        finish();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returns true without inflating anything, so the menu has no items.
		return true;
	}

}
