/* Part of the WiEngine stand-in: stands in for WiEngine's WYPoint, a 2D point (not the real engine). */
package com.wiyun.engine.types;

public class WYPoint {
	public float x, y;

	public static WYPoint make(float x, float y) {
		WYPoint p = new WYPoint();
		p.x = x;
		p.y = y;
		return p;
	}
}
