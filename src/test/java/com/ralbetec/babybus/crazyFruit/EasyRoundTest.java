/*
 * Drives whole rounds of the easy level through Game, which taps, drags and advances game time as
 * a player would, and then reads the round's state from CommonData, the round's bo, the scene's
 * nodes and the sounds AudioManager has played. Each test launches a fresh game, so CommonData and
 * the played-sound list start from the values Game.launch sets, and each test closes the activity
 * at the end. The tests cover the countdown before a round, scoring and losing lives, the limits
 * on dragging the panda, the level-up at each 100 points, and the end of a round.
 */
package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.GameSetLayer;
import com.ralbetec.babybus.crazyFruit.layer.RankLayer;
import com.ralbetec.babybus.crazyFruit.sprite.DropPanda;
import com.ralbetec.babybus.crazyFruit.sprite.EasyInfo;
import com.ralbetec.babybus.crazyFruit.sprite.FruitAHalf;
import com.ralbetec.babybus.crazyFruit.sprite.Fork;
import com.ralbetec.babybus.crazyFruit.sprite.ParticleExplosion;
import com.ralbetec.babybus.crazyFruit.sprite.Plate;
import com.ralbetec.babybus.crazyFruit.sprite.PointFruit;
import com.ralbetec.babybus.crazyFruit.sprite.Start321;
import com.ralbetec.babybus.crazyFruit.sprite.TenScore;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Round start, the easy round, a lost round, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class EasyRoundTest {

	@Test
	public void playDropsThePandaInCountsDownAndStartsTheFruitFactory() {
		Game game = Game.launch();
		GameLayer layer = game.chooseLevel(1);
		assertEquals(1, CommonData.LEVEL);
		assertNotNull(game.find(EasyInfo.class));
		game.play(0.5f);
		// After half a second the play button has scaled up past 1.05, so it is animating while
		// the player waits.
		assertTrue(layer.bo.play.getScaleX() > 1.05f);
		// Pause stays off until the round runs.
		game.tap(layer.bo.pauseButton);
		assertNull(game.find(GameSetLayer.class));

		// Cleared here so that the count of "di" below holds only the countdown's ticks.
		AudioManager.effectsPlayed.clear();
		game.tap(layer.bo.play);
		assertNull(game.find(EasyInfo.class));
		// The panda drops in 1.1 s after play is tapped; playUntil then waits up to 2 s more for
		// the round to hold it.
		game.play(1.1f);
		assertNotNull(game.find(DropPanda.class));
		game.playUntil(2, () -> layer.bo.panda != null);
		assertNull(game.find(DropPanda.class));
		assertNotNull(game.find(Plate.class));
		// The stack starts with a single fruit on the plate.
		assertEquals(1, layer.bo.pandaFruitsBo.fruits.size());
		assertNotNull(game.find(Start321.class));
		game.play(3.05f);
		// One tick for each of the three counts in the countdown, and the background music starts
		// with it.
		assertEquals(3, AudioManager.effectsPlayed.stream().filter(e -> e == R.raw.di).count());
		assertEquals(R.raw.background, AudioManager.getBackgroundMusic());
		game.play(1);
		assertNull(game.find(Start321.class));
		// Once fruit is falling the round is running, so the pause button now opens the board.
		game.playUntil(1.5f, () -> !Game.falling(layer).isEmpty());
		game.tap(layer.bo.pauseButton);
		assertNotNull(game.find(GameSetLayer.class));
		game.close();
	}

	@Test
	public void aMatchingHalfScoresTenAndAWrongOneCostsALife() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(1);
		// Steers under the falling pieces whose id matches the top of the stack until a +10
		// appears.
		game.playCatching(layer, 60, f -> f.getFruitId() == layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> game.find(TenScore.class) != null);
		assertNotNull(game.find(PointFruit.class));
		// A match scores but adds nothing to the stack: it still holds one fruit.
		assertEquals(1, layer.bo.pandaFruitsBo.fruits.size());
		// Two seconds with the panda kept clear let the catch settle before the totals are read.
		game.playAvoiding(layer, 2);
		assertEquals(10, CommonData.CUR_SCORE);
		assertEquals(3, CommonData.LIFENUM);

		// A wrong piece takes a life and shows the fork, but leaves the score and the stack as
		// they were.
		game.playCatching(layer, 60, f -> f.getFruitId() != layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.LIFENUM < 3);
		assertEquals(2, CommonData.LIFENUM);
		assertNotNull(game.find(Fork.class));
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.wrong));
		assertEquals(10, CommonData.CUR_SCORE);
		assertEquals(1, layer.bo.pandaFruitsBo.fruits.size());
		game.close();
	}

	@Test
	public void thePandaAndItsFruitFollowTheDragOnlyBetween50And430() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(1);
		// The drag ends at x = 300 and the top fruit moves along with the panda.
		game.dragPanda(layer, 300);
		assertEquals(300, layer.bo.panda.getPositionX(), 0.5);
		assertEquals(300, layer.bo.pandaFruitsBo.getTopFruit().getPositionX(), 0.5);
		// A drag to 20 or to 460, outside 50..430, is ignored rather than clamped, so the panda
		// stays at 300.
		game.dragPanda(layer, 20);
		assertEquals(300, layer.bo.panda.getPositionX(), 0.5);
		game.dragPanda(layer, 460);
		assertEquals(300, layer.bo.panda.getPositionX(), 0.5);
		game.close();
	}

	@Test
	public void every100PointsRefillLivesFireFireworksSpeedUpAndRaiseTheLevel() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(1);
		// Loses one life first, so the refill at 100 shows up as 2 going back to 3.
		game.playCatching(layer, 60, f -> f.getFruitId() != layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.LIFENUM < 3);
		// Sets the score directly so that only two matching catches are needed: 80 → 90 → 100.
		CommonData.CUR_SCORE = 80;
		game.playCatching(layer, 60, f -> f.getFruitId() == layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.CUR_SCORE == 90);
		// 90 is no multiple of 100: nothing changes yet.
		assertEquals(2, CommonData.LIFENUM);
		assertEquals(3, CommonData.N);
		game.playCatching(layer, 60, f -> f.getFruitId() == layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.CUR_SCORE == 100);
		assertEquals(3, CommonData.LIFENUM);
		assertEquals(5, CommonData.N);
		// At 100: lives go back to 3, N rises from 3 to 5, the factory's tick shortens to 0.9 s,
		// the first atlas label shows level "2" and the pass sound plays.
		assertEquals(0.9f, layer.bo.easyFruitFactory.timer.getInterval(), 0.001);
		assertEquals("2", game.findAll(AtlasLabel.class).get(0).getText());
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.pass));
		game.play(0.1f);
		// The fireworks show up within 0.1 s of the level-up.
		assertFalse(game.findAll(ParticleExplosion.class).isEmpty());
		game.close();
	}

	@Test
	public void losingTheLastLifeMakesThePandaCryAndShowsTheRankScreen() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(1);
		// Catches only wrong pieces until all three lives are gone.
		game.playCatching(layer, 120, f -> f.getFruitId() != layer.bo.pandaFruitsBo.getTopFruitId(),
				() -> CommonData.LIFENUM == 0);
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.die));
		assertNull(game.find(Plate.class));
		assertTrue(layer.bo.pandaFruitsBo.containerIsEmpty());
		assertEquals(AudioManager.NO_MUSIC, AudioManager.getBackgroundMusic());
		// The cry animation: 0.2 s a pose.
		game.play(0.3f);
		// At 0.3 s the second pose is showing, with its region at x 221; at 0.5 s the third pose,
		// at x 442.
		assertEquals(221, layer.bo.panda.getTextureRect().x, 0);
		game.play(0.2f);
		assertEquals(442, layer.bo.panda.getTextureRect().x, 0);
		game.play(1.4f);
		// At 1.9 s the rank screen has not come yet; it comes after a further 0.2 s, and waitFor
		// lets the main looper finish the scene change.
		assertNull(game.find(RankLayer.class));
		game.play(0.2f);
		game.waitFor(() -> game.find(RankLayer.class) != null);
		assertNull(game.find(GameLayer.class));
		// No falling half-fruit is still running once the round has ended.
		assertTrue(Game.falling(layer).stream().noneMatch(f -> f instanceof FruitAHalf && f.isRunning()));
		game.close();
	}
}
