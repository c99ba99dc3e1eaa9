/*
 * Builds the level-select welcome screen. It checks for ad updates, loads the welcome sounds and
 * starts the welcome music. Only when the welcome textures are already loaded does it add the
 * scene, set up three tap areas over the panda's level bubbles, and add the share view. A tap
 * inside an area stores that level in CommonData.LEVEL, plays a sound, bursts the matching bubble
 * if it exists and turns touch off, so only one level is picked. The ad sits at the top centre at
 * normal size.
 */
package com.ralbetec.babybus.crazyFruit.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.box.bo.AdBo;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Sounds;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.business.WelcomeLayerBo;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class WelcomeLayer extends SYLayerAd implements Const{
	public WYRect easyTouchRect,normalTouchRect,hardTouchRect;
	WelcomeLayerBo bo = new WelcomeLayerBo(this);//动画业务逻辑类
	
	public WelcomeLayer() { 
		AdBo adBo=new AdBo();
		adBo.checkADUpdate();
		Sounds.loadWelcomeSounds();
		AudioManager.playBackgroundMusic(R.raw.welcome);//welcome音乐开始播放
		
		if(Textures.welcomeLayerSourceIsLoaded==true)
			{
			bo.addBackground(Textures.welcomeBackground, this);//加入背景
			bo.addTrees();//加入树木
			bo.addBackgroundClound();//加入背景云彩
			bo.addTitleClound();//加入标题云彩
			bo.addPanda();//加入熊猫(及其泡泡)
			initLevelBubbleTouchRect();//初始化熊猫泡泡级别触摸区域，用于处理触摸事件
			ShareNoAdBo sb = new ShareNoAdBo();
			sb.checkUpdate();
			sb.addView(this);
			}
	}
	/**
	 * 初始化熊猫泡泡触摸区域
	 */
	private void initLevelBubbleTouchRect() {
		 easyTouchRect = WYRect.make(199, 455, 50, 100);//简单级别泡泡触摸区域
		 normalTouchRect = WYRect.make(117, 538, 80, 100);//普通级别泡泡触摸区域
		 hardTouchRect = WYRect.make(202, 624, 80, 110);//困难级别泡泡触摸区域
	}
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Android gives the touch with its origin at the top left, while the rectangles use GL
		// coordinates with the origin at the bottom left, so the point must be converted before
		// testing.
		WYPoint converTouchs = Director.getInstance().convertToGL(event.getX(), event.getY());//触屏点位置校正
		// The areas are tested hard first, then normal, then easy; a tap outside all three changes
		// nothing and leaves touch on.
		if (hardTouchRect.containsPoint(converTouchs)) {//如果触屏点包含在Hard泡泡区域内
			CommonData.LEVEL = HARD;
			AudioManager.playEffect(R.raw.sound_6);
			if(bo.panda.hardBubble!=null)
			{
				bo.panda.hardBubble.bubbleBreak();
			}
			// Turning touch off after a pick stops later taps from changing the chosen level.
			setTouchEnabled(false);
		} else if (normalTouchRect.containsPoint(converTouchs)) {//如果触屏点包含在Normal泡泡区域内
			CommonData.LEVEL = NORMAL;
			AudioManager.playEffect(R.raw.sound_6);
			if(bo.panda.normalBubble!=null)
			{
			bo.panda.normalBubble.bubbleBreak();
			}
			setTouchEnabled(false);
		} else if (easyTouchRect.containsPoint(converTouchs)) {//如果触屏点包含在Easy泡泡区域内
			CommonData.LEVEL = EASY;
			AudioManager.playEffect(R.raw.sound_6);
			if(bo.panda.easyBubble!=null)
			{
				bo.panda.easyBubble.bubbleBreak();
			}
			setTouchEnabled(false);
		} 
		
		// The base layer is called for every tap, whether or not a level was picked.
		return super.wyTouchesBegan(event);
	}
	
	@Override
	public int setADLayoutParams() {
		return TOP_CENTER;
	}
	
	@Override
	public int set1280ADSize() {
		return AD_SIZE_NORMAL;
	}
}
