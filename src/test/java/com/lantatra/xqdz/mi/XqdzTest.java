/*
 * Runs the Xqdz activity under Robolectric and checks its payment, analytics, exit-dialog and
 * network paths. Results are read from logcat lines tagged TalkingDataGA and from the calls
 * ShadowPayTools records. Each test launches the activity from the package's launcher intent,
 * drives PayTools or the lifecycle, and idles the main looper wherever results are posted. Two
 * pieces of static state, the recorded calls and the kgzszPay singleton's answer, are reset after
 * every test so that the tests do not depend on their order.
 */
package com.lantatra.xqdz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.kgzsz.Pay.kgzszPay;
import com.tendcloud.tenddata.TalkingDataGA;
import com.tools.pay.PayTools;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = XqdzTest.ShadowPayTools.class)
public class XqdzTest {

	/** Records the calls that would reach the native game. */
	@Implements(PayTools.class)
	public static class ShadowPayTools {
		/**
		 * Static, so it outlives each shadow instance and keeps its calls across tests until reset
		 * clears it.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected void sendSuccess() {
			calls.add("sendSuccess");
		}

		@Implementation
		protected void sendFail() {
			calls.add("sendFail");
		}
	}

	@After
	public void reset() {
		ShadowPayTools.calls.clear();
		// GetInstance keeps one kgzszPay for the whole JVM, so an answer set by one test would
		// carry into the next; 2, the unpaid answer, is the field's initial value.
		kgzszPay.GetInstance().setAnswer(2);
	}

	private static ActivityController<Xqdz> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.lantatra.xqdz.mi");
		// Fails early if the manifest's launcher activity is not Xqdz, so every test starts from
		// the same entry point.
		assertEquals(Xqdz.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Xqdz.class, intent);
	}

	private static List<String> analytics() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataGA")) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static List<String> lastAnalytics(int count) {
		List<String> lines = analytics();
		// Returns a view of the tail of the list; if count is larger than the number of lines, the
		// start index goes negative and subList throws.
		return lines.subList(lines.size() - count, lines.size());
	}

	private static void idle() {
		// Runs the tasks posted to the main looper; payment results and dialog dismissal arrive
		// only after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherIntentStartsXqdz() {
		ActivityController<Xqdz> controller = launch().create();
		Xqdz xqdz = controller.get();
		assertEquals("com.lantatra.xqdz.mi", xqdz.getPackageName());
		ViewGroup content = xqdz.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		String deviceId = TalkingDataGA.getDeviceId(xqdz);
		assertTrue(analytics().contains("setAccount[" + deviceId + "]"));
		assertTrue(analytics().contains("setAccountType[ANONYMOUS]"));

		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		// The keep-screen-on flag is off after create, is set by resume and is cleared again by
		// pause and stop.
		assertEquals(0, xqdz.getWindow().getAttributes().flags & keepOn);
		controller.start().resume();
		assertEquals(keepOn, xqdz.getWindow().getAttributes().flags & keepOn);
		assertTrue(analytics().contains("onResume[" + Xqdz.class.getName() + "]"));
		controller.pause().stop();
		assertTrue(analytics().contains("onPause[" + Xqdz.class.getName() + "]"));
		assertEquals(0, xqdz.getWindow().getAttributes().flags & keepOn);
	}

	@Test
	public void unpaidPurchaseFailsAndFreesTheNextOne() {
		Xqdz xqdz = launch().setup().get();
		String deviceId = TalkingDataGA.getDeviceId(xqdz);
		PayTools.pay(20);
		PayTools.pay(20);
		// Only the last request is checked, taken from the final analytics line after both pay
		// calls.
		String request = lastAnalytics(1).get(0);
		// The order id joins the device id, a number and the pay id, as in deviceId_<digits>_20.
		assertTrue(request, request.matches("onChargeRequest\\[" + deviceId + "_\\d+_20, 复活, 6.0, CNY, 1.0, 短信\\]"));
		// kgzszPay answers inside Pay, yet nothing reaches the game before idle, so the result is
		// posted to the main looper rather than delivered inline.
		assertTrue(ShadowPayTools.calls.isEmpty());

		idle();
		assertEquals(List.of("sendFail"), ShadowPayTools.calls);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// -1 marks no purchase in progress; the next pay then sets buyId to its own id, 21 here.
		assertEquals(-1, xqdz.buyId);

		PayTools.pay(21);
		assertEquals(21, xqdz.buyId);
	}

	@Test
	public void paidAndCancelledPurchasesReachTheGame() {
		launch().setup();
		kgzszPay.GetInstance().setAnswer(1);
		PayTools.pay(20);
		// Keeps the request's first argument, everything before its first comma, which is the
		// order id.
		String orderId = lastAnalytics(1).get(0).replaceAll("onChargeRequest\\[([^,]*),.*", "$1");
		idle();
		assertEquals(List.of("sendSuccess"), ShadowPayTools.calls);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(analytics().contains("onChargeSuccess[" + orderId + "]"));

		kgzszPay.GetInstance().setAnswer(3);
		PayTools.pay(20);
		idle();
		// Answer 3 is a cancel, but it reaches the game as sendFail, just as a failure does.
		assertEquals(List.of("sendSuccess", "sendFail"), ShadowPayTools.calls);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void customEventsNameTheItemAndStep() {
		launch().setup();
		PayTools.CustomEventCount(33, 0);
		PayTools.CustomEventCount(33, 1);
		PayTools.CustomEventCount(33, 2);
		// Item 33 maps to one name, and steps 0, 1 and 2 each append a different suffix to it.
		assertEquals(List.of("onEvent[金币4000:显示, {}]", "onEvent[金币4000:购买, {}]", "onEvent[金币4000:成功, {}]"),
				lastAnalytics(3));
	}

	@Test
	public void levelEventsBeginCompleteAndFailMissions() {
		launch().setup();
		PayTools.PassEventCount(5, 0);
		PayTools.PassEventCount(12, 1);
		PayTools.PassEventCount(3, 2);
		// Level numbers are zero-padded to three digits, so 5 becomes pass005; a failure passes an
		// empty cause.
		assertEquals(List.of("TDGAMission.onBegin[pass005]", "TDGAMission.onCompleted[pass012]",
				"TDGAMission.onFailed[pass003, ]"), lastAnalytics(3));
	}

	@Test
	public void exitDialogCancelKeepsTheGame() {
		Xqdz xqdz = launch().setup().get();
		PayTools.exitGame();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		assertEquals("确定要退出游戏?", shadowOf(dialog).getMessage().toString());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Cancelling dismisses the dialog without finishing the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(xqdz.isFinishing());
	}

	@Test
	public void networkCheckFollowsTheActiveNetwork() {
		Xqdz xqdz = launch().setup().get();
		assertTrue(xqdz.isNetworkConnected());
		ConnectivityManager cm = (ConnectivityManager) xqdz.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		// A network that is still connecting counts as connected; only a null active network reads
		// as none.
		assertTrue(xqdz.isNetworkConnected());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(xqdz.isNetworkConnected());
	}
}
