package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralbetec.babybus.crazyFruit.business.PandaFruitsBo;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.sprite.DropFruit;
import com.ralbetec.babybus.crazyFruit.sprite.Fork;
import com.ralbetec.babybus.crazyFruit.sprite.Ice;
import com.ralbetec.babybus.crazyFruit.sprite.PointFruit;
import com.ralbetec.babybus.crazyFruit.sprite.TenScore;
import com.wiyun.engine.sound.AudioManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Normal round and its tools. */
@RunWith(RobolectricTestRunner.class)
public class NormalRoundTest {

	/** The piece that goes on the top one: the same fruit, the next place up. */
	static Predicate<DropFruit> next(PandaFruitsBo stack) {
		return f -> f.getFruitId() == stack.getTopFruitId() && f.getFruitPlace() == stack.getTopFruit().getFruitPlace() - 1;
	}

	@Test
	public void thirdsStackInPlace3Then2Then1ToScoreAndAWrongPieceClearsTheStack() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(2);
		PandaFruitsBo stack = layer.bo.pandaFruitsBo;
		assertEquals(3, stack.getTopFruit().getFruitPlace());
		game.playCatching(layer, 90, next(stack), () -> stack.fruits.size() == 2);
		assertEquals(2, stack.getTopFruit().getFruitPlace());

		game.playCatching(layer, 90, next(stack).negate(), () -> CommonData.LIFENUM < 3);
		assertEquals(2, CommonData.LIFENUM);
		assertEquals(1, stack.fruits.size());
		assertNotNull(game.find(Fork.class));

		game.playCatching(layer, 90, next(stack), () -> stack.fruits.size() == 2);
		game.playCatching(layer, 90, next(stack), () -> game.find(TenScore.class) != null);
		assertEquals(1, stack.fruits.size());
		assertEquals(3, stack.getTopFruit().getFruitPlace());
		game.playAvoiding(layer, 2.5f);
		assertTrue(CommonData.CUR_SCORE >= 10);
		game.close();
	}

	@Test
	public void aTickMakesAPieceOnlySometimesAndEachPassedLevelOpensMoreLanes() {
		ticksSkipAndLanesOpen(2);
	}

	/** The level's factory: pieces on about a third of its ticks, and more lanes as levels pass. */
	static void ticksSkipAndLanesOpen(int level) {
		Game game = Game.launch();
		GameLayer layer = game.startRound(level);
		// One tick a second, one lane: about a third of the 30 ticks make a piece.
		assertTrue(game.piecesMade(layer, 30).stream().mapToInt(n -> n).sum() < 25);
		for (int pass = 0; pass < 7; pass++) {
			// A pass, as the points that reach each hundred give.
			layer.bo.scoreBo.plusScore(100);
		}
		assertTrue(game.piecesMade(layer, 20).stream().anyMatch(n -> n > 1));
		game.close();
	}

	@Test
	public void iceSlowsTheDropsUntilItMeltsAndOnlyOneIceShowsAtATime() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(2);
		game.flyTool(layer, Const.FRUIT_3_ICE);
		assertEquals(1, CommonData.ICE_SHOW);
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.icefruit));
		game.flyTool(layer, Const.FRUIT_3_ICE);
		assertEquals(1, game.findAll(Ice.class).size());
		// A piece made under the ice falls 780 units in 7 s instead of 3.
		assertTrue(newPiece(game, layer).getPositionY() > 650);

		game.playAvoiding(layer, 5);
		assertEquals(0, CommonData.ICE_SHOW);
		assertTrue(game.findAll(Ice.class).isEmpty());
		assertTrue(newPiece(game, layer).getPositionY() < 600);
		game.close();
	}

	/** The next piece made, after the first second of its fall. */
	static DropFruit newPiece(Game game, GameLayer layer) {
		List<DropFruit> before = new ArrayList<DropFruit>(Game.falling(layer));
		while (before.containsAll(Game.falling(layer))) {
			// A tick of the factory's timer; about one in three makes a piece.
			layer.bo.normalFruitFactory.makeFruitSelector(0);
		}
		DropFruit piece = Game.falling(layer).stream().filter(f -> !before.contains(f)).findFirst().get();
		game.playAvoiding(layer, 1);
		return piece;
	}

	@Test
	public void aRoundLeftWhileTheIceShowsLeavesTheIceToolWorkingInTheNextRound() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(2);
		game.flyTool(layer, Const.FRUIT_3_ICE);
		GameLayer again = game.startRound(PauseBoardTest.restart(game, layer));
		AudioManager.effectsPlayed.clear();
		game.flyTool(again, Const.FRUIT_3_ICE);
		assertNotNull(game.find(Ice.class));
		assertTrue(AudioManager.effectsPlayed.contains(R.raw.icefruit));
		assertTrue(newPiece(game, again).getPositionY() > 650);
		game.close();
	}

	@Test
	public void theAddPointToolClearsTheFallingPiecesForTenPointsEach() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(2);
		while (Game.falling(layer).size() < 2) {
			layer.bo.normalFruitFactory.makeFruitSelector(0);
		}
		game.flyTool(layer, Const.FRUIT_3_ADDPOINT);
		// One point fruit for each piece that was falling and one for the stack.
		int points = game.findAll(PointFruit.class).size();
		assertTrue(points >= 3);
		assertTrue(Game.falling(layer).stream().allMatch(f -> f.getPositionY() > 790));
		assertEquals(1, layer.bo.pandaFruitsBo.fruits.size());
		game.playAvoiding(layer, 3);
		assertEquals(10 * points, CommonData.CUR_SCORE);
		game.close();
	}
}
