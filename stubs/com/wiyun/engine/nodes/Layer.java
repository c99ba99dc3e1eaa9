/* Part of the WiEngine stand-in: stands in for WiEngine's Layer, a window-filling node that gets every touch and may listen to the accelerometer (not the real engine; draws nothing). */
package com.wiyun.engine.nodes;

public class Layer extends Node {
	private boolean accelerometerEnabled;

	public Layer() {
		relativeAnchor = false;
		setContentSize(Director.getInstance().baseWidth, Director.getInstance().baseHeight);
	}

	public static Layer make() {
		return new Layer();
	}

	public void setAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
		Director.getInstance().updateAccelerometer();
	}

	public boolean isAccelerometerEnabled() {
		return accelerometerEnabled;
	}

	/** Tilt in g (device values divided by the earth's gravity). */
	public void wyAccelerometerChanged(float x, float y, float z) {
	}
}
