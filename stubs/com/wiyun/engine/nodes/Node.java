/* Part of the WiEngine stand-in: stands in for WiEngine's Node, the scene-graph node with its transform, children, actions, timers and touch hooks (not the real engine; draws nothing). */
package com.wiyun.engine.nodes;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseWYObject {
	private float x, y;
	private float anchorX = 0.5f, anchorY = 0.5f;
	private float scaleX = 1, scaleY = 1;
	private float rotation;
	private int alpha = 255;
	private WYColor3B color = WYColor3B.make(255, 255, 255);
	private boolean visible = true;
	private int zOrder;
	private float width, height;
	/** false for layers and scenes: their position is their bottom-left corner and they scale about their anchor. */
	boolean relativeAnchor = true;
	boolean actionsPaused;

	private Node parent;
	private final List<Node> children = new ArrayList<>(); // in order of arrival
	private final List<Action> actions = new ArrayList<>();
	private final List<OnceTimer> timers = new ArrayList<>();
	private boolean touchEnabled;
	private boolean running;

	private static final class OnceTimer {
		final TargetSelector selector;
		final float delay;
		final long since;
		float elapsed;

		OnceTimer(TargetSelector selector, float delay) {
			this.selector = selector;
			this.delay = delay;
			this.since = SystemClock.uptimeMillis();
		}
	}

	// ---- transform and looks

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorX(float x) {
		anchorX = x;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public float getAnchorY() {
		return anchorY;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setZOrder(int z) {
		zOrder = z;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** The world (engine) point of a point given in this node's own space. Rotation is ignored. */
	public WYPoint nodeToWorld(float localX, float localY) {
		float ax = anchorX * width, ay = anchorY * height;
		float px = x + (localX - ax) * scaleX, py = y + (localY - ay) * scaleY;
		if (!relativeAnchor) {
			px += ax;
			py += ay;
		}
		return parent == null ? WYPoint.make(px, py) : parent.nodeToWorld(px, py);
	}

	/** Whether the world point lies in this node's box (edges included). */
	public boolean hitTest(float worldX, float worldY) {
		WYPoint a = nodeToWorld(0, 0), b = nodeToWorld(width, height);
		return worldX >= Math.min(a.x, b.x) && worldX <= Math.max(a.x, b.x)
				&& worldY >= Math.min(a.y, b.y) && worldY <= Math.max(a.y, b.y);
	}

	// ---- tree

	public Node getParent() {
		return parent;
	}

	/** A copy, in z order; equal z keeps the order of arrival. */
	public List<Node> getChildren() {
		List<Node> copy = new ArrayList<>(children);
		copy.sort((a, b) -> Integer.compare(a.zOrder, b.zOrder));
		return copy;
	}

	public void addChild(Node child) {
		addChild(child, child.zOrder);
	}

	public void addChild(Node child, int z) {
		if (child.parent != null)
			child.parent.removeChild(child, false);
		child.zOrder = z;
		child.parent = this;
		children.add(child);
		if (running) {
			child.enterTree();
			Director.getInstance().updateAccelerometer();
		}
	}

	/** Does nothing if child is not a child of this node. cleanup stops its (and its children's) actions and timers. */
	public void removeChild(Node child, boolean cleanup) {
		if (child == null || child.parent != this)
			return;
		children.remove(child);
		child.parent = null;
		if (child.running) {
			child.exitTree();
			Director.getInstance().updateAccelerometer();
		}
		if (cleanup)
			child.cleanupTree();
	}

	/** Whether the node is in the running scene. */
	public boolean isRunning() {
		return running;
	}

	/** Called when the node joins the running scene (before its children). */
	public void onEnter() {
	}

	/** Called when the node leaves the running scene (after its children). */
	public void onExit() {
	}

	void enterTree() {
		if (running)
			return;
		running = true;
		onEnter();
		for (Node c : getChildren())
			if (c.parent == this)
				c.enterTree();
	}

	void exitTree() {
		if (!running)
			return;
		for (Node c : getChildren())
			if (c.parent == this)
				c.exitTree();
		running = false;
		onExit();
	}

	void cleanupTree() {
		timers.clear();
		for (Action a : new ArrayList<>(actions))
			stopAction(a);
		for (Node c : getChildren())
			c.cleanupTree();
	}

	/** This node and its descendants, parents first. */
	void collect(List<Node> out) {
		out.add(this);
		for (Node c : getChildren())
			c.collect(out);
	}

	/** Touch-enabled visible nodes, topmost first: children before their parent, higher z and later arrival first. */
	void collectTouchTargets(List<Node> out) {
		if (!visible)
			return;
		List<Node> kids = getChildren();
		for (int i = kids.size() - 1; i >= 0; i--)
			kids.get(i).collectTouchTargets(out);
		if (touchEnabled)
			out.add(this);
	}

	// ---- actions and timers

	public void runAction(Action action) {
		actions.add(action);
		action.start(this);
	}

	/** Stops the action if this node runs it (its callback gets onStop; it is not done). */
	public void stopAction(Action action) {
		if (actions.remove(action))
			action.stop();
	}

	/** Invokes the selector once, after delay seconds of running-scene time. */
	public void scheduleOnce(TargetSelector selector, float delay) {
		timers.add(new OnceTimer(selector, delay));
	}

	void fireTimers(float dt) {
		long now = SystemClock.uptimeMillis();
		for (OnceTimer t : new ArrayList<>(timers)) {
			if (!running)
				return;
			if (!timers.contains(t))
				continue;
			// a timer set during this frame counts only the time since it was set
			t.elapsed += Math.min(dt, (now - t.since) / 1000f);
			if (t.elapsed >= t.delay) {
				timers.remove(t);
				t.selector.invoke();
			}
		}
	}

	void stepActions(float dt) {
		for (Action a : new ArrayList<>(actions)) {
			if (!running || actionsPaused)
				return;
			if (actions.contains(a))
				a.step(dt);
		}
	}

	// ---- touch

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}
}
