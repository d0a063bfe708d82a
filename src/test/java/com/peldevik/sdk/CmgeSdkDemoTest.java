/*
 * Exercises CmgeSdkDemo under Robolectric against a fresh ReportServer. The back key opens a 确定退出？
 * dialog: confirm sends a payResults notice, and cancel requests an order id that comes back
 * through ToolUtil's listener into the activity's log. It also checks that showToastMsg works from
 * a background thread, and how NoticeCls and PropsCls treat missing, null, wrongly typed and valid
 * fields.
 */
package com.peldevik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.report.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class CmgeSdkDemoTest {
	private ReportServer server;
	private CmgeSdkDemo demo;

	@Before
	public void open() throws Exception {
		server = ReportServer.start();
		// setup runs create, start, resume and visible, so the activity is ready for back presses
		// and dialogs.
		demo = Robolectric.buildActivity(CmgeSdkDemo.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void backThenClick(int button) {
		demo.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定退出？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Runs what the click posted to the main looper before the test reads the server.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backThenConfirmSendsTheNotice() throws Exception {
		backThenClick(DialogInterface.BUTTON_POSITIVE);
		// The query comes back decoded, so the Chinese text compares as is; extra is sent empty.
		assertEquals("/cgn/payResults.jsp?state=1&platform=42&message=42_1_模拟支付成功&extra=",
				server.next("/cgn/payResults.jsp"));
	}

	@Test
	public void backThenCancelGetsAnOrderIdToTheListener() throws Exception {
		backThenClick(DialogInterface.BUTTON_NEGATIVE);
		String request = server.next("/cgn/orderId.jsp");
		// type must be 2, fee 200, and gameOrderNum exactly 18 digits.
		assertTrue(request, request.matches("/cgn/orderId.jsp\\?type=2&gameOrderNum=\\d{18}&fee=200&platform=42"));
		// The answer comes back on ToolUtil's worker thread, so the loop polls the log for up to
		// about 10 s until a second CmgeSdkDemo entry appears.
		for (int i = 0; i < 100 && ShadowLog.getLogsForTag("CmgeSdkDemo").size() < 2; i++) {
			Thread.sleep(100);
		}
		// The second entry holds the order id the server returned, R followed by digits.
		assertTrue(ShadowLog.getLogsForTag("CmgeSdkDemo").get(1).msg.matches("-+result===R\\d+"));
	}

	@Test
	public void toastFromAnotherThread() throws Exception {
		// The toast appears only after the main looper runs, which shows the call from a
		// background thread is posted to the main thread rather than shown directly.
		Thread thread = new Thread(() -> demo.showToastMsg("来自后台"));
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("来自后台", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticeParsing() throws Exception {
		CmgeSdkDemo.NoticeCls notice = demo.new NoticeCls();
		// null is accepted and leaves content null and order 0.
		notice.parseJson(null);
		assertNull(notice.content);
		assertEquals(0, notice.order);
		notice.parseJson(new JSONObject("{\"a\":\"公告\"}"));
		// A missing b sets order to -1.
		assertEquals(-1, notice.order);
		notice.parseJson(new JSONObject("{\"a\":\"公告\",\"b\":null}"));
		// A JSON null in b counts as missing.
		assertEquals(-1, notice.order);
		notice = demo.new NoticeCls();
		// On a fresh object, a non-numeric b still reads content and leaves order at 0.
		notice.parseJson(new JSONObject("{\"a\":\"公告\",\"b\":\"x\"}"));
		assertEquals("公告", notice.content);
		assertEquals(0, notice.order);
		notice.parseJson(new JSONObject("{\"a\":\"公告\",\"b\":3}"));
		assertEquals(3, notice.order);
	}

	@Test
	public void propsParsing() throws Exception {
		CmgeSdkDemo.PropsCls props = demo.new PropsCls();
		props.parseJson(new JSONObject("{\"a\":\"p1\"}"));
		// Without b the price is -1; the third argument is the tolerance for the float comparison.
		assertEquals(-1, props.price, 0);
		props = demo.new PropsCls();
		props.parseJson(new JSONObject("{\"a\":\"p1\",\"b\":\"x\"}"));
		assertEquals("p1", props.id);
		assertEquals(0, props.price, 0);
		props.parseJson(new JSONObject("{\"a\":\"p2\",\"b\":2.5}"));
		// toString gives "id:<id>, 价格：<price>", with the price written as a decimal.
		assertEquals("id:p2, 价格：2.5", props.toString());
	}
}
