/* Part of the WiEngine stand-in: stands in for WiEngine's CallFunc, an instant action that invokes a selector (not the real engine). */
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends Action {
	private final TargetSelector selector;

	private CallFunc(TargetSelector selector) {
		this.selector = selector;
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	@Override
	void reset() {
	}

	/** Invokes the selector on its first step and ends, leaving all the time over. */
	@Override
	float advance(float dt) {
		selector.invoke();
		return dt;
	}

	@Override
	float progress() {
		return 1;
	}
}
