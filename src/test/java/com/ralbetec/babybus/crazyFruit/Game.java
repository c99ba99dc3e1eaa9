package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.server.BoxServer;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.crazyFruit.sprite.DropFruit;
import com.ralbetec.babybus.crazyFruit.sprite.FruitTool;
import com.ralbetec.babybus.crazyFruit.sprite.PandaFruit;
import com.ralbetec.babybus.crazyFruit.util.PreferenceUtils;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches Main under Robolectric and plays it as a person would: taps and drags in engine
 * coordinates, game time through Robolectric's clock.
 */
public class Game {
	/** The box server's data folder. */
	public static File boxData;
	public static BoxServer server;

	public ActivityController<Main> controller;
	public Main main;

	/**
	 * Starts Main as in a new process: the game's statics as a new process has them, and the box
	 * server running on this machine. The box folder on storage is emptied unless keepStorage.
	 */
	public static Game launch(boolean keepStorage) {
		// What an earlier test left running (e.g. one that failed) goes, as in a new process.
		Director.getInstance().end();
		startBoxServer();
		CommonData.LEVEL = -1;
		CommonData.N = Const.NUM3;
		CommonData.LIFENUM = 3;
		CommonData.CUR_SCORE = 0;
		CommonData.ICE_SHOW = 0;
		CommonData.SOUNDSTATE = Const.SOUND_ON;
		CommonData.CONTROLSTATE = Const.TOUCHCONTROL;
		CommonData.canGrivaty = false;
		PreferenceUtils.sPref = null;
		Textures.welcomeLayerSourceIsLoaded = false;
		setStatic("com.ralbetec.babybus.crazyFruit.business.AlarmBo", "ALARMISPLAYING", false);
		AudioManager.effectsPlayed.clear();
		if (!keepStorage) {
			FileUtils.deleteQuietly(new File(BoxConst.SDCARD_IMG_PATH));
		}
		Game game = new Game();
		game.controller = Robolectric.buildActivity(Main.class).setup();
		game.main = game.controller.get();
		game.waitFor(() -> game.find(WelcomeLayer.class) != null);
		return game;
	}

	public static Game launch() {
		return launch(false);
	}

	/** Starts the box server once, on a copy of stubs/boxserver that resetBoxData renews. */
	static void startBoxServer() {
		if (server == null) {
			try {
				boxData = Files.createTempDirectory("boxdata").toFile();
				server = new BoxServer(0, boxData);
				System.setProperty("box.server", "http://127.0.0.1:" + server.getPort() + "/");
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			resetBoxData();
		}
	}

	static void resetBoxData() {
		try {
			FileUtils.cleanDirectory(boxData);
			FileUtils.copyDirectory(new File("stubs/boxserver"), boxData);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static void setStatic(String className, String field, Object value) {
		try {
			Field f = Class.forName(className).getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Lets the main looper run what is due and waits in real time (worker threads sleep) until the
	 * condition holds; game time does not pass.
	 */
	public void waitFor(BooleanSupplier condition) {
		// Counted in sleeps: System's clock is Robolectric's here, which stands still meanwhile.
		for (int waited = 0; ; waited += 20) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", waited < 15000);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Game time passes: the engine's frames run. */
	public void play(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Plays in steps of 0.05 s until the condition holds; fails after the given game time. */
	public void playUntil(float seconds, BooleanSupplier condition) {
		for (float t = 0; !condition.getAsBoolean(); t += 0.05f) {
			assertTrue("condition not met in " + seconds + " s of game time", t < seconds);
			play(0.05f);
		}
	}

	public View view() {
		return ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch event at an engine point, sent to the surface view. */
	public void touch(int action, float x, float y) {
		View view = view();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f,
				view.getHeight() - y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of the node. */
	public void tap(Node node) {
		WYPoint p = centre(node);
		tap(p.x, p.y);
	}

	public static WYPoint centre(Node node) {
		return node.nodeToWorld(node.getWidth() / 2, node.getHeight() / 2);
	}

	/** Drags the panda of the round to x. */
	public void dragPanda(GameLayer layer, float x) {
		WYPoint p = centre(layer.bo.panda);
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		touch(MotionEvent.ACTION_MOVE, p.x, p.y);
		touch(MotionEvent.ACTION_MOVE, x, p.y);
		touch(MotionEvent.ACTION_UP, x, p.y);
	}

	public <T> T find(Class<T> type) {
		List<T> all = findAll(type);
		return all.isEmpty() ? null : all.get(0);
	}

	/** The nodes of the running scene of that type, parents before children. */
	public <T> List<T> findAll(Class<T> type) {
		List<T> found = new ArrayList<T>();
		Node scene = Director.getInstance().getRunningScene();
		if (scene != null) {
			collect(scene, type, found);
		}
		return found;
	}

	private static <T> void collect(Node node, Class<T> type, List<T> found) {
		if (type.isInstance(node)) {
			found.add(type.cast(node));
		}
		for (Node child : node.getChildren()) {
			collect(child, type, found);
		}
	}

	/** From the welcome screen: waits for the fly-up, taps the level's bubble, waits for the round. */
	public GameLayer chooseLevel(int level) {
		WelcomeLayer welcome = find(WelcomeLayer.class);
		playUntil(5, welcome::isTouchEnabled);
		if (level == 1) {
			tap(224, 505);
		} else if (level == 2) {
			tap(157, 588);
		} else {
			tap(242, 679);
		}
		play(1.5f);
		waitFor(() -> find(GameLayer.class) != null);
		return find(GameLayer.class);
	}

	/** Chooses the level, taps play and plays until the fruit factory runs. */
	public GameLayer startRound(int level) {
		return startRound(chooseLevel(level));
	}

	/** Taps the round's play button and plays until the fruit factory runs. */
	public GameLayer startRound(GameLayer layer) {
		tap(layer.bo.play);
		play(1.1f);
		playUntil(5, () -> layer.bo.panda != null);
		play(4.1f);
		return layer;
	}

	/** The pieces falling in the round. */
	public static List<DropFruit> falling(GameLayer layer) {
		List<DropFruit> found = new ArrayList<DropFruit>();
		for (Node child : layer.getChildren()) {
			if (child instanceof DropFruit) {
				found.add((DropFruit) child);
			}
		}
		return found;
	}

	/**
	 * Plays in steps of 0.05 s until done holds, steering the panda before each step: under the
	 * lowest falling piece that wanted accepts, else to where the nearest piece is farthest.
	 */
	public void playCatching(GameLayer layer, float seconds, Predicate<DropFruit> wanted, BooleanSupplier done) {
		for (float t = 0; !done.getAsBoolean(); t += 0.05f) {
			assertTrue("not done in " + seconds + " s of game time; score " + CommonData.CUR_SCORE + ", lives " + CommonData.LIFENUM + ", falling " + falling(layer).size() + ", touch " + layer.isTouchEnabled(), t < seconds);
			steer(layer, wanted);
			play(0.05f);
		}
	}

	private void steer(GameLayer layer, Predicate<DropFruit> wanted) {
		PandaFruit top = layer.bo.pandaFruitsBo.getTopFruit();
		if (layer.bo.panda == null || top == null || !layer.isTouchEnabled()) {
			return;
		}
		float pandaX = layer.bo.panda.getPositionX();
		float target = -1;
		float lowest = Float.MAX_VALUE;
		for (DropFruit fruit : falling(layer)) {
			float y = fruit.getPositionY();
			if (wanted.test(fruit) && y > top.getPositionY() - 60 && y < lowest
					&& nearest(layer, fruit.getPositionX(), top.getPositionY()) == y) {
				lowest = y;
				target = fruit.getPositionX();
			}
		}
		if (target < 0) {
			float widest = -1;
			for (float x : new float[]{pandaX, 51, 145, 240, 335, 429}) {
				float gap = nearest(layer, x, top.getPositionY());
				if (gap > widest) {
					widest = gap;
					target = x;
				}
			}
		}
		target = Math.max(51, Math.min(429, target));
		if (Math.abs(pandaX - target) > 1) {
			dragPanda(layer, target);
		}
	}

	/** The height of the lowest piece or tool near column x that is not yet below the plate. */
	private static float nearest(GameLayer layer, float x, float plateY) {
		float lowest = 10000;
		for (Node node : layer.getChildren()) {
			if ((node instanceof DropFruit || node instanceof FruitTool) && Math.abs(node.getPositionX() - x) < 70
					&& node.getPositionY() > plateY - 60) {
				lowest = Math.min(lowest, node.getPositionY());
			}
		}
		return lowest;
	}

	/** Plays for that game time, keeping the panda away from the falling pieces. */
	public void playAvoiding(GameLayer layer, float seconds) {
		for (float t = 0; t < seconds; t += 0.05f) {
			steer(layer, f -> false);
			play(0.05f);
		}
	}

	/**
	 * Plays that game time keeping the panda away, in steps of 0.05 s, less than a tick: how many
	 * pieces each step made.
	 */
	public List<Integer> piecesMade(GameLayer layer, float seconds) {
		List<Integer> made = new ArrayList<Integer>();
		List<DropFruit> seen = falling(layer);
		for (float t = 0; t < seconds; t += 0.05f) {
			steer(layer, f -> false);
			play(0.05f);
			List<DropFruit> now = falling(layer);
			now.removeAll(seen);
			seen.addAll(now);
			made.add(now.size());
		}
		return made;
	}

	/** A tool of that type flies down through the top piece of the stack, as the tool factory's do. */
	public FruitTool flyTool(GameLayer layer, int type) {
		PandaFruit top = layer.bo.pandaFruitsBo.getTopFruit();
		FruitTool tool = new FruitTool(type, layer);
		WYPoint from = WYPoint.make(top.getPositionX(), top.getPositionY() + 200);
		tool.setPosition(from.x, from.y);
		layer.addChild(tool, 99);
		tool.flyIntoScene(2, from, WYPoint.make(top.getPositionX(), top.getPositionY() - 200));
		playUntil(1.5f, () -> !tool.isRunning());
		return tool;
	}

	public void close() {
		controller.pause().stop().destroy();
	}
}
