/*
 * Sprite for a welcome-title cloud that can pop in by growing from nothing to full size.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class WelcomeTitleClound extends SYSprite {

	public WelcomeTitleClound(Texture2D texture, WYRect rect) {
		super(texture, rect);
	}

	public void show() {
		// Grows from scale 0 to 1 over 0.7 seconds.
		ScaleTo scaleTo = (ScaleTo) ScaleTo.make(0.7f, 0, 0, 1, 1).autoRelease();
		this.runAction(scaleTo);
	}

}
