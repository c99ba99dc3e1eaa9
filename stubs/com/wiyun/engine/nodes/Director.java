/* Part of the WiEngine stand-in: stands in for WiEngine's Director, which runs the scene: frame loop on the main looper, scene changes, touch and accelerometer dispatch, lifecycle listeners (not the real engine; draws nothing). */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}

	private static final Director INSTANCE = new Director();
	private static final long FRAME_MS = 16;

	private volatile Context context;
	private View surfaceView;
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<>();
	private int scaleMode;
	/** The window in engine units. */
	int baseWidth = 480, baseHeight = 800;
	private Scene runningScene;

	private Handler handler;
	private boolean looping, inFrame, paused;
	private long lastFrameTime;
	private SensorManager sensorManager; // set while listening
	private Node pressedNode; // took the current touch's press

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!looping)
				return;
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrameTime) / 1000f;
			lastFrameTime = now;
			inFrame = true;
			try {
				tick(dt);
			} finally {
				inFrame = false;
			}
			if (looping)
				handler.postDelayed(this, FRAME_MS);
		}
	};

	private final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float g = SensorManager.GRAVITY_EARTH;
			for (Layer layer : accelerometerLayers())
				if (layer.isRunning() && layer.isAccelerometerEnabled())
					layer.wyAccelerometerChanged(event.values[0] / g, event.values[1] / g, event.values[2] / g);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public static Director getInstance() {
		return INSTANCE;
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void setScaleMode(int mode) {
		scaleMode = mode;
	}

	public void setBaseSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
	}

	/** View pixels to engine units: scaled to the base size, y flipped. */
	public WYPoint convertToGL(float viewX, float viewY) {
		View v = surfaceView;
		float w = v != null && v.getWidth() > 0 ? v.getWidth() : baseWidth;
		float h = v != null && v.getHeight() > 0 ? v.getHeight() : baseHeight;
		return WYPoint.make(viewX * baseWidth / w, (h - viewY) * baseHeight / h);
	}

	/** Runs r on the engine thread (the main looper); callable from any thread. */
	public void runOnGLThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void runWithScene(Scene scene) {
		setScene(scene);
	}

	/** The old scene leaves at once and its nodes' actions and timers are stopped; a transition hands over its scene. */
	public void replaceScene(Scene scene) {
		setScene(scene);
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
		stopLoop();
		unregisterSensor();
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		startLoop();
		updateAccelerometer();
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onDirectorResumed();
	}

	/** Stops everything and forgets the listeners, scene and context, so that a new activity can start afresh. */
	public void end() {
		stopLoop();
		Scene old = runningScene;
		runningScene = null;
		if (old != null) {
			old.exitTree();
			old.cleanupTree();
		}
		Scheduler.getInstance().clear();
		unregisterSensor();
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onDirectorEnded();
		listeners.clear();
		context = null;
		surfaceView = null;
		paused = false;
	}

	// ---- called by WYGLSurfaceView

	public void setSurfaceView(View view) {
		surfaceView = view;
		context = view.getContext();
	}

	/** The surface got its first size: tell the listeners and start the frame loop. */
	public void surfaceReady(int width, int height) {
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onSurfaceCreated();
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners))
			l.onSurfaceChanged(width, height);
		if (!paused)
			startLoop();
	}

	/**
	 * DOWN: wyTouchesBegan, MOVE: wyTouchesMoved, UP/CANCEL: wyTouchesEnded; topmost first, until a handler returns true.
	 * A layer gets every touch, another node those that hit it, and the node that took the press also its moves and lift.
	 */
	public void dispatchTouch(MotionEvent event) {
		Scene scene = runningScene;
		int action = event.getActionMasked();
		if (scene == null || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
				&& action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL))
			return;
		WYPoint p = convertToGL(event.getX(), event.getY());
		List<Node> targets = new ArrayList<>();
		scene.collectTouchTargets(targets);
		if (action == MotionEvent.ACTION_DOWN)
			pressedNode = null;
		for (Node n : targets) {
			if (!n.isRunning() || !n.isTouchEnabled())
				continue;
			if (!(n instanceof Layer) && n != pressedNode && !n.hitTest(p.x, p.y))
				continue;
			boolean taken;
			if (action == MotionEvent.ACTION_DOWN) {
				taken = n.wyTouchesBegan(event);
				if (taken)
					pressedNode = n;
			} else if (action == MotionEvent.ACTION_MOVE)
				taken = n.wyTouchesMoved(event);
			else
				taken = n.wyTouchesEnded(event);
			if (taken)
				break;
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			pressedNode = null;
	}

	// ---- internals

	private void setScene(Scene scene) {
		Scene next = scene.getTargetScene();
		Scene old = runningScene;
		if (old == next)
			return;
		runningScene = next;
		if (old != null) {
			old.exitTree();
			old.cleanupTree();
		}
		next.enterTree();
		updateAccelerometer();
	}

	private void startLoop() {
		// a loop is alive if a frame is running now or one is queued (Robolectric may have reset the looper)
		if (looping && (inFrame || handler.hasCallbacks(frame)))
			return;
		looping = true;
		if (inFrame)
			return; // the running frame posts the next one
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		lastFrameTime = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	private void stopLoop() {
		looping = false;
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	/** One frame: due node timers, then actions (not of paused nodes), then the Scheduler's timers. */
	private void tick(float dt) {
		Scene scene = runningScene;
		if (scene != null) {
			List<Node> nodes = new ArrayList<>();
			scene.collect(nodes);
			for (Node n : nodes)
				if (n.isRunning())
					n.fireTimers(dt);
			for (Node n : nodes)
				if (n.isRunning())
					n.stepActions(dt);
		}
		Scheduler.getInstance().tick(dt);
	}

	/** Listens to the accelerometer while some layer of the running scene wants it and the director is not paused. */
	void updateAccelerometer() {
		boolean want = !paused && context != null && !accelerometerLayers().isEmpty();
		if (want && sensorManager == null) {
			SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				sm.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
				sensorManager = sm;
			}
		} else if (!want) {
			unregisterSensor();
		}
	}

	private void unregisterSensor() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
			sensorManager = null;
		}
	}

	private List<Layer> accelerometerLayers() {
		List<Layer> layers = new ArrayList<>();
		Scene scene = runningScene;
		if (scene != null) {
			List<Node> nodes = new ArrayList<>();
			scene.collect(nodes);
			for (Node n : nodes)
				if (n instanceof Layer && ((Layer) n).isAccelerometerEnabled())
					layers.add((Layer) n);
		}
		return layers;
	}
}
