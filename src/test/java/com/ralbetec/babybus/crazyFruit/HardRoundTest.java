/*
 * Plays the hard level, where every caught piece stacks and the round has a single life. The tests
 * check that worms appear, that the alarm starts once the stack grows tall and stops when the
 * round ends or is left, that pieces are made only on some ticks, and what the worm, bomb and
 * other tools do to the top of the stack. alarmOn is shared by two of the tests: it grows the
 * stack and proves the alarm sounds.
 */
package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbetec.babybus.crazyFruit.business.PandaFruitsBo;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.RankLayer;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.crazyFruit.sprite.FruitSmoke;
import com.ralbetec.babybus.crazyFruit.sprite.PandaFruit;
import com.ralbetec.babybus.crazyFruit.sprite.PandaLife;
import com.ralbetec.babybus.crazyFruit.sprite.Plate;
import com.ralbetec.babybus.crazyFruit.sprite.WormFruit;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hard round: stacking, worms, alarm, overflow, tools. */
@RunWith(RobolectricTestRunner.class)
public class HardRoundTest {

	/**
	 * The height of the top of the stack, worked out as the top piece's y plus its height times
	 * its vertical scale.
	 */
	static float stackTop(PandaFruitsBo stack) {
		PandaFruit top = stack.getTopFruit();
		return top.getPositionY() + top.getHeight() * top.getScaleY();
	}

	@Test
	public void everyPieceStacksTheAlarmSoundsAbove650AndTheRoundEndsAbove800() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(3);
		PandaFruitsBo stack = layer.bo.pandaFruitsBo;
		assertEquals(1, CommonData.LIFENUM);
		assertEquals(1, game.findAll(PandaLife.class).size());
		// The round opens with 7 worms, and half a second later there are 14.
		assertEquals(7, game.findAll(WormFruit.class).size());
		game.play(0.5f);
		assertEquals(14, game.findAll(WormFruit.class).size());

		alarmOn(game, layer);

		// Catches every piece until touch turns off, which here means the stack has gone past the
		// round's limit and the round is over.
		game.playCatching(layer, 120, f -> true, () -> !layer.isTouchEnabled());
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.die));
		assertNull(game.find(Plate.class));
		game.play(1.9f);
		// The stack is cleared 1.9 s after the plate goes.
		assertTrue(stack.containerIsEmpty());
		AudioManager.effectsPlayed.clear();
		game.play(4);
		// After the round ends, four seconds pass with no alarm.
		assertFalse(AudioManager.effectsPlayed.contains(R.raw.alam));
		game.waitFor(() -> game.find(RankLayer.class) != null);
		game.close();
	}

	/** Stacks a piece above 650 and hears the alarm; a worm put on top by its tool raises none. */
	static void alarmOn(Game game, GameLayer layer) {
		PandaFruitsBo stack = layer.bo.pandaFruitsBo;
		// Id 100 is the worm a tool puts on top, as the bomb test shows, so the stack has to reach
		// past 650 with a real fruit on top.
		game.playCatching(layer, 300, f -> true, () -> stackTop(stack) > 650 && stack.getTopFruitId() != 100);
		AudioManager.effectsPlayed.clear();
		// Four seconds with the panda kept clear are enough for the alarm to play at least once.
		game.playAvoiding(layer, 4);
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.alam));
	}

	@Test
	public void restartAndHomeFromThePauseBoardStopTheAlarm() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(3);
		alarmOn(game, layer);
		// The alarm stops after a restart, and it also stops after the board's tap at (180, 330),
		// which leads back to the welcome screen.
		GameLayer again = PauseBoardTest.restart(game, layer);
		AudioManager.effectsPlayed.clear();
		game.play(4);
		assertFalse(AudioManager.effectsPlayed.contains(R.raw.alam));

		game.startRound(again);
		alarmOn(game, again);
		PauseBoardTest.tapBoard(game, PauseBoardTest.pause(game, again), 180, 330);
		game.waitFor(() -> game.find(WelcomeLayer.class) != null);
		AudioManager.effectsPlayed.clear();
		game.play(4);
		assertFalse(AudioManager.effectsPlayed.contains(R.raw.alam));
		game.close();
	}

	@Test
	public void aTickMakesAPieceOnlySometimesAndEachPassedLevelOpensMoreLanes() {
		// Runs the shared check on tick skipping and lanes for level 3.
		NormalRoundTest.ticksSkipAndLanesOpen(3);
	}

	@Test
	public void bombClearSameAndWormToolsChangeTheTopOfTheStack() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(3);
		PandaFruitsBo stack = layer.bo.pandaFruitsBo;
		// Builds a stack of at least five pieces first, so the bomb has three pieces to remove.
		game.playCatching(layer, 120, f -> true, () -> stack.fruits.size() >= 5);
		// No more pieces or tools fall in, so only the tools flown here change the stack.
		layer.bo.hardFruitFactory.stop();
		// Avoids for 3.5 s so that pieces already falling land or leave before the stack size is
		// read.
		game.playAvoiding(layer, 3.5f);
		int size = stack.fruits.size();
		game.flyTool(layer, Const.FRUIT_3_WORM);
		assertEquals(size + 1, stack.fruits.size());
		assertEquals(100, stack.getTopFruitId());

		game.flyTool(layer, Const.FRUIT_3_BOMB);
		// The worm made the stack size + 1, and the bomb removes three pieces, leaving size − 2.
		assertEquals(size - 2, stack.fruits.size());
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.bomb));
		assertTrue(game.find(FruitSmoke.class) != null);

		int top = stack.getTopFruitId();
		game.flyTool(layer, 2);
		// Tool 2 leaves no piece with the old top's id, unless only one piece is left.
		assertTrue(stack.fruits.stream().noneMatch(f -> f.getFruitId() == top) || stack.fruits.size() == 1);
		game.close();
	}
}
