/* Part of the WiEngine stand-in: stands in for WiEngine's BaseWYObject, the root of engine objects (not the real engine). */
package com.wiyun.engine;

public abstract class BaseWYObject {
	/** There is no native memory here; returns the object itself. */
	public BaseWYObject autoRelease() {
		return this;
	}
}
