/*
 * Builds the welcome scene on a WelcomeLayer: trees and a shrinking background cloud are added at
 * once, while the title cloud and the flying panda are added later through scheduleOnce. The
 * delayed steps are reached by TargetSelector strings that give each method's name and parameter
 * type, so renaming addTitleCloundSelector or addPandaSelector, or changing their parameters,
 * means changing those strings too. With the delays of 0.7 s and 1.5 s, the title cloud appears
 * before the panda.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.crazyFruit.sprite.WelcomeBackgroundClound;
import com.ralbetec.babybus.crazyFruit.sprite.WelcomePanda;
import com.ralbetec.babybus.crazyFruit.sprite.WelcomeTitleClound;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 欢迎场景图层业务层，控制欢迎场景图层上的角色、道具等。
 */
public class WelcomeLayerBo extends SYBo {

	public WelcomeLayer welcomeLayer;
	public WelcomePanda panda;
	
	/*
	 * 加载资源
	 */
	public void loadResource(){
		
	}
	/**
	 * 构造函数。
	 * @param welcomeLayer
	 */
	public WelcomeLayerBo(WelcomeLayer welcomeLayer) {
		this.welcomeLayer = welcomeLayer;
	}

	/*
	 * 添加树木到场景里面
	 */
	public void addTrees(){
		SYSprite backgroundTree = new SYSprite(Textures.backgroundTree);
		backgroundTree.setPosition(240,130);
		welcomeLayer.addChild(backgroundTree);
		SYSprite pregroundTree = new SYSprite(Textures.pregroundTree);
		pregroundTree.setPosition(240,0);
		welcomeLayer.addChild(pregroundTree);
	}
	/*
	 * 添加标题云彩进去
	 */
	public void addTitleClound(){
		welcomeLayer.scheduleOnce(new TargetSelector(this, "addTitleCloundSelector(float)", new Object[]{0F}),0.7f);
	}
	public void addTitleCloundSelector(float delayTime){
		WYRect rect = null;
		// The title region depends on the language, and Chinese for TW or HK and all languages
		// other than Chinese and Japanese then swap in their own title textures.
		if(LANGUAGE.equals("zh")){
			rect = WYRect.make(0,292, 500,305);
		}else if(LANGUAGE.equals("ja")){
			rect = WYRect.make(0,0, 484,289);
		}else{
			rect = WYRect.make(0,600,  486,291);
		}
		WelcomeTitleClound titleClound = new WelcomeTitleClound(Textures.texTitleClound, rect);
		// The cloud is added at zero scale, so it cannot be seen until its scale is changed,
		// presumably by show().
		titleClound.setScale(0, 0);
		titleClound.setPosition(230,320);
		welcomeLayer.addChild(titleClound,1);
		if(LANGUAGE.equals("zh")){
			if("TW".equals(Const.country)||"HK".equals(Const.country)){
				titleClound.setTexture(Textures.title_fan);
			}
		}else if(!LANGUAGE.equals("ja")){
			titleClound.setTexture(Textures.title_en);
		}
		titleClound.show();
	}
	/*
	 * 添加背景云彩
	 */
	public void addBackgroundClound(){
		WelcomeBackgroundClound backgroundClound = new WelcomeBackgroundClound();
		backgroundClound.setPosition(240,540);
		welcomeLayer.addChild(backgroundClound);
		backgroundClound.shrink();
	}
	/*
	 * 添加熊猫进去
	 */
	public void addPanda(){
		welcomeLayer.scheduleOnce(new TargetSelector(this, "addPandaSelector(float)", new Object[]{0F}),1.5f);
	}
	public void addPandaSelector(float delayTime){
		// The panda keeps this object and the layer so that it can refer back to them.
		panda = new WelcomePanda(this,welcomeLayer);
		//设置到屏幕外面
		panda.setPosition(95, -60);
		panda.setScale(1.2f, 1.2f);
		// Z-order 2 draws the panda above the title cloud, which was added at 1.
		welcomeLayer.addChild(panda,2);
		panda.flyUp();
	}
	/**
	 * 处理触屏事件。
	 * @param xPoint 触屏点的x
	 * @param yPoint 触屏点的y
	 */
	public void handleTouch(float xPoint, float yPoint) {
		
	}
}
