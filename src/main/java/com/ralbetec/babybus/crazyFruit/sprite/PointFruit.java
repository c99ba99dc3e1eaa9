/*
 * A fruit sprite whose texture region is chosen by id, carrying a flower particle emitter.
 * fly2Pointer sends it to the fixed point (80, 720) and plays a sound. When it arrives, onStop
 * hides it, adds 10 to the score, and schedules its removal from the game layer 3.5 s later.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.particle.ParticleBigFlower;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class PointFruit extends SYSprite implements Action.Callback,Const{
	private int fruitId;
	private MoveTo fly;
	private GameLayer gameLayer;
	private ParticleSystem emitter;
	public PointFruit(int fruitId,GameLayer gameLayer) {
		super(Textures.texFruit,WYRect.make(0, 182, 82, 66));
		this.fruitId=fruitId;
		this.gameLayer=gameLayer;
		// pick the texture region for this fruit id
		switch (this.fruitId) {
		case 1:
			setTextureRect(WYRect.make(57, 0, 57, 87));
			break;
		case 2:
			setTextureRect(WYRect.make(144, 90, 80, 91));
			break;
		case 3:
			setTextureRect(WYRect.make(70, 90, 73, 79));
			break;
		case 4:
			setTextureRect(WYRect.make(0, 0, 56, 80));
			break;
		case 5:
			setTextureRect(WYRect.make(184, 0, 69, 78));
			break;
		case 6:
			setTextureRect(WYRect.make(0, 182, 82, 66));
			break;
		case 7:
			setTextureRect(WYRect.make(115, 0, 68, 89));
			break;
		case 8:
			setTextureRect(WYRect.make(0, 90, 69, 78));
			break;
         // Ids outside 1–8 keep the constructor's rect, which is the same as case 6.
         default:
            break; 
		}
		emitter = (ParticleSystem) ParticleBigFlower.make().autoRelease();
		emitter.setPosition(getWidth()/2f, getHeight()/2f);
		// The emitter runs for 1 s, centred on the fruit.
		emitter.setDuration(1f);
		addChild(emitter);
	}
	public void fly2Pointer(){
		float distanceX=getPositionX()-80;
		float distanceY=getPositionY()-720;
		float distance=(float) Math.sqrt(distanceX*distanceX+distanceY*distanceY);
		// Speed is 450 px/s. For example, starting from (80, 270) the distance is 450, which takes
		// 1 s.
		float duration=distance*2/900f;
		fly = (MoveTo) MoveTo.make(duration, getPositionX(), getPositionY(), 80, 720).autoRelease();
	    fly.setCallback(this);
	    runAction(fly);
	    AudioManager.playEffect(R.raw.right);
	}
	@Override
	public void onStart(int pointer) {
	}
	@Override
	public void onStop(int pointer) {
		// Only the completed fly action triggers the hide, the delayed removal and the score
		// bonus.
		if(null!=fly&&fly.getPointer()==pointer&&fly.isDone()){
			setAlpha(0);
			// TargetSelector finds removeMySelfSelector by this name and signature and passes it
			// 0f. Renaming or changing that method breaks the delayed removal.
			scheduleOnce(new TargetSelector(this, "removeMySelfSelector(float)", new Object[]{0f}),3.5f);
			gameLayer.bo.scoreBo.plusScore(10);
		}
	}

	public void removeMySelfSelector(float argument) {
		gameLayer.removeChild(this, true);
	}
	@Override
	public void onUpdate(int pointer, float dt) {
	}
}
