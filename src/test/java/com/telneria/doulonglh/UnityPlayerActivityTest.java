/*
 * Runs UnityPlayerActivity against one local GameServer per class, whose port goes into the
 * unpay.server property that UnPay.getInfo reads. Each test launches a fresh activity, drives one
 * feature, then checks the exact, ordered Unity messages. Purchases are steered by the static paid
 * flags of MiCommplatform, MtPay and UnPay.
 */
package com.telneria.doulonglh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mt.util.MtPay;
import com.sun.net.httpserver.HttpServer;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity.net.GameServer;
import com.unity.util.UnPay;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

// Umeng keeps the first Application it sees: the analytics test runs first, so that its ua.db is the one written.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UnityPlayerActivityTest {
	static HttpServer server;
	ActivityController<UnityPlayerActivity> controller;
	UnityPlayerActivity activity;

	@BeforeClass
	public static void startGameServer() throws Exception {
		// Port 0 lets the system choose a free port.
		server = GameServer.start("stubs/gameserver.properties", 0);
		System.setProperty("unpay.server", "127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopGameServer() {
		server.stop(0);
	}

	@Before
	public void launch() {
		// Clearing after setup keeps the messages sent at launch out of every test's expectations.
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
		UnityPlayer.messages.clear();
	}

	@After
	public void unpay() {
		// The flags are static, so without this reset one test's successful purchases would carry
		// into the next.
		MiCommplatform.paid = MtPay.paid = UnPay.paid = false;
	}

	/**
	 * Idles the main looper first so posted work reaches UnityPlayer, then demands exactly these
	 * lines in this order and clears them; sent() with no lines asserts that nothing was sent.
	 */
	private void sent(String... lines) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(lines), UnityPlayer.messages);
		UnityPlayer.messages.clear();
	}

	@Test
	public void gameScreenSendsPlayerInfoOnce() {
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertTrue(activity.isMySdkOK);
		assertTrue(activity.mUnityPlayer.getParent() == activity.findViewById(android.R.id.content));
		// TalkingDataGA keeps the id in shared preferences, so reading it here gives the same id
		// the activity reads.
		String info = "SdkControl.OnUid(" + TalkingDataGA.getDeviceId(activity) + "~1.0~1001~27~0)";
		activity.getUID("SdkControl", "OnUid");
		sent(info);
		// Handler message 0, which UnPay.start sends at launch, must now send nothing more.
		activity.mHandler.sendEmptyMessage(0);
		sent();
	}

	@Test
	public void engineEventsGoToUnityPlayer() {
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
	}

	@Test
	public void upNetAnswersEachPosition() {
		// The third argument picks the question, matching GameServer's paths: 0 notice, 1 the
		// given player's mail, 2 switches, 3 server time, 4 gift code.
		activity.UpNet("Net", "OnNotice", 0, "");
		activity.UpNet("Net", "OnMail", 1, "player7");
		activity.UpNet("Net", "OnSwitch", 2, "");
		activity.UpNet("Net", "OnGift", 4, "DL2026");
		sent("Net.OnNotice(Welcome back: double gold this weekend)", "Net.OnMail(500 gold for player7)",
				"Net.OnSwitch(shop=1,gift=1,mail=1)", "Net.OnGift(10000 gold)");
		// Server time changes, so it is checked separately: non-digits are stripped, so
		// Net.OnTime(123) gives 123, and the value must lie within a minute of the local clock.
		activity.UpNet("Net", "OnTime", 3, "");
		String time = UnityPlayer.messages.get(0).replaceAll("\\D", "");
		assertTrue(Math.abs(Long.parseLong(time) - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void giftCodeIsAcceptedOnceAndUnknownRefused() {
		// GameServer remembers used codes for its whole life, which spans this class, so NEWBIE
		// stays refused in later tests; an unknown code gets the same answer.
		activity.UpNet("Net", "OnGift", 4, "NEWBIE");
		activity.UpNet("Net", "OnGift", 4, "NEWBIE");
		activity.UpNet("Net", "OnGift", 4, "NOSUCH");
		sent("Net.OnGift(500 diamonds)", "Net.OnGift(refused)", "Net.OnGift(refused)");
	}

	@Test
	public void unreachableServerAnswersEmpty() {
		// Nothing listens on loopback port 1, so getInfo catches the failure and answers empty
		// text. The real port is restored before asserting, so a failure here cannot break later
		// tests.
		System.setProperty("unpay.server", "127.0.0.1:1");
		activity.UpNet("Net", "OnNotice", 0, "");
		System.setProperty("unpay.server", "127.0.0.1:" + server.getAddress().getPort());
		sent("Net.OnNotice()");
	}

	@Test
	public void xiaomiPurchase() {
		// While MiCommplatform.paid is false the purchase reports PayFail with the index; once it
		// is set, the caller's callback name is used instead.
		activity.doBillingPublicSDK(3, "OnPaid");
		MiCommplatform.paid = true;
		activity.doBillingPublicSDK(3, "OnPaid");
		sent("SdkControl.PayFail(3)", "SdkControl.OnPaid(3)");
	}

	@Test
	public void chinaMobilePurchase() {
		activity.doBilling_YD(2, "OnPaid");
		MtPay.paid = true;
		activity.doBilling_YD(2, "OnPaid");
		sent("SdkControl.PayFail(2)", "SdkControl.OnPaid(2)");
	}

	@Test
	public void otherCarriersPurchase() {
		// Both fail with no flag set; setting only UnPay.paid makes YF succeed.
		activity.doBilling_DX(0, "OnPaid");
		activity.doBilling_LT(1, "OnPaid");
		UnPay.paid = true;
		activity.doBilling_YF(14, "OnPaid");
		sent("SdkControl.PayFail(0)", "SdkControl.PayFail(1)", "SdkControl.OnPaid(14)");
	}

	@Test
	public void exitAsksAndCancelKeepsTheGame() {
		activity.exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit the game?", shadowOf(dialog).getMessage());
		// Cancel is the negative button. Idling lets the dismissal run before checking that the
		// game stays open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void analyticsRecordsLevels() throws Exception {
		activity.startLevel("1-1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		activity.finishLevel("1-1");
		activity.startLevel("1-2");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		activity.failLevel("1-2");
		// This paid purchase gives the buy row that the polling below waits for.
		UnPay.paid = true;
		activity.doBilling_DX(0, "OnPaid");
		controller.pause();
		String rows = "";
		SQLiteDatabase db = activity.openOrCreateDatabase("ua.db", Context.MODE_PRIVATE, null);
		// Polls up to 50 times, 100 ms apart. SQLiteException is ignored while the __et table does
		// not exist yet.
		for (int i = 0; i < 50 && !rows.contains("buy"); i++) {
			Thread.sleep(100);
			try {
				rows = DatabaseUtils.stringForQuery(db, "select ifnull(group_concat(__s), '') from __et", null);
			} catch (SQLiteException notYetMade) {
			}
		}
		db.close();
		// Passing rows as the message prints everything written when a check misses.
		assertTrue(rows, rows.contains("\"level\":\"1-1\",\"status\":1"));
		assertTrue(rows, rows.contains("\"level\":\"1-2\",\"status\":-1"));
		assertTrue(rows, rows.contains("\"source\":7,\"cash\":500"));
	}
}
