/*
 * Plays easy rounds to their end and checks the rank screen and the stored best score.
 * playEasyRound scores by catching halves that match the stack's top fruit, then loses every life
 * on wrong ones and waits for the RankLayer; bestEasyScore reads the preference the game writes.
 * The tests cover a new best with fireworks, the looping panda and restart, a best kept across a
 * Game.launch(true) relaunch, and a lower score that leaves the best alone.
 */
package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.RankLayer;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.crazyFruit.sprite.ParticleExplosion;
import com.ralbetec.babybus.crazyFruit.sprite.RankPanda;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.sound.AudioManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rank screen, best score per level. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

	/** Catches matching halves until the score is reached, then wrong ones until the round is lost. */
	static RankLayer playEasyRound(Game game, GameLayer layer, int score) {
		// Pending TenScore sprites count 10 each, so catching stops once awarded plus pending
		// points reach the score: with CUR_SCORE 0 and one TenScore showing, a target of 10 is
		// met.
		game.playCatching(layer, 120, f -> f.getFruitId() == layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.CUR_SCORE + 10 * game.findAll(com.ralbetec.babybus.crazyFruit.sprite.TenScore.class).size() >= score);
		// Lets pending points land in CUR_SCORE before the losing phase starts.
		game.playAvoiding(layer, 2.5f);
		game.playCatching(layer, 120, f -> f.getFruitId() != layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.LIFENUM == 0);
		game.play(2.1f);
		game.waitFor(() -> game.find(RankLayer.class) != null);
		return game.find(RankLayer.class);
	}

	static int bestEasyScore(Game game) {
		// The key is spelled as the game stores it; 0 means no best yet.
		return PreferenceManager.getDefaultSharedPreferences(game.main).getInt("easyHightestScore", 0);
	}

	@Test
	public void aNewBestShowsBothScoresFireworksAndTheLoopingPandaAndRestartPlaysTheSameLevel() {
		Game game = Game.launch();
		RankLayer rank = playEasyRound(game, game.startRound(1), 10);
		List<AtlasLabel> labels = game.findAll(AtlasLabel.class);
		// The first label is the best and the second is this round's score, as the test with a
		// best of 50 and a score of 10 shows.
		assertEquals("10", labels.get(0).getText());
		assertEquals("10", labels.get(1).getText());
		RankPanda panda = game.find(RankPanda.class);
		// The panda's frame region changes within 0.3 s, so its animation is running.
		float frame = panda.getTextureRect().x;
		game.play(0.3f);
		assertTrue(panda.getTextureRect().x != frame);
		AudioManager.effectsPlayed.clear();
		game.play(0.8f);
		// Within the next 0.8 s the win effect plays and particle explosions appear.
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.win));
		assertFalse(game.findAll(ParticleExplosion.class).isEmpty());

		// The second button restarts at the same level; the first goes back to the welcome screen.
		game.tap(game.findAll(SYButton.class).get(1));
		game.waitFor(() -> game.find(GameLayer.class) != null);
		assertEquals(1, CommonData.LEVEL);
		assertNotNull(game.find(GameLayer.class).bo.play);
		game.close();
	}

	@Test
	public void theBestScoreIsStoredOnlyWhenBeatenAndSurvivesARestart() {
		Game game = Game.launch();
		RankLayer rank = playEasyRound(game, game.startRound(1), 10);
		assertEquals(10, bestEasyScore(game));
		game.tap(game.findAll(SYButton.class).get(0));
		game.waitFor(() -> game.find(WelcomeLayer.class) != null);
		game.close();

		Game again = Game.launch(true);
		GameLayer layer = again.startRound(1);
		// At the start of the round, the second AtlasLabel shows the best kept from the earlier
		// launch.
		assertEquals("10", again.findAll(AtlasLabel.class).get(1).getText());
		again.playCatching(layer, 60, f -> f.getFruitId() == layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.CUR_SCORE == 10);
		// At 10 the stored best stays 10; at 20 it is replaced during the round and the label
		// follows.
		assertEquals(10, bestEasyScore(again));
		again.playCatching(layer, 60, f -> f.getFruitId() == layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.CUR_SCORE == 20);
		assertEquals(20, bestEasyScore(again));
		assertEquals("20", again.findAll(AtlasLabel.class).get(1).getText());
		again.close();
	}

	@Test
	public void aScoreBelowTheBestLeavesItAndShowsNoFireworks() {
		Game game = Game.launch();
		// A stored best of 50 is seeded first, so a round of 10 must neither overwrite it nor play
		// the win effect.
		PreferenceManager.getDefaultSharedPreferences(game.main).edit().putInt("easyHightestScore", 50).commit();
		playEasyRound(game, game.startRound(1), 10);
		assertEquals(50, bestEasyScore(game));
		List<AtlasLabel> labels = game.findAll(AtlasLabel.class);
		assertEquals("50", labels.get(0).getText());
		assertEquals("10", labels.get(1).getText());
		AudioManager.effectsPlayed.clear();
		game.play(1.5f);
		assertFalse(AudioManager.effectsPlayed.contains(R.raw.win));
		game.close();
	}
}
