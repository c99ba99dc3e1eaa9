package com.ralbetec.babybus.base;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * A sprite that invokes its selector when a touch is pressed and released on it, unless disabled.
 */
public class SYButton extends SYSprite {
	private TargetSelector selector;
	private boolean enabled = true;
	private boolean pressed;

	protected SYButton(Texture2D tex, WYRect rect, TargetSelector selector) {
		super(tex, rect);
		this.selector = selector;
		setTouchEnabled(true);
	}

	public static SYButton make(Texture2D tex, TargetSelector selector) {
		return make(tex, WYRect.make(0, 0, tex.getWidth(), tex.getHeight()), selector);
	}

	public static SYButton make(Texture2D tex, WYRect rect, TargetSelector selector) {
		return new SYButton(tex, rect, selector);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Only touches inside the button reach it.
		pressed = enabled;
		return pressed;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// The lift reaches the button that took the press wherever it lands; only one on it counts.
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		if (pressed && enabled && hitTest(p.x, p.y)) {
			pressed = false;
			selector.invoke();
			return true;
		}
		pressed = false;
		return false;
	}
}
