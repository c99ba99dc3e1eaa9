/* Part of the WiEngine stand-in: stands in for WiEngine's Action, something a node runs over time, with its id and callback (not the real engine). */
package com.wiyun.engine.actions;

import android.os.SystemClock;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Action extends BaseWYObject {
	public interface Callback {
		void onStart(int pointer);

		void onStop(int pointer);

		void onUpdate(int pointer, float t);
	}

	private static final AtomicInteger NEXT_POINTER = new AtomicInteger(1);

	private final int pointer = NEXT_POINTER.getAndIncrement();
	private Callback callback;
	private boolean running, done;
	private Node owner; // the node running it as a top-level action
	private long startedAt;
	protected Node target;

	/** A unique id of this action object, passed to its callback. */
	public int getPointer() {
		return pointer;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** True only after the action ran to its end (not when stopped early); a restart clears it. */
	public boolean isDone() {
		return done;
	}

	// ---- engine side: Node.runAction / Node.stopAction and the frame loop

	/** Starts (or restarts) the action as node's top-level action. */
	public void start(Node node) {
		if (running)
			stop();
		owner = node;
		startedAt = SystemClock.uptimeMillis();
		begin(node);
	}

	/** Advances by dt seconds; returns the time left over once the action has ended, or -1 while it goes on. */
	public float step(float dt) {
		if (!running)
			return -1;
		if (owner != null) // counts only the time since it was started during this frame
			dt = Math.min(dt, (SystemClock.uptimeMillis() - startedAt) / 1000f);
		float left = advance(dt);
		if (!running)
			return -1; // stopped meanwhile (e.g. its node was cleaned up)
		if (callback != null)
			callback.onUpdate(pointer, progress());
		if (!running || left < 0)
			return -1;
		done = true;
		running = false;
		detach();
		ended();
		if (callback != null)
			callback.onStop(pointer);
		return left;
	}

	/** Stops early: onStop once, not done. Does nothing if not running. */
	public void stop() {
		if (!running)
			return;
		running = false;
		detach();
		ended();
		if (callback != null)
			callback.onStop(pointer);
	}

	// ---- for the actions of this package

	/** Starts on target without a node owning it (a part of a Sequence, Spawn or RepeatForever). */
	void begin(Node node) {
		target = node;
		done = false;
		running = true;
		if (callback != null)
			callback.onStart(pointer);
		if (running)
			reset();
	}

	boolean isRunning() {
		return running;
	}

	/** Sets the starting state on target. */
	abstract void reset();

	/** Applies dt seconds to target; returns the time left over once ended, or -1. */
	abstract float advance(float dt);

	/** Progress 0..1, passed to onUpdate. */
	abstract float progress();

	/** Called once when the action ends or is stopped. */
	void ended() {
	}

	private void detach() {
		Node o = owner;
		owner = null;
		if (o != null)
			o.stopAction(this); // only drops it from the node's list: it is no longer running
	}
}
