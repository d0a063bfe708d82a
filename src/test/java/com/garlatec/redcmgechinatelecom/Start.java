/*
 * Runs the app by hand as a JUnit test. It starts a ReportServer, takes the SIM's IMSI from the
 * imsi property (null if unset), then either works a demo activity's exit dialog or boots the app
 * from its launcher intent through the splash into Red and buys each listed item. It asserts
 * nothing: a missing request only makes server.next return null after 10 s.
 */
package com.garlatec.redcmgechinatelecom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.garlatec.VuBillingHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.report.ReportServer;

/**
 * The start: mvn test -Dtest=Start [-Dimsi=46000...] [-Ditems=money_a,boost_20]
 * [-Dactivity=com.peldevik.sdk.CmgeSdkDemo]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		// Prints Robolectric's captured Log calls to stdout as they happen, next to the lines
		// printed by the server and the engine.
		ShadowLog.stream = System.out;
		ReportServer server = ReportServer.start();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(System.getProperty("imsi"));
		String activity = System.getProperty("activity");
		if (activity != null) {
			// The class comes from the activity property; a wrong name throws
			// ClassNotFoundException and fails the run.
			Activity demo = Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class)).setup().get();
			for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
				// Back opens the exit dialog. The positive button leads to the payResults notice
				// and the negative one to an order request, as the waits below expect.
				demo.onBackPressed();
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
				// Runs main-thread work posted by the click before the next back press.
				shadowOf(Looper.getMainLooper()).idle();
			}
			// The waits must come in this order: next drops requests that don't match, so an
			// orderId request arriving first would be lost and the second wait would time out.
			server.next("/cgn/payResults.jsp");
			server.next("/cgn/orderId.jsp");
			Thread.sleep(1000); // the order id's way back to the listener
		} else {
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class), launch).setup().get();
			// Advances the paused main looper by 3 s of Robolectric time, so the splash's delayed
			// start of Red runs.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			ActivityController<Red> red = Robolectric.buildActivity(Red.class,
					shadowOf(splash).getNextStartedActivity()).create().start().resume();
			server.next("/cgn/install.jsp");
			// Hands every price to the engine before any purchase, as in VuBillingHelperTest.
			VuBillingHelper.getInstance().initialize();
			// With no items property, split gives [""], which the empty check skips; "a,,b" skips
			// its empty middle entry too.
			for (String item : System.getProperty("items", "").split(",")) {
				if (!item.isEmpty()) {
					VuBillingHelper.getInstance().startPurchase(item);
				}
			}
			Thread.sleep(1000); // the notices' way to the report server
			// Runs Red's pause, stop and destroy callbacks before the server goes away.
			red.pause().stop().destroy();
		}
		server.stop();
	}
}
