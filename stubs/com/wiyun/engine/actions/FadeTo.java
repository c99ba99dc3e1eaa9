/* Part of the WiEngine stand-in: stands in for WiEngine's FadeTo, an alpha change between two given values 0..255 (not the real engine). */
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	private final int fromAlpha, toAlpha;

	private FadeTo(float duration, int fromAlpha, int toAlpha) {
		super(duration);
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}

	public static FadeTo make(float duration, int fromAlpha, int toAlpha) {
		return new FadeTo(duration, fromAlpha, toAlpha);
	}

	@Override
	void update(float t) {
		target.setAlpha(Math.round(fromAlpha + (toAlpha - fromAlpha) * t));
	}
}
