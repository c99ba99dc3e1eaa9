/* Part of the WiEngine stand-in: stands in for WiEngine's Timer, a selector repeated at an interval once scheduled with Scheduler (not the real engine). */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Timer {
	final TargetSelector selector;
	private float interval;
	float elapsed; // time gathered towards the next fire
	long since; // uptime when it was scheduled

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}

	public float getInterval() {
		return interval;
	}

	public void setInterval(float interval) {
		this.interval = interval;
	}
}
