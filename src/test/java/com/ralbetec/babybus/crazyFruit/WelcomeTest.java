/*
 * Drives the welcome screen through the Game helper: each test launches a fresh game, advances
 * game time in steps with play, taps a node or a screen point, then checks which sprites exist,
 * whether touch is enabled, the sounds played and CommonData.LEVEL, which reads -1 while no level
 * is chosen. Each test ends with close.
 */
package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbetec.babybus.base.SYLabel;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.crazyFruit.sprite.LevelBubble;
import com.ralbetec.babybus.crazyFruit.sprite.WelcomeBackgroundClound;
import com.ralbetec.babybus.crazyFruit.sprite.WelcomePanda;
import com.ralbetec.babybus.crazyFruit.sprite.WelcomeTitleClound;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Welcome screen, choosing a level. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	/**
	 * Reads the newest entry of effectsPlayed; on an empty list get(-1) throws, so call it only
	 * after a sound must have played.
	 */
	static int lastEffect() {
		return AudioManager.effectsPlayed.get(AudioManager.effectsPlayed.size() - 1);
	}

	@Test
	public void titleThenPandaWithBubblesFlyUpAndTheTappedPandaTalksOnce() {
		Game game = Game.launch();
		WelcomeLayer welcome = game.find(WelcomeLayer.class);
		assertNotNull(game.find(WelcomeBackgroundClound.class));
		assertEquals(R.raw.welcome, AudioManager.getBackgroundMusic());
		assertNull(game.find(WelcomeTitleClound.class));
		// The play steps add up: the title is there by 0.8 s, the panda with three bubbles by 1.6
		// s, and by 2.3 s the panda rests at y 380 and touch is on.
		game.play(0.8f);
		assertNotNull(game.find(WelcomeTitleClound.class));
		assertNull(game.find(WelcomePanda.class));
		game.play(0.8f);
		WelcomePanda panda = game.find(WelcomePanda.class);
		assertEquals(3, game.findAll(LevelBubble.class).size());
		assertFalse(welcome.isTouchEnabled());
		game.play(0.7f);
		assertEquals(380, panda.getPositionY(), 1);
		assertTrue(welcome.isTouchEnabled());

		// The panda's talking frame (rect x 155) shows 0.1 s after the tap; touch stays off at 1.1
		// s and is back, with rect x 0, by 1.9 s.
		game.tap(panda);
		assertEquals(R.raw.kiki, lastEffect());
		assertFalse(panda.isTouchEnabled());
		game.play(0.1f);
		assertEquals(155, panda.getTextureRect().x, 0);
		game.play(1.0f);
		assertFalse(panda.isTouchEnabled());
		game.play(0.8f);
		assertTrue(panda.isTouchEnabled());
		assertEquals(0, panda.getTextureRect().x, 0);
		assertEquals(-1, CommonData.LEVEL);
		game.close();
	}

	@Test
	public void tappingTheHardBubbleBreaksItDropsThePandaAndReplacesTheSceneWithTheGame() {
		Game game = Game.launch();
		game.play(2.5f);
		WelcomeLayer welcome = game.find(WelcomeLayer.class);
		// The point lies on the hard bubble, so LEVEL becomes 3; after 0.7 s the bubbles are gone,
		// by 1.5 s a label shows with no music, and once GameLayer appears the welcome textures
		// are unloaded and the third background is loaded.
		game.tap(242, 679);
		assertEquals(3, CommonData.LEVEL);
		assertEquals(R.raw.sound_6, lastEffect());
		assertFalse(welcome.isTouchEnabled());
		game.play(0.7f);
		assertEquals(0, game.findAll(LevelBubble.class).size());
		game.play(0.8f);
		assertNotNull(game.find(SYLabel.class));
		assertEquals(AudioManager.NO_MUSIC, AudioManager.getBackgroundMusic());
		game.waitFor(() -> game.find(GameLayer.class) != null);
		assertNull(game.find(WelcomeLayer.class));
		assertFalse(TextureManager.getInstance().hasTexture("img/welcome/welcomeBackground.png"));
		assertFalse(TextureManager.getInstance().hasTexture("img/welcome/texHardBubbleEn.png"));
		assertTrue(TextureManager.getInstance().hasTexture("img/game/gameBackground3.png"));
		game.close();
	}

	@Test
	public void aTapOutsideEveryBubbleAreaChangesNothing() {
		Game game = Game.launch();
		game.play(2.5f);
		WelcomeLayer welcome = game.find(WelcomeLayer.class);
		// Both points miss every bubble, so two seconds later nothing has changed and no effect
		// was played.
		game.tap(400, 200);
		game.tap(224, 570);
		game.play(2);
		assertEquals(-1, CommonData.LEVEL);
		assertTrue(welcome.isTouchEnabled());
		assertTrue(AudioManager.effectsPlayed.isEmpty());
		assertEquals(3, game.findAll(LevelBubble.class).size());
		assertEquals(welcome, game.find(WelcomeLayer.class));
		game.close();
	}
}
