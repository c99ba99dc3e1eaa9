/* Part of the WiEngine stand-in: stands in for WiEngine's DelayTime, an action that only takes time (not the real engine). */
package com.wiyun.engine.actions;

public class DelayTime extends IntervalAction {
	private DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}
}
