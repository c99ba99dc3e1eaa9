/* Part of the WiEngine stand-in: stands in for WiEngine's JumpTo, a move between two given points with arcs of a height (not the real engine). */
package com.wiyun.engine.actions;

public class JumpTo extends IntervalAction {
	private final float startX, startY, endX, endY, height;
	private final int jumps;

	private JumpTo(float duration, float startX, float startY, float endX, float endY, float height, int jumps) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.height = height;
		this.jumps = jumps;
	}

	public static JumpTo make(float duration, float startX, float startY, float endX, float endY, float height, int jumps) {
		return new JumpTo(duration, startX, startY, endX, endY, height, jumps);
	}

	@Override
	void update(float t) {
		float frac = (t * jumps) % 1f;
		float arc = height * 4 * frac * (1 - frac);
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t + arc);
	}
}
