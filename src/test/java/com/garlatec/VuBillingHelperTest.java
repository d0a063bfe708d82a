/*
 * Drives VuBillingHelper through the Red activity under Robolectric. The SIM's IMSI decides which
 * billing SDK class is asked, and each test checks what the engine receives, through
 * ShadowVuBillingHelper's records, and which pay-result notice reaches ReportServer. Every test
 * starts a fresh server, which also repoints report.server, and clears the engine records, so
 * tests do not depend on each other. After each call an SDK's next answer falls back to 2
 * (failed), so every paid or cancelled purchase needs its own setNextAnswer just before it.
 */
package com.garlatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.garlatec.redcmgechinatelecom.Red;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.engine.ShadowVuBillingHelper;
import stubs.report.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class VuBillingHelperTest {
	private ReportServer server;

	@Before
	public void startServer() throws Exception {
		server = ReportServer.start();
		ShadowVuBillingHelper.reset();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Red joins VuBillingHelper in its onCreate; the SIM has the given IMSI. */
	private void openRed(String imsi) throws InterruptedException {
		// Set before Red is built so the new activity sees it; calling openRed again in one test
		// switches to another IMSI.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		Robolectric.buildActivity(Red.class).setup();
		// next drops every other request it polls, so waiting for the install report here keeps
		// it, and anything earlier, out of the later payResult lookups; a null after 10 s is not
		// checked.
		server.next("/cgn/install.jsp");
	}

	/** Buys itemId; the engine gets result, the report server the notice with these values. */
	private void assertPurchase(String itemId, String result, String notice) throws InterruptedException {
		// results is read right away without waiting, since the SDK classes call back before pay
		// or doBilling returns.
		VuBillingHelper.getInstance().startPurchase(itemId);
		assertEquals(itemId + " " + result,
				ShadowVuBillingHelper.results.get(ShadowVuBillingHelper.results.size() - 1));
		// Waits up to 10 s because ToolUtil sends the notice from a background thread; fee is in
		// fen, and the query comes back decoded.
		assertEquals("/cgn/payResult.jsp?" + notice, server.next("/cgn/payResult.jsp"));
	}

	/** What the last billing stand-in was asked */
	private String lastLog() {
		// The last message under the billing log tag; each SDK class logs its pay code or
		// parameters there before answering.
		return ShadowLog.getLogsForTag("billing stand-in").get(ShadowLog.getLogsForTag("billing stand-in").size() - 1).msg;
	}

	@Test
	public void initializeHandsEveryPriceToTheEngine() throws Exception {
		openRed(null);
		VuBillingHelper.getInstance().initialize();
		// prices is keyed by item id, so 41 is the number of distinct items; yuan prices arrive as
		// "N元" and in-game prices as bare numbers.
		assertEquals(41, ShadowVuBillingHelper.prices.size());
		assertEquals("5元", ShadowVuBillingHelper.prices.get("money_a"));
		assertEquals("6元", ShadowVuBillingHelper.prices.get("unlock_single_player"));
		assertEquals("30元", ShadowVuBillingHelper.prices.get("upgraded_fireball"));
		assertEquals("15元", ShadowVuBillingHelper.prices.get("instant_upgrade_photon"));
		// An in-game price comes through setItemInGamePrice and is stored as the number's text,
		// 140000 here.
		assertEquals("140000", ShadowVuBillingHelper.prices.get("boost_70"));
		assertEquals("300000", ShadowVuBillingHelper.prices.get("instant_upgrade_scorpion"));
	}

	@Test
	public void chinaMobilePaidPurchase() throws Exception {
		openRed("46007123456789");
		GameInterface.setNextAnswer(1);
		// boost_20 costs 1000 fen, that is 10 yuan. gameId differs per SDK: 2002 here, 2003 for
		// EgamePay and 2004 for Utils.
		assertPurchase("boost_20", "RESULT_OK", "state=1&platform=48&gameId=2002&fee=1000&codeId=");
		assertEquals("GameInterface.doBilling payCode=30000840964318", lastLog());
		// No log line may contain the IMSI.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("46007123456789"));
		}
	}

	@Test
	public void chinaTelecomPaidPurchase() throws Exception {
		openRed("46011123456789");
		EgamePay.setNextAnswer(1);
		// money_a's "5元" becomes fee=500.
		assertPurchase("money_a", "RESULT_OK", "state=1&platform=48&gameId=2003&fee=500&codeId=");
		// EgamePay logs its whole params map, whose entry order is not fixed, so entries are
		// checked by substring.
		assertTrue(lastLog(), lastLog().contains("toolsAlias=112332"));
		assertTrue(lastLog(), lastLog().contains("priority=sms"));
	}

	@Test
	public void chinaUnicomPaidPurchase() throws Exception {
		openRed("46006123456789");
		Utils.setNextAnswer(1);
		assertPurchase("money_a", "RESULT_OK", "state=1&platform=48&gameId=2004&fee=500&codeId=");
		// Utils receives the short code "007" where GameInterface got a long one.
		assertEquals("Utils.pay payCode=007", lastLog());
	}

	@Test
	public void cancelledAndUnpaidPurchases() throws Exception {
		// Each SDK must give state 3 for a cancel and state 2 for a failure. The gameIds show that
		// 46002 must reach GameInterface, 46003 EgamePay and 46001 Utils.
		openRed("46002123456789");
		GameInterface.setNextAnswer(3);
		assertPurchase("money_b", "RESULT_USER_CANCELED", "state=3&platform=48&gameId=2002&fee=1000&codeId=");
		// No setNextAnswer here: the answer has fallen back to 2, so the same item gives
		// RESULT_ERROR and state=2.
		assertPurchase("money_b", "RESULT_ERROR", "state=2&platform=48&gameId=2002&fee=1000&codeId=");
		// Opening Red again with a new IMSI waits for another install report before the next
		// notices are read.
		openRed("46003123456789");
		EgamePay.setNextAnswer(3);
		assertPurchase("money_b", "RESULT_USER_CANCELED", "state=3&platform=48&gameId=2003&fee=1000&codeId=");
		assertPurchase("money_b", "RESULT_ERROR", "state=2&platform=48&gameId=2003&fee=1000&codeId=");
		openRed("46001123456789");
		Utils.setNextAnswer(3);
		assertPurchase("money_b", "RESULT_USER_CANCELED", "state=3&platform=48&gameId=2004&fee=1000&codeId=");
		assertPurchase("money_b", "RESULT_ERROR", "state=2&platform=48&gameId=2004&fee=1000&codeId=");
	}

	@Test
	public void itemWithoutPayCodeFailsBeforeBilling() throws Exception {
		openRed("46000123456789");
		// money_e has no pay code for this SDK, so the engine must get RESULT_ERROR and no SDK
		// call may be logged.
		VuBillingHelper.getInstance().startPurchase("money_e");
		assertEquals(Arrays.asList("money_e RESULT_ERROR"), ShadowVuBillingHelper.results);
		assertTrue(ShadowLog.getLogsForTag("billing stand-in").isEmpty());
	}

	@Test
	public void otherOrNoImsiHasNoBilling() throws Exception {
		// An IMSI outside the prefixes above and a missing IMSI must each give
		// RESULT_BILLING_UNAVAILABLE.
		openRed("31026123456789");
		VuBillingHelper.getInstance().startPurchase("money_a");
		openRed(null);
		VuBillingHelper.getInstance().startPurchase("money_b");
		assertEquals(Arrays.asList("money_a RESULT_BILLING_UNAVAILABLE", "money_b RESULT_BILLING_UNAVAILABLE"),
				ShadowVuBillingHelper.results);
	}
}
