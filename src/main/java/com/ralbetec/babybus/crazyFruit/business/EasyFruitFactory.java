/*
 * Spawns falling half-fruits on a repeating engine Timer that calls makeFruitSelector.
 * setTrackCount must be called before start, because each tick draws a random starting track from
 * trackCount. Each spawned fruit is placed at the drop height and added to the game layer with
 * z-order 99, then told to drop. update raises the shared CommonData.N (the number of fruit kinds
 * drawn from, capped at 8) and shortens the timer interval, which speeds up spawning.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.sprite.DropFruit;
import com.ralbetec.babybus.crazyFruit.sprite.FruitAHalf;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

public class EasyFruitFactory extends SYBo{
	private GameLayer gameLayer;
	/**
	 * Stays 0 until start passes the real interval.
	 */
	private float interval = 0.f;
	public Timer timer;
	private TargetSelector targetSelector;
	private float dropHeight = 800;// 水果掉落的高度
	private int direction;//方向
	private float duration;
	private int fruitId;//水果的种类
	private boolean isTheFirstMake = true;
	private boolean canMakeFruit;
	private int trackCount;
	public EasyFruitFactory(GameLayer gameLayer) {
		super();
		this.gameLayer = gameLayer;
		init();
	}
	
	public void init(){
		// The selector is bound by signature string, so it must match makeFruitSelector exactly.
		targetSelector = new TargetSelector(this,"makeFruitSelector(float)", new Object[]{0.f});
		timer = new Timer(targetSelector, interval);
	}
	
	public void update(){
		AudioManager.playEffect(R.raw.pass);
		CommonData.N += 2;//出现的水果种类增加两种
		if(CommonData.N > 8){
			CommonData.N = 8;
		}
		float d = timer.getInterval();
		
		// Each call removes 0.1 s while the interval is above 0.1. For example, 1.0 becomes 0.9.
		// Once the interval is 0.1 or less it stops shrinking.
		if(d > 0.1){
			d -= 0.1;
			timer.setInterval(d);
		}
	}
	
	/******************************************************************************************************
	 * 
	 * 开始制造水果
	 * 
	 */
	public void start(float d){
		timer.setInterval(d);
		Scheduler.getInstance().schedule(timer);
		
	}
	
	public void setTrackCount(int count){
		this.trackCount = count;
	}
	
	public void stop(){
		Scheduler.getInstance().unschedule(timer);
	}
	
	
	/**********************************************************************************************
	 * 
	 *  水果工厂要做的事情:它的功能是制造水果，并且控制制造水果的速度
	 *	随机制造水果的前提是在轨道中的某条制造水果
     * 掉落的水果速度也是附加在这里的
	 * 
	 **/
	
	public void makeFruitSelector(float dt){
		direction = new Random().nextInt(3);//随机决定水果的方向
		int randomMakefruit;
		// The first tick always spawns. Later ticks spawn only when the draw gives 2, which is one
		// chance in three.
		if(!isTheFirstMake){
			randomMakefruit = new Random().nextInt(3);
		}else{
			randomMakefruit = 2;
			isTheFirstMake = false;
		}
		
		if(randomMakefruit == 2){
			canMakeFruit = true;
		}else{
			canMakeFruit = false;
		}
		if(canMakeFruit){
			// nextInt throws if trackCount is 0, so setTrackCount must have set a positive count.
			// The loop covers the tracks from the drawn one to the last. With trackCount 3 and a
			// draw of 1, fruit fall on tracks 1 and 2.
			int initialTrackCount = new Random().nextInt(trackCount);
			for(int j = initialTrackCount; j < trackCount; j++){
				float x = 0;
				float y = dropHeight;
				// Draws an id from 1 to N. N must be at least 1, or nextInt throws.
				fruitId = new Random().nextInt(CommonData.N) + 1;
				// The direction chooses how tracks map to x. Direction 0 maps tracks 0, 1, 2 to
				// 45, 240, 435. Direction 1 mirrors that, and direction 2 maps them to 240, 45,
				// 435. Any track above 2 keeps x at 0.
				if(direction == 0){
					switch(j){
					case 0:x = 45;
					break;
					case 1:x = 240;
					break;
					case 2:x = 435;
					break;
					}
				}else if(direction == 1){
					switch(j){
					case 2:x = 45;
					break;
					case 1:x = 240;
					break;
					case 0:x = 435;
					break;
					}
				}else {
					switch(j){
					case 2:x = 435;
					break;
					case 0:x = 240;
					break;
					case 1:x = 45;
					break;
					}
				}
					// Each id selects its own rectangle in the shared half-fruit texture. An id
					// outside 1..8 spawns nothing.
					switch(fruitId){
					case 1:FruitAHalf fruitAHalf11 = new FruitAHalf(1,2,1,Textures.texFruitAHalf,WYRect.make(282, 65, 57, 63),gameLayer);
						   fruitDropDown(fruitAHalf11,x,y);
					break;
					case 2:FruitAHalf fruitAHalf12 = new FruitAHalf(2,2,1,Textures.texFruitAHalf,WYRect.make(410, 65, 80, 65),gameLayer);
						   fruitDropDown(fruitAHalf12,x,y);
					break;
					case 3:FruitAHalf fruitAHalf13 = new FruitAHalf(3,2,1,Textures.texFruitAHalf,WYRect.make(300, 0, 70, 58),gameLayer);
					       fruitDropDown(fruitAHalf13,x,y);
					break;
					case 4:FruitAHalf fruitAHalf14 =  new FruitAHalf(4,2,1,Textures.texFruitAHalf,WYRect.make(156, 65, 56, 61),gameLayer);
     					   fruitDropDown(fruitAHalf14,x,y);
					break;
					case 5:FruitAHalf fruitAHalf15 =  new FruitAHalf(5,2,1,Textures.texFruitAHalf,WYRect.make(0, 0, 70, 58),gameLayer);
						   fruitDropDown(fruitAHalf15,x,y);
					break;
					case 6:FruitAHalf fruitAHalf16 =  new FruitAHalf(6,2,1,Textures.texFruitAHalf,WYRect.make(0, 65, 62, 43),gameLayer);
						   fruitDropDown(fruitAHalf16,x,y);
					break;
					case 7:FruitAHalf fruitAHalf17 =  new FruitAHalf(7,2,1,Textures.texFruitAHalf,WYRect.make(73, 137, 68, 60),gameLayer);
						   fruitDropDown(fruitAHalf17,x,y);
					break;
					case 8:FruitAHalf fruitAHalf18 =  new FruitAHalf(8,2,1,Textures.texFruitAHalf,WYRect.make(150, 0, 68, 52),gameLayer);
						   fruitDropDown(fruitAHalf18,x,y);
					break;
					}
				}
			}
		}
	
	
	/**
	 * Places the fruit, adds it above other children at z-order 99, and starts a 3 second drop.
	 */
	private void fruitDropDown(DropFruit fruit,float x,float y){
		if(fruit != null){
			fruit.setPosition(x, y);
			gameLayer.addChild(fruit,99);
			duration = 3.f;
			fruit.dropDown(duration);	
		}
	}
			
}
