/* Part of the WiEngine stand-in: stands in for WiEngine's ScaleTo, a scale change between two given scales (not the real engine). */
package com.wiyun.engine.actions;

public class ScaleTo extends IntervalAction {
	private final float fromX, fromY, toX, toY;

	private ScaleTo(float duration, float fromX, float fromY, float toX, float toY) {
		super(duration);
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, from, to, to);
	}

	public static ScaleTo make(float duration, float fromX, float fromY, float toX, float toY) {
		return new ScaleTo(duration, fromX, fromY, toX, toY);
	}

	/** The same change backwards (from and to swapped). */
	@Override
	public ScaleTo reverse() {
		return new ScaleTo(duration, toX, toY, fromX, fromY);
	}

	@Override
	void update(float t) {
		target.setScale(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
	}
}
