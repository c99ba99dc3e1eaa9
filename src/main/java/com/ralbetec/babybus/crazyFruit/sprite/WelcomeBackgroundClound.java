/*
 * A background cloud that the constructor stretches horizontally and that shrink animates back
 * over 0.7 s. The constructor's scale must match ScaleTo's starting values (2, 1), or the cloud
 * will jump when shrink begins.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.wiyun.engine.actions.ScaleTo;

/**
 * Cloud drawn at double width until shrink runs.
 */
public class WelcomeBackgroundClound extends SYSprite {
	public WelcomeBackgroundClound() {
		super(Textures.clound);
		setScale(2, 1);
	}
	public void shrink() {
		ScaleTo changeSize = (ScaleTo) ScaleTo.make(0.7f,2,1,1,1).autoRelease();
	    runAction(changeSize);
	}
}
