/*
 * A welcome-screen bubble sprite that plays a four-frame break animation when bubbleBreak is
 * called, then makes its WelcomePanda remove the level bubbles and drop down. The constructor
 * stores the level and panda, and init then picks the frame rectangles for that level and locale.
 * bubbleBreak turns those rectangles into an Animate and registers this object as its callback.
 * onStop reacts only to the end of that animation.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Const;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class LevelBubble extends SYSprite implements Const,Action.Callback{
	private Animate bubbleBreak;
	private WYRect[] rects;
	private int level;
	private WelcomePanda panda;
	public LevelBubble(int level,Texture2D tex, WYRect rect,WelcomePanda panda) {
		super(tex, rect);
		// Bottom-centre anchor, so the position set by the caller is the bubble's base.
		setAnchor(0.5f, 0f);
		this.level=level;
		this.panda=panda;
		init();
	}
	/**
	 * Chooses one of six four-rect frame sets: one per EASY, NORMAL or HARD level, in two layouts
	 * each. bubbleBreak depends on rects being set here.
	 */
	private void init() {
		if(level==EASY){
			// Language "zh" with country "TW" or "HK" uses a different texture layout, so its
			// rectangles differ in both offsets and sizes from the other branch.
			if ("zh".equals(Const.LANGUAGE)&&("TW".equals(Const.country)||"HK".equals(Const.country))) {
				rects=new WYRect[]
		                {
		                 WYRect.make(1, 1, 136, 216),
		                 WYRect.make(138, 1, 140, 214),
		                 WYRect.make(1, 218, 282, 248),
		                 WYRect.make(1, 467, 296, 286),
		                };
			}else {
				rects=new WYRect[]
	                {
	                 WYRect.make(0, 0, 94, 150),
	                 WYRect.make(99, 0, 98, 150),
	                 WYRect.make(202, 0, 198, 174),
	                 WYRect.make(0, 179, 206, 200),
	                };
			}
		}else if(level==NORMAL) {
			if ("zh".equals(Const.LANGUAGE)&&("TW".equals(Const.country)||"HK".equals(Const.country))) {
				rects=new WYRect[]
		                {
		                 WYRect.make(1, 1, 142, 322),
		                 WYRect.make(144, 1, 138, 316),
		                 WYRect.make(1, 324, 324, 300),
		                 WYRect.make(1, 625, 348, 316),
		                };
			}else {
				rects=new WYRect[]
	                {
	                 WYRect.make(0, 0, 97, 224),
	                 WYRect.make(102, 0, 95, 220),
	                 WYRect.make(202, 0, 227, 210),
	                 WYRect.make(0, 229, 243, 222),
	                };
			}
		}else if(level==HARD) {
			if ("zh".equals(Const.LANGUAGE)&&("TW".equals(Const.country)||"HK".equals(Const.country))) {
				rects=new WYRect[]
		                {
			             WYRect.make(1, 1, 160, 445),
			             WYRect.make(162, 1, 162, 427),
			             WYRect.make(325, 1, 370, 341),
			             WYRect.make(1, 447, 398, 377),
		                };
			}else {
				rects=new WYRect[]
	                {
		                WYRect.make(0, 0, 111, 310),
		                WYRect.make(116, 0, 113, 298),
		                WYRect.make(234, 0, 259, 238),
		                WYRect.make(498, 0, 277, 264),
	                };
			}
		}
	}
	public void bubbleBreak() {
		Animation bubbleBreakAnimation = (Animation) new Animation(0, 0).autoRelease();  
	    // Each rect becomes one frame shown for 0.15 s, so the four frames make a 0.6 s break
	    // animation.
	    bubbleBreakAnimation.addFrame(0.15f, rects);
	    bubbleBreak = (Animate) Animate.make(bubbleBreakAnimation).autoRelease();
	    // Registering this object as the callback is what makes onStop run when the animation
	    // ends.
	    bubbleBreak.setCallback(this);
	    runAction(bubbleBreak);
	}
	public int getLevel(){
		return level;
	}
	@Override
	public void onStart(int pointer) {
	}
	@Override
	public void onStop(int pointer) {
		// onStop can be called for other actions on this sprite. Matching the pointer and checking
		// isDone means only a finished break animation removes the bubbles and then drops the
		// panda, in that order.
		if(null!=bubbleBreak&&bubbleBreak.getPointer()==pointer&&bubbleBreak.isDone()){
			panda.removeLevelBubbles();
			panda.dropDown();
		}
	}
	@Override
	public void onUpdate(int pointer, float dt) {
	}
}
