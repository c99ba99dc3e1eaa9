/* Part of the WiEngine stand-in: stands in for WiEngine's JumpBy, a move by an offset with arcs of a height (not the real engine). */
package com.wiyun.engine.actions;

public class JumpBy extends IntervalAction {
	private final float dx, dy, height;
	private final int jumps;
	private float startX, startY;

	private JumpBy(float duration, float dx, float dy, float height, int jumps) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
		this.height = height;
		this.jumps = jumps;
	}

	public static JumpBy make(float duration, float dx, float dy, float height, int jumps) {
		return new JumpBy(duration, dx, dy, height, jumps);
	}

	@Override
	void reset() {
		super.reset();
		startX = target.getPositionX();
		startY = target.getPositionY();
	}

	@Override
	void update(float t) {
		float frac = (t * jumps) % 1f;
		float arc = height * 4 * frac * (1 - frac);
		target.setPosition(startX + dx * t, startY + dy * t + arc);
	}
}
