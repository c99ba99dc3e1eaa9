/*
 * A ranking-screen panda that, once run is called, loops two frames at 0.2 s each forever.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.types.WYRect;

public class RankPanda extends SYSprite {
	public RankPanda() {
		super(Textures.texRank, WYRect.make(94, 0, 129, 138));
	}
	public void run(){
		Animation allFrames = (Animation) new Animation(0, 0).autoRelease();  
	    allFrames.addFrame(0.2f, WYRect.make(94, 0, 129, 138),WYRect.make(223, 0, 129, 138));
	    Animate animate = (Animate) Animate.make(allFrames).autoRelease();
	    // RepeatForever never finishes, so no stop callback is needed.
	    RepeatForever rf = (RepeatForever) RepeatForever.make(animate).autoRelease();  
	    runAction(rf);
	}
}
