/*
 * Drives the FightingKing activity under Robolectric through the static interaction entry points
 * and the activity's own methods, checking its ads, dialogs, store links and analytics calls. Each
 * test gets a freshly set-up activity. Interstitial shows are counted by the log lines the stub ad
 * writes, dialogs are read as the latest AlertDialog, and started intents are popped from the
 * activity's shadow. The rated state is the "rating" flag in the "main" preferences, which the
 * helpers write and read directly.
 */
package arcade.ninja.fighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.King.Fighting.interaction;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FightingKingTest {

	private ActivityController<FightingKing> controller;
	private FightingKing activity;

	@Before
	public void launchGame() {
		// xtad_flag is static, so it outlives each activity; clearing it before setup lets launch
		// prove that setup itself sets it.
		FightingKing.xtad_flag = false;
		// setup runs create, start and resume, and the stub interstitial loads at once, so an ad
		// is ready when each test begins.
		controller = Robolectric.buildActivity(FightingKing.class).setup();
		activity = controller.get();
	}

	@Test
	public void launch() {
		assertSame(activity, FightingKing.kkks);
		assertTrue(activity.mInterstitial01.isLoaded());
		assertTrue(FightingKing.xtad_flag);
		ViewGroup content = activity.findViewById(android.R.id.content);
		View view = content.getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		// These are GLSurfaceView's own chooser fields, filled by setEGLConfigChooser; the
		// expected sizes mean 5-6-5 RGB colour, no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		int[] sizes = new int[6];
		String[] names = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
		for (int i = 0; i < names.length; i++) {
			sizes[i] = ReflectionHelpers.<Integer>getField(chooser, names[i]);
		}
		assertEquals("[5, 6, 5, 0, 16, 8]", Arrays.toString(sizes));
	}

	@Test
	public void sessionAnalytics() {
		// The static mock records calls only inside this block, so the pause and resume must
		// happen here.
		try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class)) {
			controller.pause();
			agent.verify(() -> MobclickAgent.onPause(activity));
			controller.resume();
			agent.verify(() -> MobclickAgent.onResume(activity));
		}
	}

	@Test
	public void interstitialAtMenuPauseShopAndLevelStart() {
		// Each entry point must show the ready interstitial, which writes one log line, and leave
		// a new, loaded ad in mInterstitial01 for the next show.
		Runnable[] starts = {interaction::Menustart, interaction::gamepause, interaction::gameshop,
				() -> interaction.levelstart(3)};
		for (Runnable start : starts) {
			InterstitialAd shown = activity.mInterstitial01;
			start.run();
			assertNotSame(shown, activity.mInterstitial01);
			assertTrue(activity.mInterstitial01.isLoaded());
		}
		assertEquals(starts.length, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void noLoadedInterstitialShowsNothing() {
		// loadAd is never called, so isLoaded is false and Menustart must neither show nor replace
		// this ad.
		InterstitialAd unloaded = new InterstitialAd(activity);
		activity.mInterstitial01 = unloaded;
		interaction.Menustart();
		assertSame(unloaded, activity.mInterstitial01);
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	@Test
	public void gameOverCycle() {
		interaction.gamewin();
		interaction.gamelose();
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		interaction.gamewin();
		dialog("Rate");
		assertEquals(0, activity.gameovercount);

		rated();
		interaction.gamelose();
		interaction.gamewin();
		assertEquals(4, ShadowLog.getLogsForTag("InterstitialAd").size());
		interaction.gamelose();
		click(dialog("Share it to your friedns"), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void ratePrompt() {
		interaction.gamerate();
		AlertDialog later = dialog("Rate");
		assertEquals(R.drawable.five_star, iconOf(later));
		// The positive button only closes the dialog and leaves "rating" unset; the negative one
		// sets it and opens the store listing.
		click(later, AlertDialog.BUTTON_POSITIVE);
		assertFalse(later.isShowing());
		assertFalse(isRated());

		interaction.gamerate();
		click(dialog("Rate"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(isRated());
		assertOpens("market://details?id=arcade.ninja.fighter");

		// With no store, starting the listing throws ActivityNotFoundException, so the test passes
		// only if no exception escapes the click and the rating is still recorded.
		noAppStore();
		interaction.gamerate();
		click(dialog("Rate"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(isRated());
	}

	@Test
	public void sharePrompt() {
		activity.ShareDialog_exit();
		click(dialog("Exit Tips!"), AlertDialog.BUTTON_NEGATIVE);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getTitle(), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Invite Friends", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=arcade.ninja.fighter"));
	}

	@Test
	public void moreGames() {
		interaction.gamemore();
		assertOpens("market://search?q=pub:ExamplePublisher");

		// With no store this call must not throw; the test checks nothing else.
		noAppStore();
		activity.MoreGames();
	}

	@Test
	public void quitOnceRatedGivesOtherGamePrompt() {
		rated();
		interaction.gamequit();
		AlertDialog exit = dialog("King of KungFu Fighters");
		assertEquals(R.drawable.app_icon, iconOf(exit));
		click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertOpens("market://details?id=kung.Fu.Fighting.PvP");

		noAppStore();
		activity.NewGame_exit();
		click(dialog("King of KungFu Fighters"), AlertDialog.BUTTON_NEGATIVE);
	}

	@Test
	public void quitWhenNotRated() {
		activity.gameoverEXIT();
		String title = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
		// Either dialog is accepted, so the choice does not rest on state this test sets.
		assertTrue(title, "King of KungFu Fighters".equals(title) || "Rate".equals(title));

		activity.gameoverEXIT_opt();
		click(dialog("Rate"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(isRated());
	}

	@Test
	public void xtCrossPromotion() {
		// xtad_flag is already true after setup, as launch checks, so the dialog shows at once.
		activity.showxtads();
		dialog("XT AD");
	}

	@Test
	public void xtAdWaitsForLoadAndHandlerActsOnWhatZeroOnly() {
		FightingKing.xtad_flag = false;
		activity.showxtads();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// myHandler ignores what 1 and shows the XT dialog on what 0; idle runs each queued
		// message.
		activity.myHandler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.myHandler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		dialog("XT AD");
	}

	@Test
	public void debugToast() {
		activity.test();
		assertEquals("2222222222222", ShadowToast.getTextOfLatestToast());
	}

	private void rated() {
		// commit writes at once, so the activity sees the rating on its next read.
		activity.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("rating", true).commit();
	}

	private void noAppStore() {
		// Makes startActivity throw ActivityNotFoundException for intents no activity resolves,
		// such as these market links.
		shadowOf(activity.getApplication()).checkActivities(true);
	}

	private boolean isRated() {
		return activity.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("rating", false);
	}

	private static AlertDialog dialog(String title) {
		// Fails unless the latest dialog has this title and is still showing; if no dialog was
		// shown, the title read fails.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int which) {
		// AlertDialog delivers button clicks through a main-looper message, so idling runs the
		// listener, the dismiss and any activity start.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int iconOf(AlertDialog dialog) {
		ImageView icon = dialog.findViewById(android.R.id.icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private void assertOpens(String uri) {
		// getNextStartedActivity pops the intent, so each call checks the next activity started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}
}
