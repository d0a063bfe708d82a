/*
 * Checks the app's start path under Robolectric. The launcher intent must name SplashActivity,
 * which after 3 s of main-looper time starts Red and finishes. Red, once resumed, must send the
 * install report with the fixed IMSI and IMEI to a fresh ReportServer, and neither identifier may
 * appear in any log line.
 */
package com.garlatec.redcmgechinatelecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.report.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private ReportServer server;

	@Before
	public void startServer() throws Exception {
		server = ReportServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void splashOpensRedWhichReportsTheInstall() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Both identifiers are set before any activity exists, because the install report sent
		// during Red's start must carry them.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("46000123456789");
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

		// Advances Robolectric's paused main looper; nothing really sleeps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent game = shadowOf(splash).getNextStartedActivity();
		assertEquals(Red.class.getName(), game.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Started by hand from the recorded intent, because Robolectric does not launch activities
		// passed to startActivity.
		Red red = Robolectric.buildActivity(Red.class, game).setup().get();
		assertTrue(red.isResumed());

		String report = server.next("/cgn/install.jsp");
		// Fixes the first parameters and their order, and that imei comes just before imsi, in the
		// decoded query ReportServer keeps.
		assertTrue(report, report.startsWith("/cgn/install.jsp?sgparam=1001&serviceId=2001&"));
		assertTrue(report, report.contains("&imei=861234567890123&imsi=46000123456789&"));
		// Covers every log of the run, the app's included, so logging either identifier anywhere
		// breaks this test.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("861234567890123") || item.msg.contains("46000123456789"));
		}
	}
}
