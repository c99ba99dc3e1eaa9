package com.ralbetec.babybus.base;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Base sprite of the game: the whole texture or a region of it.
 */
public class SYSprite extends Sprite {

	public SYSprite(Texture2D tex) {
		super(tex);
	}

	public SYSprite(Texture2D tex, WYRect rect) {
		super(tex, rect);
	}

	/**
	 * Shows the textures one after another, each for duration seconds; loop repeats them forever.
	 */
	public void playAnimate(float duration, Texture2D[] textures, boolean loop) {
		Animation animation = (Animation) new Animation(0, 0).autoRelease();
		animation.addFrame(duration, textures);
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		if (loop) {
			runAction((RepeatForever) RepeatForever.make(animate).autoRelease());
		} else {
			runAction(animate);
		}
	}
}
