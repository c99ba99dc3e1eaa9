/*
 * Shows fireworks on a layer as bursts scheduled once at fixed delays. Each burst plays the bomb
 * sound and adds two particle explosions at a fixed pair of the seven preset points.
 * CommonData.LEVEL decides how many bursts run: EASY runs all five selectors 0.5 s apart, while
 * NORMAL and HARD run only the first two.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.sprite.ParticleExplosion;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

public class FireWorksBo extends SYBo{
	
	/**
	 * The seven fixed explosion positions. Each selector uses a hard-coded pair of them, and the
	 * EASY sequence uses points 2, 5 and 6 twice.
	 */
	private WYPoint point1 = WYPoint.make(96, 700);
	private WYPoint point2 = WYPoint.make(192, 750);
	private WYPoint point3 = WYPoint.make(288, 780);
	private WYPoint point4 = WYPoint.make(384, 600);
	private WYPoint point5 = WYPoint.make(120, 600);
	private WYPoint point6 = WYPoint.make(240, 630);
	private WYPoint point7 = WYPoint.make(360, 680);
	private Layer layer;
	public FireWorksBo(Layer lay){
		this.layer=lay;
	}
	
	public void explosion(){
		// A level other than these three schedules nothing.
		switch(CommonData.LEVEL){
		// Delays run from 0 to 2.0 s in 0.5 s steps. Each TargetSelector names its method by
		// string, so method names must stay in step.
		case EASY:layer.scheduleOnce(new TargetSelector(this,"explosionSelector01(float)", new Object[]{0.0f}), 0);
			   layer.scheduleOnce(new TargetSelector(this,"explosionSelector02(float)", new Object[]{0.0f}), 0.5f);
			   layer.scheduleOnce(new TargetSelector(this,"explosionSelector03(float)", new Object[]{0.0f}), 1.0f);
			   layer.scheduleOnce(new TargetSelector(this,"explosionSelector04(float)", new Object[]{0.0f}), 1.5f);
			   layer.scheduleOnce(new TargetSelector(this,"explosionSelector05(float)", new Object[]{0.0f}), 2.0f);
		break;
		// NORMAL and HARD schedule the same two bursts, at 0 and 0.5 s.
		case NORMAL:layer.scheduleOnce(new TargetSelector(this,"explosionSelector01(float)", new Object[]{0.0f}), 0);
	    	   layer.scheduleOnce(new TargetSelector(this,"explosionSelector02(float)", new Object[]{0.0f}), 0.5f);
		break;
		case HARD:layer.scheduleOnce(new TargetSelector(this,"explosionSelector01(float)", new Object[]{0.0f}), 0);
	           layer.scheduleOnce(new TargetSelector(this,"explosionSelector02(float)", new Object[]{0.0f}), 0.5f);
		break;	
		}
	}

	/**
	 * 各个时候的燃烈程度和出现的不一样
	 * 
	 * @param dt
	 */
	public void explosionSelector01(float dt){
		AudioManager.playEffect(R.raw.bomb);
		WYPoint epoint1 = null;
		WYPoint epoint2 = null;
		// The draw only swaps which emitter takes which point, so both points of the pair always
		// get an explosion.
		int random = new Random().nextInt(2);
		switch(random){
		case 0:epoint1 = point1;epoint2 = point3;
		break;
		case 1:epoint1 = point3;epoint2 = point1;
		break;
		}
		// The emitter is marked autoRelease and cast to ParticleSystem so that setPosition and
		// addChild can be applied to it.
		ParticleSystem emitter1=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter1.setPosition(epoint1);
        
    	// Added at z-order 99 so that it draws above children added at lower orders.
    	layer.addChild(emitter1,99);
    	
    	ParticleSystem emitter2=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter2.setPosition(epoint2);
        layer.addChild(emitter2,99);
	}
	/**
	 * Second burst, at points 2 and 7. It is the last burst for NORMAL and HARD.
	 */
	public void explosionSelector02(float dt){
		AudioManager.playEffect(R.raw.bomb);
		WYPoint epoint1 = null;
		WYPoint epoint2 = null;
		int random = new Random().nextInt(2);
		switch(random){
		case 0:epoint1 = point2;epoint2 = point7;
		break;
		case 1:epoint1 = point7;epoint2 = point2;
		break;
		}
		ParticleSystem emitter1=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter1.setPosition(epoint1);
       
    	layer.addChild(emitter1,99);
       
    	ParticleSystem emitter2=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter2.setPosition(epoint2);
    	layer.addChild(emitter2,99);
    	
	}
	/**
	 * Third burst (EASY only), at points 4 and 5.
	 */
	public void explosionSelector03(float dt){
		AudioManager.playEffect(R.raw.bomb);
		WYPoint epoint1 = null;
		WYPoint epoint2 = null;
		int random = new Random().nextInt(2);
		switch(random){
		case 0:epoint1 = point4;epoint2 = point5;
		break;
		case 1:epoint1 = point5;epoint2 = point4;
		break;
		}
		ParticleSystem emitter1=(ParticleSystem)ParticleExplosion.make().autoRelease();
		emitter1.setPosition(epoint1);
    	
    	layer.addChild(emitter1,99);
    	
    	ParticleSystem emitter2=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter2.setPosition(epoint2);
    	
    	layer.addChild(emitter2,99);
    	
	}
	
	/**
	 * Fourth burst (EASY only), at points 6 and 2.
	 */
	public void explosionSelector04(float dt){
		AudioManager.playEffect(R.raw.bomb);
		WYPoint epoint1 = null;
		WYPoint epoint2 = null;
		int random = new Random().nextInt(2);
		switch(random){
		case 0:epoint1 = point6;epoint2 = point2;
		break;
		case 1:epoint1 = point2;epoint2 = point6;
		break;
		}
		ParticleSystem emitter1=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter1.setPosition(epoint1);
    	
    	layer.addChild(emitter1,99);
   
    	ParticleSystem emitter2=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter2.setPosition(epoint2);
    	
    	layer.addChild(emitter2,99);
    	
	}
	/**
	 * Fifth and last burst (EASY only), at points 5 and 6.
	 */
	public void explosionSelector05(float dt){
		AudioManager.playEffect(R.raw.bomb);
		WYPoint epoint1 = null;
		WYPoint epoint2 = null;
		int random = new Random().nextInt(2);
		switch(random){
		case 0:epoint1 = point5;epoint2 = point6;
		break;
		case 1:epoint1 = point6;epoint2 = point5;
		break;
		}
		ParticleSystem emitter1=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter1.setPosition(epoint1);
    
    	layer.addChild(emitter1,99);
    	
    	ParticleSystem emitter2=(ParticleSystem)ParticleExplosion.make().autoRelease();
    	emitter2.setPosition(epoint2);
    	
    	layer.addChild(emitter2,99);
    	
	}

}
