/* Part of the WiEngine stand-in: stands in for WiEngine's MoveBy, a straight move by an offset from where the node is (not the real engine). */
package com.wiyun.engine.actions;

public class MoveBy extends IntervalAction {
	private final float dx, dy;
	private float startX, startY;

	private MoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	void reset() {
		super.reset();
		startX = target.getPositionX();
		startY = target.getPositionY();
	}

	@Override
	void update(float t) {
		target.setPosition(startX + dx * t, startY + dy * t);
	}
}
