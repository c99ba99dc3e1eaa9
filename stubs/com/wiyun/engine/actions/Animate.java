/* Part of the WiEngine stand-in: stands in for WiEngine's Animate, which plays an Animation's frames on a sprite (not the real engine). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Animate extends IntervalAction {
	private final Animation animation;
	private final boolean restoreOriginalFrame;
	private Texture2D originalTexture;
	private WYRect originalRect;
	private int shown;

	private Animate(Animation animation, boolean restoreOriginalFrame) {
		super(animation.getDuration());
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation, false);
	}

	/** With restoreOriginalFrame, the sprite gets back its texture and rect when the animation ends or is stopped. */
	public static Animate make(Animation animation, boolean restoreOriginalFrame) {
		return new Animate(animation, restoreOriginalFrame);
	}

	@Override
	void reset() {
		super.reset();
		shown = -1;
		if (target instanceof Sprite) {
			originalTexture = ((Sprite) target).getTexture();
			originalRect = ((Sprite) target).getTextureRect();
		}
	}

	@Override
	void update(float t) {
		if (!(target instanceof Sprite))
			return;
		int i = animation.frameIndexAt(t * duration);
		if (i >= 0 && i != shown) {
			shown = i;
			animation.showFrame((Sprite) target, i);
		}
	}

	@Override
	void ended() {
		if (restoreOriginalFrame && target instanceof Sprite) {
			Sprite s = (Sprite) target;
			if (s.getTexture() != originalTexture)
				s.setTexture(originalTexture);
			s.setTextureRect(originalRect);
		}
	}
}
