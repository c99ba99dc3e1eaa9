/*
 * Exercises the share-to-remove-ads offer and the ad banners against a local box server whose
 * replies live in Game.boxData; before each test the server is started and its data reset. A first
 * launch fetches the settings into language-keyed preferences and downloads the offer image, but
 * the button appears only on a later Game.launch(true). Holding the button 1.1 s hands Android an
 * ACTION_SEND share, after which the offer and the ads stay gone. Other tests cover an early
 * release, banner placement, the 8-hour refetch, closed or shared offers, bad replies, truncated
 * images and a stopped server.
 */
package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;

import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.bo.AdBo;
import com.ralbetec.babybus.box.server.BoxServer;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.RankLayer;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.ralbetec.babybus.share.ShareNoAdButton;
import com.wiyun.engine.types.WYPoint;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share to remove ads, ad banners. */
@RunWith(RobolectricTestRunner.class)
public class ShareNoAdTest {
	// Read after Game.launch has pointed the box at its server (BoxConst reads the setting once).
	static File serverImage() {
		// The downloaded offer image, named by the reply's ad_img.
		return new File(BoxConst.SDCARD_IMG_PATH + "noad_en.png");
	}

	static File defaultImage() {
		// The English fallback image, which a launch writes out.
		return new File(BoxConst.SDCARD_IMG_PATH + "img/noad/en/default.png");
	}

	@Before
	public void serverAnswersItsData() {
		// Every test starts with the server running and its data reset, so a reply written by one
		// test cannot reach the next.
		Game.startBoxServer();
		Game.resetBoxData();
	}

	static SharedPreferences prefs(Game game) {
		return PreferenceManager.getDefaultSharedPreferences(game.main);
	}

	static void serverReply(String json) throws IOException {
		// Replaces the reply the server gives to the English offer check.
		FileUtils.write(new File(Game.boxData, "checkNoAd_en.json"), json, "UTF-8");
	}

	/** The first welcome screen fetches the settings and the image in the background. */
	static Game launchAndFetch() {
		Game game = Game.launch();
		// The download runs in the background, so this waits until the local copy is as long as
		// the server's file.
		game.waitFor(() -> serverImage().length() == new File(Game.boxData, "img/noad_en.png").length());
		return game;
	}

	/** Holds a touch on the offer's button for 1.1 s and returns the share handed to Android. */
	static Intent holdShareButton(Game game) {
		ShareNoAdButton button = game.find(ShareNoAdButton.class);
		WYPoint p = Game.centre(button);
		game.touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		// The tip shows while the finger is down and hides once the 1.1 s hold completes.
		assertTrue(button.tip.isVisible());
		game.play(1.1f);
		assertFalse(button.tip.isVisible());
		game.waitFor(() -> true);
		return shadowOf(game.main).getNextStartedActivity();
	}

	@Test
	public void theOfferFetchedFromTheBoxIsSharedByHoldingAndThenTheAdsAreGoneForGood() {
		Game game = launchAndFetch();
		// The first launch stores the offer but shows no button; the relaunch below does.
		assertEquals("1", prefs(game).getString("share_open_en", null));
		assertEquals("Share to remove ads", prefs(game).getString("share_title_en", null));
		assertTrue(defaultImage().length() > 0);
		assertNull(game.find(ShareNoAdButton.class));
		game.close();

		game = Game.launch(true);
		assertNotNull(game.find(ShareNoAdButton.class));
		Intent share = holdShareButton(game);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share carries the downloaded image and the reply's content text, and afterwards both
		// the button and the ads are gone.
		assertEquals(Uri.fromFile(serverImage()), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Share Crazy Fruit with your friends and the ads are gone!", share.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(game.find(ShareNoAdButton.class));
		assertFalse(ShareNoAdBo.isAdShowed());
		game.close();

		game = Game.launch(true);
		assertNull(game.find(ShareNoAdButton.class));
		// On the next launch there is still no offer button and no banner.
		assertNull(AdBo.banner);
		game.close();
	}

	@Test
	public void liftingTheTouchEarlyOnOrOffTheButtonHidesTheTipAndSharesNothing() {
		launchAndFetch().close();
		Game game = Game.launch(true);
		ShareNoAdButton button = game.find(ShareNoAdButton.class);
		WYPoint p = Game.centre(button);
		// A half-second hold lifted on the button and a hold dragged 150 units off it both hide
		// the tip; neither starts an activity, and the ads remain.
		game.touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		game.play(0.5f);
		game.touch(MotionEvent.ACTION_UP, p.x, p.y);
		assertFalse(button.tip.isVisible());
		game.play(1);
		game.touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		game.touch(MotionEvent.ACTION_MOVE, p.x, p.y + 150);
		game.play(0.5f);
		game.touch(MotionEvent.ACTION_UP, p.x, p.y + 150);
		assertFalse(button.tip.isVisible());
		game.play(1);
		game.waitFor(() -> true);
		assertNull(shadowOf(game.main).getNextStartedActivity());
		assertTrue(ShareNoAdBo.isAdShowed());
		game.close();
	}

	@Test
	public void bannersShowAtTheTopOfTheWelcomeScreenAndTheBottomOfTheRankScreenAndLeaveWithThem() {
		// Baseline read before launch, since the launch must add exactly one update check.
		int checks = AdBo.updateChecks;
		Game game = Game.launch();
		assertEquals(checks + 1, AdBo.updateChecks);
		// On the welcome screen the banner sits at top centre; a round removes it, the rank screen
		// brings it back at bottom centre in the normal size, and closing removes it again.
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((android.widget.FrameLayout.LayoutParams) AdBo.banner.getLayoutParams()).gravity);
		GameLayer layer = game.startRound(1);
		assertNull(AdBo.banner);
		game.playCatching(layer, 120, f -> f.getFruitId() != layer.bo.pandaFruitsBo.getTopFruitId(), () -> CommonData.LIFENUM == 0);
		game.play(2.1f);
		game.waitFor(() -> game.find(RankLayer.class) != null);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((android.widget.FrameLayout.LayoutParams) AdBo.banner.getLayoutParams()).gravity);
		assertEquals(RankLayer.AD_SIZE_NORMAL, AdBo.bannerSize);
		game.close();
		assertNull(AdBo.banner);
	}

	@Test
	public void theSettingsAreFetchedAtMostEvery8Hours() throws IOException {
		launchAndFetch().close();
		// The new title is served right after the first fetch; a relaunch within 8 hours must keep
		// the old one.
		serverReply("{\"open\":\"1\",\"title\":\"New\",\"ad_img\":\"noad_en.png\",\"content\":\"c\"}");
		Game game = Game.launch(true);
		game.play(1);
		game.waitFor(() -> true);
		assertEquals("Share to remove ads", prefs(game).getString("share_title_en", null));
		long fetched = prefs(game).getLong("shareNoAd_lastUpdateTime_en", 0);
		// Moving the fetch time back 9 hours, 32,400,000 ms, puts it past the 8-hour limit, so the
		// next launch fetches and stores New.
		prefs(game).edit().putLong("shareNoAd_lastUpdateTime_en", fetched - 9 * 3600 * 1000L).commit();
		game.close();
		Game again = Game.launch(true);
		again.waitFor(() -> "New".equals(prefs(again).getString("share_title_en", null)));
		again.close();
	}

	@Test
	public void theOfferIsHiddenWhenClosedOrAlreadyShared() throws IOException {
		// open "0" hides the button and keeps the ads; a stored share_ad of "ok" hides the button
		// even when open is "1".
		serverReply("{\"open\":\"0\",\"title\":\"t\",\"ad_img\":\"noad_en.png\",\"content\":\"c\"}");
		launchAndFetch().close();
		Game game = Game.launch(true);
		assertNull(game.find(ShareNoAdButton.class));
		assertTrue(ShareNoAdBo.isAdShowed());
		prefs(game).edit().putString("share_open_en", "1").putString("share_ad", "ok").commit();
		game.close();
		game = Game.launch(true);
		assertNull(game.find(ShareNoAdButton.class));
		game.close();
	}

	@Test
	public void aReplyMissingAKeyOrNamingAnImageOutsideTheFolderChangesNothing() throws IOException {
		// A reply without content stores nothing and downloads no image.
		serverReply("{\"open\":\"1\",\"title\":\"t\",\"ad_img\":\"noad_en.png\"}");
		Game game = Game.launch();
		game.waitFor(() -> defaultImage().length() > 0);
		// Gives the background fetch time to finish before the checks that expect nothing to
		// change.
		sleep(500);
		assertNull(prefs(game).getString("share_open_en", null));
		assertFalse(serverImage().exists());
		// Cleared so the next launch is not held back by the 8-hour limit.
		prefs(game).edit().remove("shareNoAd_lastUpdateTime_en").commit();
		game.close();

		// An ad_img of ../noad_en.png is refused: the title is stored, but no image name is kept
		// and nothing is written one folder up.
		serverReply("{\"open\":\"1\",\"title\":\"t\",\"ad_img\":\"../noad_en.png\",\"content\":\"c\"}");
		Game again = Game.launch();
		again.waitFor(() -> "t".equals(prefs(again).getString("share_title_en", null)));
		sleep(500);
		assertNull(prefs(again).getString("share_img_en", null));
		assertFalse(new File(new File(BoxConst.SDCARD_IMG_PATH).getParentFile(), "noad_en.png").exists());
		again.close();
	}

	@Test
	public void theDefaultImageIsSharedWhileTheDownloadedOneIsIncompleteAndItIsFetchedAgain() throws IOException {
		launchAndFetch().close();
		byte[] whole = FileUtils.readFileToByteArray(serverImage());
		// Halving the file leaves a partial image, so the share falls back to the default image
		// while the full length is downloaded again.
		FileUtils.writeByteArrayToFile(serverImage(), java.util.Arrays.copyOf(whole, whole.length / 2));
		Game game = Game.launch(true);
		Intent share = holdShareButton(game);
		assertEquals(Uri.fromFile(defaultImage()), share.getParcelableExtra(Intent.EXTRA_STREAM));
		game.waitFor(() -> serverImage().length() == whole.length);
		game.close();
	}

	@Test
	public void withTheServerDownEverythingStaysAsItWas() throws IOException {
		// The port is kept so the finally block can rebuild the server on it for later tests.
		int port = Game.server.getPort();
		Game.server.stop();
		try {
			Game game = Game.launch();
			// With no reply, launch still writes the default image but stores no settings,
			// downloads nothing, shows no button and keeps the ads.
			game.waitFor(() -> defaultImage().length() > 0);
			sleep(500);
			assertNull(prefs(game).getString("share_open_en", null));
			assertFalse(serverImage().exists());
			assertNull(game.find(ShareNoAdButton.class));
			assertTrue(ShareNoAdBo.isAdShowed());
			game.close();
		} finally {
			Game.server = new BoxServer(port, Game.boxData);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Rethrown unchecked so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}
}
