/*
 * The game-screen panda sprite, which carries a Plate child as the container that fruit lands on.
 * It can also play a crying animation. The constructor shows the standing frame, anchors the
 * sprite at its bottom-centre, and then adds the plate. getContainerPosition converts the plate's
 * local height into the parent's coordinates.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class Panda extends SYSprite implements Action.Callback,Const{
	private SYSprite container;
	private GameLayer gameLayer;
	public Panda(GameLayer gameLayer){
		super(Textures.texGamePanda, WYRect.make(677, 0, 160, 194));
		this.gameLayer=gameLayer;
		setAnchor(0.5f, 0f);
		addContainer();
	}
	public void cry() {
		Animation allFrames = (Animation) new Animation(0, 0).autoRelease();  
	    // 13 frames at 0.2 s each give 2.6 s of crying, cycling through three rects and ending on
	    // the first one.
	    allFrames.addFrame(0.2f, WYRect.make(0, 0, 216, 196),WYRect.make(221, 0, 216, 196),WYRect.make(442, 0, 230, 196),WYRect.make(221, 0, 216, 196),WYRect.make(0, 0, 216, 196),WYRect.make(221, 0, 216, 196),WYRect.make(442, 0, 230, 196),WYRect.make(221, 0, 216, 196),WYRect.make(0, 0, 216, 196),WYRect.make(221, 0, 216, 196),WYRect.make(442, 0, 230, 196),WYRect.make(221, 0, 216, 196),WYRect.make(0, 0, 216, 196));
	    Animate cry = (Animate) Animate.make(allFrames).autoRelease();
	    runAction(cry);
	    // Switches to a crying-sized frame at once; the running Animate then changes frames on its
	    // own timing.
	    this.setTextureRect(WYRect.make(221, 0, 216, 196));
	};
	private void addContainer() {
		container=new Plate();
		container.setScale(1.2f, 1.2f);
		// Centred horizontally, and one-seventh of the scaled height below the top. For example,
		// height 194 at scale 1 gives y ≈ 194 − 27.7 = 166.3.
		container.setPosition(getWidth()/2f, getHeight()*getScaleY()-getHeight()*getScaleY()/7f);
		addChild(container);
	}
	public void removeContainer(){
		removeChild(container, true);
	}
	public WYPoint getContainerPosition(){
		float x=getPositionX();
		// x is the panda's own x, because both the anchor and the plate are horizontally centred.
		// y adds the plate's local y and subtracts height/18 (194/18 ≈ 10.8). Scale is not applied
		// here.
		float y=getPositionY()+container.getPositionY()-(getHeight()/18f);
		return WYPoint.make(x, y);
	}
	@Override
	public void onStart(int pointer) {
	}
	@Override
	public void onStop(int pointer) {
	}
	@Override
	public void onUpdate(int pointer, float dt) {
	}
}
