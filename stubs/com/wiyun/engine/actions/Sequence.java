/* Part of the WiEngine stand-in: stands in for WiEngine's Sequence, actions run one after another (not the real engine). */
package com.wiyun.engine.actions;

public class Sequence extends IntervalAction {
	private final Action[] actions;
	private int current;

	private Sequence(Action[] actions) {
		super(totalDuration(actions));
		this.actions = actions;
	}

	/** The same action object may appear several times: it is restarted for each turn. */
	public static Sequence make(Action... actions) {
		return new Sequence(actions);
	}

	private static float totalDuration(Action[] actions) {
		float sum = 0;
		for (Action a : actions)
			if (a instanceof IntervalAction)
				sum += Math.max(0, ((IntervalAction) a).duration);
		return sum;
	}

	@Override
	void reset() {
		super.reset();
		current = 0;
		if (actions.length > 0)
			actions[0].begin(target);
	}

	/** Time left over by a part that ends goes to the next part. */
	@Override
	float advance(float dt) {
		elapsed += dt;
		if (actions.length == 0)
			return dt;
		while (true) {
			float left = actions[current].step(dt);
			if (!isRunning() || left < 0)
				return -1;
			if (++current >= actions.length)
				return left;
			dt = left;
			actions[current].begin(target);
			if (!isRunning())
				return -1;
		}
	}

	@Override
	void ended() {
		if (current < actions.length)
			actions[current].stop();
	}
}
