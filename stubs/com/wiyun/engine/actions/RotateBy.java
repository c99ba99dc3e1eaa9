/* Part of the WiEngine stand-in: stands in for WiEngine's RotateBy, a turn by an angle in degrees (not the real engine). */
package com.wiyun.engine.actions;

public class RotateBy extends IntervalAction {
	private final float angle;
	private float startAngle;

	private RotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	void reset() {
		super.reset();
		startAngle = target.getRotation();
	}

	@Override
	void update(float t) {
		target.setRotation(startAngle + angle * t);
	}
}
