/*
 * Drives the in-round pause board by tapping fixed points in the board's own coordinates, which
 * tapBoard turns into world positions. pause and restart are shared helpers that open the board
 * and wait for it, or for a new GameLayer; NormalRoundTest reuses restart. The tests check that a
 * paused round freezes its falling pieces, that board taps switch music and control mode, that OK
 * resumes, that home and restart change scene, and that tilting moves the panda only up to the
 * layer's edge once gravity is chosen.
 */
package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.GameSetLayer;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.crazyFruit.sprite.DropFruit;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Pause board, gravity control. */
@RunWith(RobolectricTestRunner.class)
public class PauseBoardTest {

	/** Pauses the round and waits for the board to open. */
	static GameSetLayer pause(Game game, GameLayer layer) {
		game.tap(layer.bo.pauseButton);
		GameSetLayer board = game.find(GameSetLayer.class);
		// Half a second lets the board finish opening before anything taps on it.
		game.play(0.5f);
		return board;
	}

	/** Taps a point of the board, in the board's own coordinates. */
	static void tapBoard(Game game, GameSetLayer board, float x, float y) {
		WYPoint p = board.nodeToWorld(x, y);
		game.tap(p.x, p.y);
	}

	/** Pauses the round, taps restart and waits for the new round's layer. */
	static GameLayer restart(Game game, GameLayer layer) {
		// (300, 330) on the board is restart; home is at (180, 330).
		tapBoard(game, pause(game, layer), 300, 330);
		// Both conditions are needed: the old layer must be gone and a new one present.
		game.waitFor(() -> game.find(GameLayer.class) != layer && game.find(GameLayer.class) != null);
		return game.find(GameLayer.class);
	}

	@Test
	public void pauseFreezesTheRoundTheBoardSetsSoundAndControlAndOkResumes() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(1);
		// A button pressed and lifted off it does nothing.
		WYPoint p = Game.centre(layer.bo.pauseButton);
		game.touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		game.touch(MotionEvent.ACTION_MOVE, p.x - 150, p.y - 150);
		game.touch(MotionEvent.ACTION_UP, p.x - 150, p.y - 150);
		// The same half second pause() waits, so a board would have opened by now.
		game.play(0.5f);
		assertNull(game.find(GameSetLayer.class));
		// A factory tick makes a piece only sometimes, so it is forced until at least one falls.
		while (Game.falling(layer).isEmpty()) {
			layer.bo.easyFruitFactory.makeFruitSelector(0);
		}
		DropFruit fruit = Game.falling(layer).get(0);
		GameSetLayer board = pause(game, layer);
		// Position and count are taken once the board is open; two seconds later neither may have
		// changed.
		float y = fruit.getPositionY();
		int falling = Game.falling(layer).size();
		game.play(2);
		assertEquals(y, fruit.getPositionY(), 0);
		assertEquals(falling, Game.falling(layer).size());

		// (300, 490) mutes the music and (180, 490) restores volume 1; (300, 400) picks gravity,
		// enabling the accelerometer and disabling touch, and (180, 400) switches back.
		tapBoard(game, board, 300, 490);
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);
		tapBoard(game, board, 180, 490);
		assertEquals(1, AudioManager.getBackgroundVolume(), 0);
		tapBoard(game, board, 300, 400);
		assertEquals(Const.GRAVITYCONTROL, CommonData.CONTROLSTATE);
		assertTrue(layer.isAccelerometerEnabled());
		assertFalse(layer.isTouchEnabled());
		tapBoard(game, board, 180, 400);
		assertEquals(Const.TOUCHCONTROL, CommonData.CONTROLSTATE);
		assertFalse(layer.isAccelerometerEnabled());
		assertTrue(layer.isTouchEnabled());

		// (240, 260) is OK; after 0.2 s the board is gone and the round runs again.
		tapBoard(game, board, 240, 260);
		game.play(0.2f);
		assertNull(game.find(GameSetLayer.class));
		game.playAvoiding(layer, 1.5f);
		// The piece has either fallen further, to a lower y, or is no longer running.
		assertTrue(fruit.getPositionY() < y || !fruit.isRunning());
		assertTrue(Game.falling(layer).size() > 0);
		game.close();
	}

	@Test
	public void homeGoesBackToTheWelcomeSceneWithItsTexturesAndRestartStartsANewRound() {
		Game game = Game.launch();
		GameLayer layer = game.startRound(2);
		GameLayer again = restart(game, layer);
		// Restart keeps the level: round 2 in, level 2 out, on a new layer whose bo.play is set.
		assertEquals(2, CommonData.LEVEL);
		assertNotSame(layer, again);
		assertNotNull(again.bo.play);

		game.startRound(again);
		tapBoard(game, pause(game, again), 180, 330);
		// Home must swap textures too: the welcome background loaded and the game's fruit texture
		// released.
		game.waitFor(() -> game.find(WelcomeLayer.class) != null);
		assertNull(game.find(GameLayer.class));
		assertTrue(TextureManager.getInstance().hasTexture("img/welcome/welcomeBackground.png"));
		assertFalse(TextureManager.getInstance().hasTexture("img/game/texFruit.png"));
		game.close();
	}

	@Test
	public void withGravityChosenTiltingMovesThePandaAndItsFruitInsideTheLayer() {
		Game game = Game.launch();
		// An accelerometer is added to the shadow sensor manager before the round starts, so the
		// events below have a sensor to come from.
		SensorManager sensors = (SensorManager) game.main.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		GameLayer layer = game.startRound(1);
		GameSetLayer board = pause(game, layer);
		// (300, 400) chooses gravity and (240, 260) resumes, after which CommonData.canGrivaty
		// must be on.
		tapBoard(game, board, 300, 400);
		tapBoard(game, board, 240, 260);
		game.play(0.2f);
		assertTrue(CommonData.canGrivaty);

		float x = layer.bo.panda.getPositionX();
		for (int i = 0; i < 3; i++) {
			// Each event reports a tilt of 0.4 g on x with full gravity on z; three must move the
			// panda more than 20 units right, with the top fruit at exactly its x.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setTimestamp(i).setValues(new float[]{0.4f * SensorManager.GRAVITY_EARTH, 0, SensorManager.GRAVITY_EARTH}).build());
		}
		assertTrue(layer.bo.panda.getPositionX() > x + 20);
		assertEquals(layer.bo.panda.getPositionX(), layer.bo.pandaFruitsBo.getTopFruit().getPositionX(), 0);
		for (int i = 0; i < 40; i++) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setTimestamp(i).setValues(new float[]{0.4f * SensorManager.GRAVITY_EARTH, 0, SensorManager.GRAVITY_EARTH}).build());
		}
		// After 40 more events the panda is clamped at 480 minus a third of its width, within 0.5.
		assertEquals(480 - layer.bo.panda.getWidth() / 3, layer.bo.panda.getPositionX(), 0.5);
		game.close();
	}
}
