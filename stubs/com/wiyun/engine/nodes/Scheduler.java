/* Part of the WiEngine stand-in: stands in for WiEngine's Scheduler, which fires the scheduled Timers each frame (not the real engine). */
package com.wiyun.engine.nodes;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class Scheduler {
	private static final Scheduler INSTANCE = new Scheduler();
	private final List<Timer> timers = new ArrayList<>();

	public static Scheduler getInstance() {
		return INSTANCE;
	}

	/** Ignored if the timer is already scheduled; otherwise it counts from now. */
	public void schedule(Timer timer) {
		if (timers.contains(timer))
			return;
		timer.elapsed = 0;
		timer.since = SystemClock.uptimeMillis();
		timers.add(timer);
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	/** A timer fires when its gathered time reaches its interval (at most once a frame). */
	void tick(float dt) {
		long now = SystemClock.uptimeMillis();
		for (Timer t : new ArrayList<>(timers)) {
			if (!timers.contains(t))
				continue;
			t.elapsed += Math.min(dt, (now - t.since) / 1000f);
			float interval = t.getInterval();
			if (t.elapsed >= interval) {
				t.elapsed = interval > 0 ? t.elapsed - interval : 0;
				t.selector.invoke();
			}
		}
	}

	void clear() {
		timers.clear();
	}
}
