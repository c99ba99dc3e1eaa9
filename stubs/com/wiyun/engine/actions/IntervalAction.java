/* Part of the WiEngine stand-in: stands in for WiEngine's IntervalAction, an action that lasts a given time (not the real engine). */
package com.wiyun.engine.actions;

public abstract class IntervalAction extends Action {
	final float duration;
	float elapsed;

	IntervalAction(float duration) {
		this.duration = duration;
	}

	/** The action played backwards, where the action supports it. */
	public IntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be reversed");
	}

	@Override
	void reset() {
		elapsed = 0;
	}

	/** A zero or negative duration ends on the first step. */
	@Override
	float advance(float dt) {
		elapsed += dt;
		update(progress());
		if (elapsed < duration)
			return -1;
		return Math.max(0, Math.min(dt, elapsed - duration));
	}

	@Override
	float progress() {
		return duration <= 0 ? 1 : Math.min(1, elapsed / duration);
	}

	/** Applies progress t (0..1) to target. */
	void update(float t) {
	}
}
