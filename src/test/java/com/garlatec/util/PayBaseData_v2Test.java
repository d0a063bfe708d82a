/*
 * Pins PayBaseData_v2's lookups, its price-limit check and its yuan-to-fen conversion. Lookups can
 * return the same PayData object for different ids and stamp the requested id on it, so a caller
 * that kept an earlier result sees its itemId change.
 */
package com.garlatec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayBaseData_v2Test {
	@Test
	public void lookups() {
		PayData photon = PayBaseData_v2.getPayBaseData("instant_upgrade_photon");
		assertEquals("15", photon.money);
		assertEquals("011", photon.payCodeCmcc);
		assertEquals("instant_upgrade_photon", photon.itemId);
		PayData stingray = PayBaseData_v2.getPayBaseData("instant_upgrade_stingray");
		// photon and stingray give one shared object; the second lookup rewrote itemId, so photon
		// now reads stingray.
		assertSame(photon, stingray);
		assertEquals("instant_upgrade_stingray", photon.itemId);
		assertEquals("5077131", PayBaseData_v2.getPayBaseData("instant_upgrade_typhoon").payCodeTel);
		PayData lancer = PayBaseData_v2.getPayBaseData("instant_upgrade_lancer");
		assertEquals("60", lancer.money);
		assertEquals("instant_upgrade_lancer", lancer.itemId);
		// With no GameInterface code the field is the empty string, not null.
		assertEquals("", lancer.payCodeCmcc);

		PayData money = PayBaseData_v2.getPayBaseData("money_d");
		assertEquals("30", money.money);
		assertEquals("015", money.payCodeCmcc);
		assertEquals("018", money.payCodeUnicom);
		assertEquals("5044456", money.payCodeTel);
		// An unknown id gives null.
		assertNull(PayBaseData_v2.getPayBaseData("no_such_item"));
	}

	@Test
	public void goodsMoneyIsTooMuch() {
		// upgraded_manta is over the limit and upgraded_lancer is not; null counts as not too much
		// instead of throwing.
		assertTrue(PayBaseData_v2.goodsMoneyIsTooMuch("upgraded_manta"));
		assertFalse(PayBaseData_v2.goodsMoneyIsTooMuch("upgraded_lancer"));
		assertFalse(PayBaseData_v2.goodsMoneyIsTooMuch(null));
	}

	@Test
	public void yuan2fen() {
		assertEquals(500, PayBaseData_v2.yuan2fen("5"));
		// Decimal yuan convert too, so "0.1" gives 10 fen; null and non-numbers give 0 instead of
		// throwing.
		assertEquals(10, PayBaseData_v2.yuan2fen("0.1"));
		assertEquals(0, PayBaseData_v2.yuan2fen(null));
		assertEquals(0, PayBaseData_v2.yuan2fen("five"));
	}
}
