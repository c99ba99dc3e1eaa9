/*
 * Shows and updates the score HUD: labels for the best score, the current score and the level,
 * each followed by a number drawn from a digit atlas. addScoreLabelAndScore picks label artwork
 * and positions by LANGUAGE and Const.country, adds the labels to the game layer, then calls
 * addNumber, which places the number labels relative to them. plusScore later changes the shared
 * CommonData.CUR_SCORE, saves a new best score through PreferenceUtils and raises the level on
 * each nonzero multiple of 100. addScoreLabelAndScore must run first, because plusScore and
 * plusLevel write to the labels it creates.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.util.PreferenceUtils;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;

public class ScoreBo extends SYBo {

	private GameLayer gameLayer;
	private boolean passed;
	/**
	 * 分数-最高分
	 */
	private SYSprite highestScore = null;
	/**
	 * 分数-当前分
	 */
	private SYSprite curScore = null;
	/**
	 * 等级显示
	 */
	private SYSprite level = null;
	/*
	 * 最高分
	 */
	private AtlasLabel numhighScore;
	/*
	 * 当前分
	 */
	private AtlasLabel numcurScore;
	/*
	 * 等级
	 */
	private AtlasLabel numlevel;
	
	public ScoreBo(GameLayer gameLayer) {
		this.gameLayer = gameLayer;
	}
	/**
	 * 添加“最高分”和“当前分”资源
	 */
	public void addScoreLabelAndScore(){
		// Traditional Chinese (TW or HK), other Chinese, Japanese and all other languages each use
		// their own regions of Textures.texLabel, so each branch sets its own rectangles and
		// positions.
		if(LANGUAGE.equals("zh")){
			if("TW".equals(Const.country)||"HK".equals(Const.country)){
				highestScore = new SYSprite(Textures.texLabel, WYRect.make(117, 30,115, 31));
				curScore = new SYSprite(Textures.texLabel, WYRect.make(1, 30, 115, 31));
				// A left-middle anchor makes the x position the label's left edge, so addNumber
				// can put each number a fixed distance to its right.
				highestScore.setAnchor(0f, 0.5f);
				curScore.setAnchor(0f, 0.5f);
				highestScore.setPosition(10, 770);
				curScore.setPosition(10, 710);
				level = new SYSprite(Textures.texLabel, WYRect.make(1, 62, 154, 56));
				// Only this level region is drawn at half size, which keeps it close to the size
				// of the other languages' level labels.
				level.setScale(0.5f);
				level.setAnchor(0f, 0.5f);
				level.setPosition(330, 35);
			}else{
				highestScore = new SYSprite(Textures.texLabel, WYRect.make(118,35, 105, 27));
				curScore = new SYSprite(Textures.texLabel, WYRect.make(82, 0, 101, 27));
				highestScore.setAnchor(0f, 0.5f);
				curScore.setAnchor(0f, 0.5f);
				highestScore.setPosition(10, 770);
				curScore.setPosition(10, 710);
				level = new SYSprite(Textures.texLabel, WYRect.make(0, 0, 75, 28));
				level.setAnchor(0f, 0.5f);
				level.setPosition(330, 35);
			}
		}else if(LANGUAGE.equals("ja")){
			highestScore = new SYSprite(Textures.texLabel, WYRect.make(113,29, 93, 23));
			curScore = new SYSprite(Textures.texLabel, WYRect.make(78, 0, 119, 23));
			highestScore.setAnchor(0f, 0.5f);
			curScore.setAnchor(0f, 0.5f);
			highestScore.setPosition(10, 770);
			curScore.setPosition(10, 710);
			level = new SYSprite(Textures.texLabel, WYRect.make(0, 0, 73, 24));
			level.setAnchor(0f, 0.5f);
			level.setPosition(340, 35);
		}else{
			highestScore = new SYSprite(Textures.texLabel, WYRect.make(0, 61, 107, 37));
			curScore = new SYSprite(Textures.texLabel, WYRect.make(80, 0, 91, 35));
			highestScore.setAnchor(0f, 0.5f);
			curScore.setAnchor(0f, 0.5f);
			highestScore.setPosition(-1,770);
			curScore.setPosition(10, 710);
			level = new SYSprite(Textures.texLabel, WYRect.make(0, 0, 75, 26));
			level.setAnchor(0f, 0.5f);
			level.setPosition(340, 35);
		}
		// Z-order 100 keeps the HUD drawn above game sprites added at lower z-orders.
		gameLayer.addChild(highestScore, 100);
		gameLayer.addChild(curScore, 100);
		gameLayer.addChild(level, 100);
		// This must come after the three sprites are placed, because addNumber reads their
		// positions.
		addNumber();
	}
	
	/**
	 * 添加最高分和当前分后面的数字
	 */
	private void addNumber(){
		// Each digit '0' to '9' maps to its own region of a single 29-pixel-high row in
		// Textures.texLabelBlueNumber, so each AtlasLabel below can draw any score.
		CharMap map = CharMap.make();
		map.autoRelease();
		map.mapChar(WYRect.make(0, 0, 23, 29), '0');
		map.mapChar(WYRect.make(26, 0, 13, 29), '1');
		map.mapChar(WYRect.make(42, 0, 21, 29), '2');
		map.mapChar(WYRect.make(66, 0, 21, 29), '3');
		map.mapChar(WYRect.make(90, 0, 23, 29), '4');
		map.mapChar(WYRect.make(116, 0, 21, 29), '5');
		map.mapChar(WYRect.make(140, 0, 21, 29), '6');
		map.mapChar(WYRect.make(164, 0, 23, 29), '7');
		map.mapChar(WYRect.make(190, 0, 21, 29), '8');
		map.mapChar(WYRect.make(214, 0, 21, 29), '9');
		// The stored best score is read once here for the starting text; the current score always
		// starts as "0" and the level as "1".
		int hScore = PreferenceUtils.getHightestScore(Director.getInstance().getContext());
		//等级
		if(LANGUAGE.equals("zh")){
			numlevel = (AtlasLabel) AtlasLabel.make("1", Textures.texLabelBlueNumber, map).autoRelease();
			numlevel.setScale(0.9f);
			numlevel.setAnchor(0, 0.5f);
			// The number goes at the label's x plus an offset that clears that language's label
			// text; for example, the last branch puts the level label at x 340 and its number at
			// 430, on the same y.
			numlevel.setPosition(level.getPositionX()+100, level.getPositionY());
			gameLayer.addChild(numlevel, 100);
			//最高分
			numhighScore = (AtlasLabel) AtlasLabel.make(hScore+"", Textures.texLabelBlueNumber, map).autoRelease();
			numhighScore.setScale(0.9f);
			numhighScore.setAnchor(0, 0.5f);
			numhighScore.setPosition(highestScore.getPositionX()+120, highestScore.getPositionY());
			gameLayer.addChild(numhighScore, 100);
			//当前分
			numcurScore = (AtlasLabel) AtlasLabel.make("0", Textures.texLabelBlueNumber, map).autoRelease();
			numcurScore.setScale(0.9f);
			numcurScore.setAnchor(0, 0.5f);
			numcurScore.setPosition(curScore.getPositionX()+119, curScore.getPositionY());
			gameLayer.addChild(numcurScore, 100);
		}else if(LANGUAGE.equals("ja")){
			//等级
			numlevel = (AtlasLabel) AtlasLabel.make("1", Textures.texLabelBlueNumber, map).autoRelease();
			numlevel.setScale(0.9f);
			numlevel.setAnchor(0, 0.5f);
			numlevel.setPosition(level.getPositionX()+85, level.getPositionY());
			gameLayer.addChild(numlevel, 100);
			//最高分
			numhighScore = (AtlasLabel) AtlasLabel.make(hScore+"", Textures.texLabelBlueNumber, map).autoRelease();
			numhighScore.setScale(0.9f);
			numhighScore.setAnchor(0, 0.5f);
			numhighScore.setPosition(highestScore.getPositionX()+127, highestScore.getPositionY());
			gameLayer.addChild(numhighScore, 100);
			//当前分
			numcurScore = (AtlasLabel) AtlasLabel.make("0", Textures.texLabelBlueNumber, map).autoRelease();
			numcurScore.setScale(0.9f);
			numcurScore.setAnchor(0, 0.5f);
			numcurScore.setPosition(curScore.getPositionX()+125, curScore.getPositionY());
			gameLayer.addChild(numcurScore, 100);
		}else{
			//等级
			numlevel = (AtlasLabel) AtlasLabel.make("1", Textures.texLabelBlueNumber, map).autoRelease();
			numlevel.setScale(0.9f);
			numlevel.setAnchor(0, 0.5f);
			numlevel.setPosition(level.getPositionX()+90, level.getPositionY());
			gameLayer.addChild(numlevel, 100);
			//最高分
			numhighScore = (AtlasLabel) AtlasLabel.make(hScore+"", Textures.texLabelBlueNumber, map).autoRelease();
			numhighScore.setScale(0.9f);
			numhighScore.setAnchor(0, 0.5f);
			numhighScore.setPosition(highestScore.getPositionX()+120, highestScore.getPositionY());
			gameLayer.addChild(numhighScore, 100);
			//当前分
			numcurScore = (AtlasLabel) AtlasLabel.make("0", Textures.texLabelBlueNumber, map).autoRelease();
			numcurScore.setScale(0.9f);
			numcurScore.setAnchor(0, 0.5f);
			numcurScore.setPosition(curScore.getPositionX()+108, curScore.getPositionY());
			gameLayer.addChild(numcurScore, 100);
		}
	}
	
	/**
	 * 加分
	 */
	public void plusScore(int score){
		// The running total lives in CommonData rather than in this object, so getCurScore and any
		// other reader see the same value.
		CommonData.CUR_SCORE+=score;
		int highestScore = PreferenceUtils.getHightestScore(Director.getInstance().getContext());
		// Both branches show the new total; only when it passes the stored best is that best saved
		// and its label updated. For example, with a best of 250, a score of 240 plus 20 gives
		// 260, so both labels show 260 and 260 is saved.
		if(CommonData.CUR_SCORE<=highestScore){
			numcurScore.setText(CommonData.CUR_SCORE+"");
		}else{
			numcurScore.setText(CommonData.CUR_SCORE+"");
			PreferenceUtils.setHightestScore(CommonData.CUR_SCORE);
			numhighScore.setText(CommonData.CUR_SCORE+"");
		}
		//判断过关
		switch(CommonData.LEVEL){
		case EASY:
			// A level-up needs the total to land exactly on a multiple of 100: 90 plus 10 gives
			// 100 and triggers it, but a step from 95 to 105 does not. The zero check stops a
			// total of 0 from counting.
			if(CommonData.CUR_SCORE!=0&&CommonData.CUR_SCORE%100==0){
				// Each difficulty runs the same steps except for which fruit factory it updates:
				// panda lives are restored, fireworks play, that factory is updated, and the level
				// number rises by one.
				gameLayer.bo.pandaLifesBo.getPandaAllLife();
				gameLayer.bo.fireWorksBo.explosion();
				gameLayer.bo.easyFruitFactory.update();
				plusLevel();
			}
			break;
		case NORMAL:
			if(CommonData.CUR_SCORE!=0&&CommonData.CUR_SCORE%100==0){
				gameLayer.bo.pandaLifesBo.getPandaAllLife();
				gameLayer.bo.fireWorksBo.explosion();
				gameLayer.bo.normalFruitFactory.update();
				plusLevel();
			}
			break;
		case HARD:
			if(CommonData.CUR_SCORE!=0&&CommonData.CUR_SCORE%100==0){
				gameLayer.bo.pandaLifesBo.getPandaAllLife();
				gameLayer.bo.fireWorksBo.explosion();
				gameLayer.bo.hardFruitFactory.update();
				plusLevel();
			}
			break;
		}

	}
	/**
	 * 过关
	 */
	private void plusLevel(){
		// The level is kept only as the label's text, so it is read back and parsed here; this
		// relies on the text holding digits only, as addNumber and this method set it.
		int newLevel = Integer.parseInt(numlevel.getText())+1;
		System.out.println(newLevel);
		numlevel.setText(newLevel+"");
	}
	/*
	 * 获取最高分数
	 */
	public int getHightestScore(){
		// Reads from preferences on each call instead of caching, so it reflects any save made by
		// plusScore or setHightestScore.
		return PreferenceUtils.getHightestScore(Director.getInstance().getContext());
	}
	
	public int getCurScore(){
		return CommonData.CUR_SCORE;
	}
	/*
	 * 设置最高分数
	 */
	public void setHightestScore(int hightestScore){
		PreferenceUtils.setHightestScore(hightestScore);
	}
	

}
