/*
 * Launches the game and checks what start-up sets up, how the activity handles hardware keys, and
 * what pause, resume and close do to the wake lock, analytics counters, scene and share SDK.
 * Static counters such as MobclickAgent.errorReports and TCAgent.pauses are read just before
 * acting and compared with that baseline, not with a fixed number.
 */
package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.ralbetec.babybus.box.bo.AssistantBo;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.crazyFruit.sprite.WelcomePanda;
import com.ralbetec.babybus.share.ShareSDKUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/** Start, volume keys, lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void startRunsTheWelcomeSceneWithItsTexturesAndMusic() {
		// Read before launch, so the single error report sent while starting shows as exactly one
		// more.
		int errorReports = MobclickAgent.errorReports;
		Game game = Game.launch();
		assertNotNull(game.find(WelcomeLayer.class));
		assertTrue(TextureManager.getInstance().hasTexture("img/stars.png"));
		assertTrue(TextureManager.getInstance().hasTexture("img/welcome/welcomeBackground.png"));
		assertEquals(R.raw.welcome, AudioManager.getBackgroundMusic());
		assertEquals(errorReports + 1, MobclickAgent.errorReports);
		assertTrue(ShareSDKUtil.started);
		assertTrue(AssistantBo.started);
		// Start-up takes a wake lock, which pause releases and resume takes again.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The base size: the view's top right corner is the engine's (480, 800).
		WYPoint corner = Director.getInstance().convertToGL(game.view().getWidth(), 0);
		assertEquals(480, corner.x, 0.01);
		assertEquals(800, corner.y, 0.01);
		game.close();
	}

	@Test
	public void volumeKeysStepTheMusicVolumeWithinItsRangeAndEveryKeyIsConsumed() {
		Game game = Game.launch();
		android.media.AudioManager am = (android.media.AudioManager) game.main.getSystemService(Context.AUDIO_SERVICE);
		int stream = android.media.AudioManager.STREAM_MUSIC;
		int max = am.getStreamMaxVolume(stream);
		// Starting at the maximum shows that volume up is clamped there and still reports the key
		// as consumed.
		am.setStreamVolume(stream, max, 0);
		assertTrue(game.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(max, am.getStreamVolume(stream));
		// A single step down from the maximum lowers the volume by exactly one.
		game.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(max - 1, am.getStreamVolume(stream));
		// At zero, volume down stays at zero, and up then steps to 1.
		am.setStreamVolume(stream, 0, 0);
		game.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, am.getStreamVolume(stream));
		game.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(1, am.getStreamVolume(stream));
		// Back is consumed as well and leaves the activity running.
		assertTrue(game.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(game.main.isFinishing());
		game.close();
	}

	@Test
	public void pauseFreezesTheGameAndReleasesTheLockResumeTakesItAgainAndDestroyReleasesTheShareSdkAndTheDirector() {
		Game game = Game.launch();
		// Pause and resume must each add exactly one to both analytics services' counters.
		int umengPauses = MobclickAgent.pauses, umengResumes = MobclickAgent.resumes;
		int tcPauses = TCAgent.pauses, tcResumes = TCAgent.resumes;
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		game.controller.pause();
		assertFalse(lock.isHeld());
		assertEquals(umengPauses + 1, MobclickAgent.pauses);
		assertEquals(tcPauses + 1, TCAgent.pauses);
		// The panda comes after 1.5 s of game time, which does not pass while paused.
		game.play(3);
		assertNull(game.find(WelcomePanda.class));
		game.controller.resume();
		assertTrue(lock.isHeld());
		assertEquals(umengResumes + 1, MobclickAgent.resumes);
		assertEquals(tcResumes + 1, TCAgent.resumes);
		// Two more seconds of running time pass the panda's 1.5 s mark.
		game.play(2);
		assertNotNull(game.find(WelcomePanda.class));

		// Closing releases the lock, stops the share SDK and leaves the director with no running
		// scene.
		game.close();
		assertFalse(lock.isHeld());
		assertFalse(ShareSDKUtil.started);
		assertNull(Director.getInstance().getRunningScene());
	}
}
