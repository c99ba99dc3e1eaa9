/*
 * Preloads audio by raw resource id into the engine's AudioManager in two groups. The welcome
 * group is called from Main's loader thread before the first scene is built. The game group holds
 * background music plus the in-game effects.
 */
package com.ralbetec.babybus.crazyFruit;

import com.wiyun.engine.sound.AudioManager;

/**
 * 游戏音效资源
 * 
 */
public class Sounds {
	
	/**
	 * 欢迎界面音效
	 */
	public static void loadWelcomeSounds(){
		AudioManager.preloadEffect(R.raw.kiki);
		
		// Background music goes through its own preload call, separate from the effects around it.
		AudioManager.preloadBackgroundMusic(R.raw.welcome);
		
		AudioManager.preloadEffect(R.raw.sound_6);
	}
	
	/**
	 * 加载游戏音效资源
	 */
	public static void loadGameSounds(){
		//音乐
		AudioManager.preloadBackgroundMusic(R.raw.background);
		
		AudioManager.preloadEffect(R.raw.alam);
		
		AudioManager.preloadEffect(R.raw.bomb);
		
		AudioManager.preloadEffect(R.raw.die);
		
		AudioManager.preloadEffect(R.raw.drop);
		
		AudioManager.preloadEffect(R.raw.icefruit);		
		
		AudioManager.preloadEffect(R.raw.pass);
		
		AudioManager.preloadEffect(R.raw.right);
		
		AudioManager.preloadEffect(R.raw.win);
		
		AudioManager.preloadEffect(R.raw.wrong);
		
		AudioManager.preloadEffect(R.raw.di);
		
		AudioManager.preloadEffect(R.raw.touchbtn);
		
		AudioManager.preloadEffect(R.raw.sound_1);
		
		
		AudioManager.preloadEffect(R.raw.sound_3);
		
		AudioManager.preloadEffect(R.raw.sound_5);
	}

}
