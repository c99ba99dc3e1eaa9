/* Part of the WiEngine stand-in: stands in for WiEngine's Scene, the window-filling root node that Director runs (not the real engine; draws nothing). */
package com.wiyun.engine.nodes;

public class Scene extends Node {
	protected Scene() {
		relativeAnchor = false;
		setContentSize(Director.getInstance().baseWidth, Director.getInstance().baseHeight);
	}

	public static Scene make() {
		return new Scene();
	}

	/** The scene Director should run for this one; a transition hands over the scene it carries. */
	protected Scene getTargetScene() {
		return this;
	}
}
