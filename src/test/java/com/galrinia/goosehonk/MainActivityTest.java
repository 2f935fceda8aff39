/*
 * Drives MainActivity under Robolectric and checks its geese buttons, honk playback and ads.
 * Before each test, every honk is registered with ShadowMediaPlayer and each new MediaPlayer is
 * recorded, so the newest player's shadow can be inspected after a tap. The ad stubs answer loads
 * and run ad closes through tasks posted to the main looper. Tests therefore call idle() before
 * expecting an ad to be loaded or the activity to be finishing.
 */
package com.galrinia.goosehonk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final int[] HONKS = {R.raw.honk1, R.raw.honk2, R.raw.honk3, R.raw.honk4, R.raw.honk5, R.raw.honk6};
	private static final int[] GEESE = {R.id.btnGoose1, R.id.btnGoose2, R.id.btnGoose3, R.id.btnGoose4, R.id.btnGoose5, R.id.btnGoose6};
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void registerHonks() {
		// Gives each honk a 300 ms duration and no preparation delay, so its shadow player can
		// prepare and start.
		for (int honk : HONKS)
			ShadowMediaPlayer.addMediaInfo(honkSource(honk), new ShadowMediaPlayer.MediaInfo(300, 0));
		// Records every player the activity creates, in order, for last() to read.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// This field is static, so it is cleared to keep a test from seeing an ad left by an
		// earlier test.
		AdmobAds.interstitialAd = null;
	}

	@After
	public void switchAdsBackOn() {
		// Restores the switches that switchesTurnTheBannerAndTheInterstitialOff turns off.
		MyConstants.SHOW_BANNER = true;
		MyConstants.SHOW_INTERSTITIAL = true;
	}

	private static DataSource honkSource(int honk) {
		// Must match the data source the activity gives each player, or the registered info and
		// the getDataSource comparisons miss.
		return DataSource.toDataSource("android.resource://com.galrinia.goosehonk/" + honk);
	}

	private static ShadowMediaPlayer last(List<MediaPlayer> players) {
		// Valid only after a tap, since on an empty list get(-1) throws.
		return Shadow.extract(players.get(players.size() - 1));
	}

	private static void idle() {
		// Runs the posted ad tasks, such as load answers and the ad's open and close.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pressBack(MainActivity activity) {
		// Both events are sent because Android acts on back at key up, after a tracked key down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void tap(MainActivity activity, int goose, int times) {
		for (int i = 0; i < times; i++)
			activity.findViewById(goose).performClick();
	}

	@Test
	public void startShowsSixGeeseAndTheBanner() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int goose : GEESE)
			assertTrue(activity.findViewById(goose).isShown());
		FrameLayout frameLayout = activity.findViewById(R.id.frameLayout);
		assertTrue(frameLayout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void eachGoosePlaysItsHonkAndReleasesTheEarlierPlayer() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(activity, R.id.btnGoose2, 1);
		ShadowMediaPlayer second = last(players);
		tap(activity, R.id.btnGoose5, 1);
		ShadowMediaPlayer fifth = last(players);
		assertEquals(honkSource(R.raw.honk2), second.getDataSource());
		// END shows the goose-2 player was released when goose 5 was tapped.
		assertEquals(State.END, second.getState());
		assertEquals(honkSource(R.raw.honk5), fifth.getDataSource());
		assertEquals(State.STARTED, fifth.getState());
	}

	@Test
	public void leavingTheScreenStopsTheHonkAndDestroyLetsGoOfPlayerAndAd() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		tap(controller.get(), R.id.btnGoose3, 1);
		controller.pause();
		// Pausing stops the honk, and release waits for destroy.
		assertEquals(State.STOPPED, last(players).getState());
		controller.stop().destroy();
		assertEquals(State.END, last(players).getState());
		assertNull(AdmobAds.interstitialAd);
	}

	@Test
	public void backPressShowsTheLoadedInterstitialAndFinishesWhenItCloses() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The load answer is posted, so the ad reads as loaded only after this.
		idle();
		InterstitialAd ad = AdmobAds.interstitialAd;
		assertTrue(ad.isLoaded());
		// The test expects this stored 3 to read 0 once the ad has closed.
		AdmobAds.PutSharedPrefForAdmob(activity, 3);
		pressBack(activity);
		// show() clears loaded at once, but the close runs on the looper, so finishing waits for
		// the next idle.
		assertFalse(ad.isLoaded());
		assertFalse(activity.isFinishing());
		idle();
		assertTrue(activity.isFinishing());
		assertEquals(0, AdmobAds.GetSharedPrefForAdmob(activity));
	}

	@Test
	public void withoutNetworkTheAdsFailWithTheirMessageAndBackFinishes() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network, the stubs answer every load with ERROR_CODE_NETWORK_ERROR.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertFalse(AdmobAds.interstitialAd.isLoaded());
		assertEquals(AdmobAds.AdmobErrorCode(AdRequest.ERROR_CODE_NETWORK_ERROR), ShadowLog.getLogsForTag("BANNER_FAIL_ADMOB").get(0).msg);
		assertEquals(AdmobAds.AdmobErrorCode(AdRequest.ERROR_CODE_NETWORK_ERROR), ShadowLog.getLogsForTag("INTERSTITIAL_FAIL_ADMOB").get(0).msg);
		pressBack(activity);
		assertTrue(activity.isFinishing());

		// AdmobAds.AdmobErrorCode gives a message for codes 0 to 3 and null for 4.
		for (int code = 0; code <= 3; code++)
			assertNotNull(AdmobAds.AdmobErrorCode(code));
		assertNull(AdmobAds.AdmobErrorCode(4));
	}

	@Test
	public void switchesTurnTheBannerAndTheInterstitialOff() {
		MyConstants.SHOW_BANNER = false;
		MyConstants.SHOW_INTERSTITIAL = false;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With both switches off, the frame stays empty and no interstitial exists, so back
		// finishes at once.
		assertEquals(0, ((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildCount());
		assertNull(AdmobAds.interstitialAd);
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void everyTenthHonkShowsTheInterstitialAndAFreshOneLoads() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		InterstitialAd first = AdmobAds.interstitialAd;
		tap(activity, R.id.btnGoose1, 9);
		assertTrue(first.isLoaded());
		// The tenth honk shows the ad, which clears its loaded flag.
		tap(activity, R.id.btnGoose1, 1);
		assertFalse(first.isLoaded());
		idle();
		// Idling runs the close, after which a different InterstitialAd object is loaded.
		InterstitialAd fresh = AdmobAds.interstitialAd;
		assertNotSame(first, fresh);
		assertTrue(fresh.isLoaded());
		// Nine more honks after the show leave the new ad unshown.
		tap(activity, R.id.btnGoose4, 9);
		assertTrue(fresh.isLoaded());
	}
}
