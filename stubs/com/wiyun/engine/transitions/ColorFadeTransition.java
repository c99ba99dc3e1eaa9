/* Part of the WiEngine stand-in: stands in for WiEngine's ColorFadeTransition; it only carries the next scene, which Director runs at once (not the real engine; no fade). */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

public class ColorFadeTransition extends Scene {
	private final Scene scene;

	private ColorFadeTransition(Scene scene) {
		this.scene = scene;
	}

	/** duration and color are not used. */
	public static ColorFadeTransition make(float duration, Scene scene, WYColor3B color) {
		return new ColorFadeTransition(scene);
	}

	@Override
	protected Scene getTargetScene() {
		return scene;
	}
}
