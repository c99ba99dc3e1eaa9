/*
 * Drops two waves of fruit sprites from the top of the game layer: run shows seven at once and
 * schedules the same seven-column wave again 0.5 seconds later, so 14 fruits fall in all. Each
 * wave plays the drop sound and starts one WormFruit per column above the visible area, moving
 * straight down. The second wave is reached through a TargetSelector string that names
 * show7WormFruits(float), so that method's name and parameter must stay in step with it.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.sprite.WormFruit;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

public class WormFruitBo{

	private GameLayer gameLayer;
	
	public WormFruitBo(GameLayer gameLayer) {
		this.gameLayer = gameLayer;
	}
	/*
	 * 立即显示一批虫子水果，0.5秒后再显示一批
	 */
	public void run(){
		// The first wave passes 0 directly; the delay value is not used by show7WormFruits.
		show7WormFruits(0f);
		gameLayer.scheduleOnce(new TargetSelector(this,"show7WormFruits(float)", new Object[]{0F}),0.5f);
	}
	/*
	 * 显示
	 */
	public void show7WormFruits(float dt){
		AudioManager.playEffect(R.raw.drop);
		// The seven columns run from x 40 to 440 in steps of about 66.7, so they spread evenly
		// across a 480-wide area.
		float x1 = 40;
		float x2 = 106;
		float x3 = 173;
		float x4 = 240;
		float x5 = 306;
		float x6 = 373;
		float x7 = 440;
		// y 820 is above the 800 height the score HUD uses near its top, so fruits start out of
		// sight.
		float y = 820;
		//1
		WormFruit wormFruit = new WormFruit(gameLayer);
		wormFruit.setPosition(x1, y);
		gameLayer.addChild(wormFruit,10);
		// Each fruit moves for 3 seconds from its start point straight down to y 30, keeping the
		// same x, drawn at z-order 10.
		wormFruit.flyIntoScene(3f,WYPoint.make(x1, y),WYPoint.make(x1, 30));
		//2
		WormFruit wormFruit2 = new WormFruit(gameLayer);
		wormFruit2.setPosition(x2, y);
		gameLayer.addChild(wormFruit2,10);
		wormFruit2.flyIntoScene(3f,WYPoint.make(x2, y),WYPoint.make(x2, 30));
		//3
		WormFruit wormFruit3 = new WormFruit(gameLayer);
		wormFruit3.setPosition(x3, y);
		gameLayer.addChild(wormFruit3,10);
		wormFruit3.flyIntoScene(3f,WYPoint.make(x3, y),WYPoint.make(x3, 30));
		//4
		WormFruit wormFruit4 = new WormFruit(gameLayer);
		wormFruit4.setPosition(x4, y);
		gameLayer.addChild(wormFruit4,10);
		wormFruit4.flyIntoScene(3f,WYPoint.make(x4, y),WYPoint.make(x4, 30));
		//5
		WormFruit wormFruit5 = new WormFruit(gameLayer);
		wormFruit5.setPosition(x5, y);
		gameLayer.addChild(wormFruit5,10);
		wormFruit5.flyIntoScene(3f,WYPoint.make(x5, y),WYPoint.make(x5, 30));
		//6
		WormFruit wormFruit6 = new WormFruit(gameLayer);
		wormFruit6.setPosition(x6, y);
		gameLayer.addChild(wormFruit6,10);
		wormFruit6.flyIntoScene(3f,WYPoint.make(x6, y),WYPoint.make(x6, 30));
		//7
		WormFruit wormFruit7 = new WormFruit(gameLayer);
		wormFruit7.setPosition(x7, y);
		gameLayer.addChild(wormFruit7,10);
		wormFruit7.flyIntoScene(3f,WYPoint.make(x7, y),WYPoint.make(x7, 30));
		
	}
	
}
