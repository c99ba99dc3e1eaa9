/* Part of the WiEngine stand-in: stands in for WiEngine's ActionManager, which pauses and resumes nodes' actions (not the real engine). */
package com.wiyun.engine.nodes;

public class ActionManager {
	private static final ActionManager INSTANCE = new ActionManager();

	public static ActionManager getInstance() {
		return INSTANCE;
	}

	/** The node's actions (and its current children's) stop stepping; its timers still fire. */
	public void pauseAllActions(Node node, boolean includeChildren) {
		setPaused(node, includeChildren, true);
	}

	public void resumeAllActions(Node node, boolean includeChildren) {
		setPaused(node, includeChildren, false);
	}

	private static void setPaused(Node node, boolean includeChildren, boolean paused) {
		node.actionsPaused = paused;
		if (includeChildren)
			for (Node child : node.getChildren())
				setPaused(child, true, paused);
	}
}
