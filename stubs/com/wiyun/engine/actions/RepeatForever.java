/* Part of the WiEngine stand-in: stands in for WiEngine's RepeatForever, which restarts an action each time it ends (never done; not the real engine). */
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	private final Action action;

	private RepeatForever(Action action) {
		this.action = action;
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}

	@Override
	void reset() {
		action.begin(target);
	}

	@Override
	float advance(float dt) {
		while (true) {
			float left = action.step(dt);
			if (!isRunning() || left < 0)
				return -1;
			action.begin(target);
			if (left >= dt)
				return -1; // a turn that takes no time runs once a frame
			dt = left;
		}
	}

	@Override
	float progress() {
		return action.progress();
	}

	@Override
	void ended() {
		action.stop();
	}
}
