/* Part of the WiEngine stand-in: stands in for WiEngine's Spawn, actions run together; it lasts as long as its longest part (not the real engine). */
package com.wiyun.engine.actions;

public class Spawn extends IntervalAction {
	private final Action[] actions;

	private Spawn(Action[] actions) {
		super(longestDuration(actions));
		this.actions = actions;
	}

	public static Spawn make(Action... actions) {
		return new Spawn(actions);
	}

	private static float longestDuration(Action[] actions) {
		float max = 0;
		for (Action a : actions)
			if (a instanceof IntervalAction)
				max = Math.max(max, ((IntervalAction) a).duration);
		return max;
	}

	@Override
	void reset() {
		super.reset();
		for (Action a : actions) {
			a.begin(target);
			if (!isRunning())
				return;
		}
	}

	/** Ends when every part has ended; the time left over is that of the part that ended last. */
	@Override
	float advance(float dt) {
		elapsed += dt;
		float left = dt;
		for (Action a : actions) {
			if (!a.isRunning())
				continue;
			float l = a.step(dt);
			if (!isRunning())
				return -1;
			if (l >= 0)
				left = Math.min(left, l);
		}
		for (Action a : actions)
			if (a.isRunning())
				return -1;
		return left;
	}

	@Override
	void ended() {
		for (Action a : actions)
			a.stop();
	}
}
