/*
 * Keeps game textures in static fields and loads or releases them in groups: common, welcome
 * screen and in-game. Loading assigns each field from Texture2DUtil.makePNG with an asset path.
 * Unloading asks TextureManager to remove textures by the same path strings, so a path changed in
 * a load method must also be changed in the matching unload method. Localized images are chosen
 * from Const.LANGUAGE and Const.country by the same four-way branch in each method. Main calls
 * loadCommon and then loadWelcome on its loader thread before the first scene is built.
 */
package com.ralbetec.babybus.crazyFruit;

import com.ralbetec.babybus.crazyFruit.util.Texture2DUtil;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

/**
 * Implements Const only to read LANGUAGE without a prefix; the first such read initializes Const,
 * and its screen-size fields need the Director's Activity context.
 */
public class Textures implements Const{
	
	
	
	// WelcomeLayer图片资源
	public static Texture2D backgroundTree;
	public static Texture2D clound;
	public static Texture2D pregroundTree;
	public static Texture2D texBubble;
	public static Texture2D texEasyBubble;
	public static Texture2D texHardBubble;
	public static Texture2D texNormalBubble;
	
	public static Texture2D title_en;
	public static Texture2D texTitleClound;
	public static Texture2D title_fan;
	public static Texture2D welcomeBackground;
	//熊猫
	public static Texture2D panda;
	
	// GameLayer图片资源
	
	public static Texture2D gameBackground1;
	public static Texture2D gameBackground2;
	public static Texture2D gameBackground3;
	
	public static Texture2D texGamePanda;
	public static Texture2D tex321start;
	public static Texture2D texFruit;
	public static Texture2D texFruitAHalf;
	public static Texture2D texFruitOneThird;
	public static Texture2D texFruitTools;
	public static Texture2D rankList;
	public static Texture2D texLabel;
	public static Texture2D texLabelBlueNumber;
	public static Texture2D stars;
	public static Texture2D easyInfo;
	public static Texture2D normalInfo;
	public static Texture2D hardInfo;
	public static Texture2D fire;
	public static Texture2D texSet;
	public static Texture2D play;
	
	public static Texture2D texRank;
	public static Texture2D texTenAndFork;
	public static Texture2D texSmoke;
	
	public static Texture2D ice;
	public static Texture2D ok;
	
	//设置控件
	public static Texture2D level_fan;
	public static Texture2D music_fan;
	public static Texture2D control_fan;
	public static Texture2D texWelPanda;
	
	
	/**
	 * False while loadWelcome runs and true once welcomeBackground is assigned; panda is assigned
	 * only after the flag turns true.
	 */
	public static boolean welcomeLayerSourceIsLoaded=false;
	
	
	public static void loadCommon(){
		// These three are used by both screens, and neither unloadWelcome nor unloadGame removes
		// their paths.
		Textures.texWelPanda = Texture2DUtil.makePNG("img/welcome/texWelPanda.png");
		Textures.texLabelBlueNumber =  Texture2DUtil.makePNG("img/game/texLabelBlueNumber.png");
		Textures.stars = Texture2DUtil.makePNG("img/stars.png");
	}
	/**
	 * Loads the welcome screen images; Main calls it on the loader thread right after loadCommon.
	 */
	public static void loadWelcome(){
		// Cleared first, so a repeated call reports not-loaded until this run gets past
		// welcomeBackground.
		welcomeLayerSourceIsLoaded=false;
		backgroundTree = Texture2DUtil.makePNG("img/welcome/backgroundTree.png");
		
		clound = Texture2DUtil.makePNG("img/welcome/clound.png");
		pregroundTree = Texture2DUtil.makePNG("img/welcome/pregroundTree.png");
		
		texBubble = Texture2DUtil.makePNG("img/welcome/texBubble.png");
		
		//每个语言版本用户获取的气泡图片都不同
		if(LANGUAGE.equals("zh")){
			// zh with country TW or HK picks the Fan images, other zh picks Zh, ja picks Ja, and
			// every other language picks En; for example zh with country CN gives
			// texEasyBubbleZh.png.
			if("TW".equals(Const.country)||"HK".equals(Const.country)){
				texEasyBubble= Texture2DUtil.makePNG("img/welcome/texEasyBubbleFan.png");
				texHardBubble= Texture2DUtil.makePNG("img/welcome/texHardBubbleFan.png");
				texNormalBubble= Texture2DUtil.makePNG("img/welcome/texNormalBubbleFan.png");
			}else{
				texEasyBubble= Texture2DUtil.makePNG("img/welcome/texEasyBubbleZh.png");
				texHardBubble= Texture2DUtil.makePNG("img/welcome/texHardBubbleZh.png");
				texNormalBubble= Texture2DUtil.makePNG("img/welcome/texNormalBubbleZh.png");	
			}		
		}else if(LANGUAGE.equals("ja")){
			texEasyBubble= Texture2DUtil.makePNG("img/welcome/texEasyBubbleJa.png");
			texHardBubble= Texture2DUtil.makePNG("img/welcome/texHardBubbleJa.png");
			texNormalBubble= Texture2DUtil.makePNG("img/welcome/texNormalBubbleJa.png");
		}else{
			texEasyBubble= Texture2DUtil.makePNG("img/welcome/texEasyBubbleEn.png");
			texHardBubble= Texture2DUtil.makePNG("img/welcome/texHardBubbleEn.png");
			texNormalBubble= Texture2DUtil.makePNG("img/welcome/texNormalBubbleEn.png");
		}
		
		title_en = Texture2DUtil.makePNG("img/welcome/title_en.png");
		
		texTitleClound = Texture2DUtil.makePNG("img/welcome/texTitleClound.png");
		
		
		title_fan = Texture2DUtil.makePNG("img/welcome/title_fan.png");
		
		welcomeBackground = Texture2DUtil.makePNG("img/welcome/welcomeBackground.png");
		
		welcomeLayerSourceIsLoaded = true;
		panda= Texture2DUtil.makePNG("img/welcome/panda.png");
	}
	
	/**
	 * Loads every in-game image, including the label, rank list and difficulty info images chosen
	 * by the same language branch as loadWelcome.
	 */
	public static void loadGame(){
		
		play = Texture2DUtil.makePNG("img/game/play.png");
		
		
		gameBackground1 = Texture2DUtil.makePNG("img/game/gameBackground1.png");
		
		gameBackground2 = Texture2DUtil.makePNG("img/game/gameBackground2.png");
		gameBackground3 = Texture2DUtil.makePNG("img/game/gameBackground3.png");
		texGamePanda = Texture2DUtil.makePNG("img/game/texGamePanda.png");
		
		tex321start = Texture2DUtil.makePNG("img/game/tex321start.png");
		
		texFruit = Texture2DUtil.makePNG("img/game/texFruit.png");
		
		texFruitAHalf = Texture2DUtil.makePNG("img/game/texFruitAHalf.png");
		
		texFruitOneThird = Texture2DUtil.makePNG("img/game/texFruitOneThird.png");
		
		//水果工具图片资源
		texFruitTools = Texture2DUtil.makePNG("img/game/texFruitTools.png");
				
		//设置界面资源
		level_fan= Texture2DUtil.makePNG("img/game/level_fan.png");
		music_fan = Texture2DUtil.makePNG("img/game/music_fan.png");
		control_fan = Texture2DUtil.makePNG("img/game/control_fan.png");
	    
		// equalsIgnoreCase here and equals in loadWelcome make the same choice, because
		// Locale.getLanguage returns lowercase codes.
		if(LANGUAGE.equalsIgnoreCase("zh")){
			if("TW".equals(Const.country)||"HK".equals(Const.country)){
				texLabel = Texture2DUtil.makePNG("img/game/texLabelFan.png");
				rankList = Texture2DUtil.makePNG("img/rank/rankListFan.png");
				easyInfo = Texture2DUtil.makePNG("img/game/easyInfo_fan.png");		 
				normalInfo = Texture2DUtil.makePNG("img/game/normalInfo_fan.png");		
				hardInfo = Texture2DUtil.makePNG("img/game/hardInfo_fan.png");	
			}else{
				texLabel = Texture2DUtil.makePNG("img/game/texLabelZh.png");
				
				rankList = Texture2DUtil.makePNG("img/rank/rankListZh.png");
				easyInfo = Texture2DUtil.makePNG("img/game/easyInfo_zh.png");		 
				normalInfo = Texture2DUtil.makePNG("img/game/normalInfo_zh.png");		
				hardInfo = Texture2DUtil.makePNG("img/game/hardInfo_zh.png");
			}
			
		}else if(LANGUAGE.equalsIgnoreCase("ja")){
			texLabel = Texture2DUtil.makePNG("img/game/texLabelJa.png");
			
			rankList = Texture2DUtil.makePNG("img/rank/rankListJa.png");
			easyInfo = Texture2DUtil.makePNG("img/game/easyInfo_ja.png");		 
			normalInfo = Texture2DUtil.makePNG("img/game/normalInfo_ja.png");		
			hardInfo = Texture2DUtil.makePNG("img/game/hardInfo_ja.png");
		}else{
			texLabel = Texture2DUtil.makePNG("img/game/texLabelEn.png");	
			
			rankList = Texture2DUtil.makePNG("img/rank/rankListEn.png");
			easyInfo = Texture2DUtil.makePNG("img/game/easyInfo_en.png");		 
			normalInfo = Texture2DUtil.makePNG("img/game/normalInfo_en.png");		
			hardInfo = Texture2DUtil.makePNG("img/game/hardInfo_en.png");


		}
		
		fire = Texture2DUtil.makePNG("img/game/fire.png");
		
		texSet = Texture2DUtil.makePNG("img/game/texSet.png");
		
		// texRank and rankList come from img/rank/, and unloadGame removes neither of them.
		texRank = Texture2DUtil.makePNG("img/rank/texRank.png");
		
		texTenAndFork = Texture2DUtil.makePNG("img/game/texTenAndFork.png");
		texSmoke = Texture2DUtil.makePNG("img/game/texSmoke.png");
		
		ice = Texture2DUtil.makePNG("img/game/ice.png");
		
		ok= Texture2DUtil.makePNG("img/game/ok.png");
	}
	
	
	/**
	 * 移除WelcomeLayer图片资源
	 */
	public static void unloadWelcome(){
		// Removes textures by path only; the static fields keep their Texture2D references until
		// the next loadWelcome assigns them again.
		TextureManager tm = TextureManager.getInstance();
		tm.removeTexture("img/welcome/backgroundTree.png");
		
		tm.removeTexture("img/welcome/clound.png");
		tm.removeTexture("img/welcome/pregroundTree.png");
		
		tm.removeTexture("img/welcome/texBubble.png");
		
		//每个语言版本用户获取的气泡图片都不同
		if(LANGUAGE.equals("zh")){
			// Besides the welcome bubbles, each branch also removes the easyInfo, normalInfo and
			// hardInfo images that loadGame loads, so those three paths leave the manager as well.
			if("TW".equals(Const.country)||"HK".equals(Const.country)){
				tm.removeTexture("img/welcome/texEasyBubbleFan.png");
				tm.removeTexture("img/welcome/texHardBubbleFan.png");
				tm.removeTexture("img/welcome/texNormalBubbleFan.png");
				
				tm.removeTexture("img/game/easyInfo_fan.png");
				tm.removeTexture("img/game/normalInfo_fan.png");
				tm.removeTexture("img/game/hardInfo_fan.png");
			}else{
				tm.removeTexture("img/welcome/texEasyBubbleZh.png");
				tm.removeTexture("img/welcome/texHardBubbleZh.png");
				tm.removeTexture("img/welcome/texNormalBubbleZh.png");
			
				tm.removeTexture("img/game/easyInfo_zh.png");
				tm.removeTexture("img/game/normalInfo_zh.png");
				tm.removeTexture("img/game/hardInfo_zh.png");
			}
		}else if(LANGUAGE.equals("ja")){
			tm.removeTexture("img/welcome/texEasyBubbleJa.png");
			tm.removeTexture("img/welcome/texHardBubbleJa.png");
			tm.removeTexture("img/welcome/texNormalBubbleJa.png");
			
			tm.removeTexture("img/game/easyInfo_ja.png");
			tm.removeTexture("img/game/normalInfo_ja.png");
			tm.removeTexture("img/game/hardInfo_ja.png");
		}else{
			tm.removeTexture("img/welcome/texEasyBubbleEn.png");
			tm.removeTexture("img/welcome/texHardBubbleEn.png");
			tm.removeTexture("img/welcome/texNormalBubbleEn.png");
			
			tm.removeTexture("img/game/easyInfo_en.png");
			tm.removeTexture("img/game/normalInfo_en.png");
			tm.removeTexture("img/game/hardInfo_en.png");
		}
		// title_en, title_fan and panda are not removed, so they stay in the TextureManager after
		// this call.
		tm.removeTexture("img/welcome/texTitleClound.png");

		tm.removeTexture("img/welcome/welcomeBackground.png");
		
	}
	
	
	
	/**
	 * Removes in-game images by path. play, level_fan, music_fan, control_fan, rankList and
	 * texRank are not removed here, and the three info images are removed by unloadWelcome.
	 */
	public static void unloadGame(){
		TextureManager tm = TextureManager.getInstance();
		
		tm.removeTexture("img/game/gameBackground1.png");
		tm.removeTexture("img/game/gameBackground2.png");
		tm.removeTexture("img/game/gameBackground3.png");
		tm.removeTexture("img/game/texGamePanda.png");
		
		tm.removeTexture("img/game/tex321start.png");
		
		tm.removeTexture("img/game/texFruit.png");
		tm.removeTexture("img/game/texFruitAHalf.png");
		tm.removeTexture("img/game/texFruitOneThird.png");
		tm.removeTexture("img/game/texFruitTools.png");
	    
		// Only the label image is localized in this method, chosen by the same branch loadGame
		// used, so the path that was loaded is the one removed.
		if(LANGUAGE.equalsIgnoreCase("zh")){
			if("TW".equals(Const.country)||"HK".equals(Const.country)){
				tm.removeTexture("img/game/texLabelFan.png");
			}else{
				tm.removeTexture("img/game/texLabelZh.png");
			}
		}else if(LANGUAGE.equalsIgnoreCase("ja")){
			tm.removeTexture("img/game/texLabelJa.png");
		}else{
			tm.removeTexture("img/game/texLabelEn.png");	
		}
		tm.removeTexture("img/game/fire.png");
		tm.removeTexture("img/game/texSet.png");

		tm.removeTexture("img/game/texTenAndFork.png");
		tm.removeTexture("img/game/texSmoke.png");
		
		tm.removeTexture("img/game/ice.png");
		
		tm.removeTexture("img/game/ok.png");
	}

	

}
