/*
 * Builds and handles the pause and settings board laid over a GameLayer. The constructor sets
 * gameLayer.bo.stop, and addSetBoard adds the board, an OK button that calls disappead on the set
 * layer, language-dependent labels, four toggle sprites and the home and replay buttons.
 * touchBegined maps a tap on a toggle to handleSoundAndControl, which writes CommonData.SOUNDSTATE
 * or CONTROLSTATE, swaps texture regions to mark the choice, and sets the music volume and the
 * game layer's input. Home and replay stop the alarm and music, then replace the scene after 500
 * ms on the GL thread.
 */
package com.ralbetec.babybus.crazyFruit.business;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.GameSetLayer;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class GameSetLayerBo extends SYBo
{
	private GameLayer gameLayer;
	private GameSetLayer gameSetLayer;
	/**
	 * Each toggle has two regions in texSet: the ...1 region marks the selected option and the
	 * ...2 region marks the unselected one.
	 */
	private WYRect soundOnRect1,soundOnRect2,soundOffRect1,soundOffRect2;
	private WYRect touchControlRect1,touchControlRect2,gravitycontrolRect1,gravitycontrolRect2;
	private SYSprite soundOn,soundOff,touchControl,gravitycontrol;
	public GameSetLayerBo(GameLayer gameLayer,GameSetLayer gameSetLayer)
	{		
		this.gameLayer=gameLayer;
		this.gameSetLayer=gameSetLayer;
		// Makes GameLayerBo treat touch moves as touch ends while this board is shown.
		this.gameLayer.bo.stop=true;
		init();
	}
	private void init()
	{
		// Taps on the toggles reach touchBegined only with touch enabled on the set layer.
		gameSetLayer.setTouchEnabled(true);
		soundOnRect1=WYRect.make(250,0,70,45);
		soundOnRect2=WYRect.make(323,0,70,45);
		soundOffRect1=WYRect.make(104,0,70,45);
		soundOffRect2=WYRect.make(177,0,70,45);
		touchControlRect1=WYRect.make(396,0,70,45);
		touchControlRect2=WYRect.make(0,48,70,45);
		gravitycontrolRect1=WYRect.make(396,48,70,45);
		gravitycontrolRect2=WYRect.make(0,399,70,45);
	}
	public void setBackground(int number,WYColor3B color)
	{
		gameSetLayer.setAlpha(number);
		gameSetLayer.setColor(color);
	}
	public void addSetBoard()
	{
		SYSprite setBoard=new SYSprite(Textures.texSet,WYRect.make(128,48,265,348));
		setBoard.setPosition(240,400);
		gameSetLayer.addChild(setBoard);
		SYButton redExit=SYButton.make(Textures.ok, new TargetSelector(gameSetLayer, "disappead(float)",new Object[]{0.0f}));
		redExit.setScale(0.6f, 0.7f);
		redExit.setPosition(240,260);
		gameSetLayer.addChild(redExit);
		//按语言选择音乐及控制标签
		WYRect soundRect,controlRect;
		// Chinese labels are split by Const.country, with TW and HK using one pair of regions and
		// other countries another; Japanese has its own pair, and any other language uses the last
		// pair.
		if(LANGUAGE.equals("zh"))
		{
			if("TW".equals(Const.country)||"HK".equals(Const.country))
			{
				soundRect=WYRect.make(107, 1, 110, 28);
				controlRect=WYRect.make(1, 1, 105, 28);
			}
			else
			{
				soundRect=WYRect.make(0,69,105,27);
				controlRect=WYRect.make(0,35,111,27);
			}
		}
		else if(LANGUAGE.equals("ja"))
		{
			soundRect=WYRect.make(0, 62, 176, 28);
			controlRect=WYRect.make(0, 29, 108, 28);
		}
		else
		{
			soundRect=WYRect.make(0,103,211,16);
			controlRect=WYRect.make(0,40,162,16);
		}
		SYSprite soundLabel=new SYSprite(Textures.texLabel,soundRect);
		soundLabel.setPosition(240,540);
		gameSetLayer.addChild(soundLabel);
		SYSprite controlLabel=new SYSprite(Textures.texLabel,controlRect);
		controlLabel.setPosition(240,450);
		gameSetLayer.addChild(controlLabel);
		soundOn=new SYSprite(Textures.texSet,soundOnRect1);
		soundOn.setPosition(180,490);
		gameSetLayer.addChild(soundOn);
		// These starting regions assume sound on and touch control; the handleSoundAndControl call
		// below corrects them to the stored states.
		soundOff=new SYSprite(Textures.texSet,soundOffRect2);
		soundOff.setPosition(300,490);
		gameSetLayer.addChild(soundOff);
		touchControl=new SYSprite(Textures.texSet,touchControlRect1);
		touchControl.setPosition(180,400);
		gameSetLayer.addChild(touchControl);
		gravitycontrol=new SYSprite(Textures.texSet,gravitycontrolRect2);
		gravitycontrol.setPosition(300,400);
		gameSetLayer.addChild(gravitycontrol);
		// Besides syncing the toggles, this call plays the click effect and re-applies the volume
		// and input settings when the board opens.
		handleSoundAndControl(CommonData.SOUNDSTATE,CommonData.CONTROLSTATE);
		addButtons();
	}
	/**
	 * Any value other than the two states leaves that setting unchanged. Only the background music
	 * volume changes; effects still play.
	 */
	private void handleSoundAndControl(int soundState,int controlState)
	{
		// The click plays on every call, including the first call made when the board is built.
		AudioManager.playEffect(R.raw.touchbtn);
		if(soundState==SOUND_ON)
		{
			CommonData.SOUNDSTATE=SOUND_ON;
			soundOn.setTextureRect(soundOnRect1);
			soundOff.setTextureRect(soundOffRect2);
			AudioManager.setBackgroundVolume(1.0f);
		}
		else if(soundState==SOUND_OFF)
		{
			CommonData.SOUNDSTATE=SOUND_OFF;
			soundOn.setTextureRect(soundOnRect2);
			soundOff.setTextureRect(soundOffRect1);
			AudioManager.setBackgroundVolume(0.0f);
		}
		if(controlState==TOUCHCONTROL)
		{
			CommonData.CONTROLSTATE=TOUCHCONTROL;
			touchControl.setTextureRect(touchControlRect1);
			gravitycontrol.setTextureRect(gravitycontrolRect2);
			// With touch control the game layer's touch is re-enabled even while the board is
			// open; the stop flag keeps those touches from moving the panda.
			gameLayer.setTouchEnabled(true);
			gameLayer.setAccelerometerEnabled(false);
		}
		else if(controlState==GRAVITYCONTROL)
		{
			CommonData.CONTROLSTATE=GRAVITYCONTROL;
			touchControl.setTextureRect(touchControlRect2);
			gravitycontrol.setTextureRect(gravitycontrolRect1);
			gameLayer.setTouchEnabled(false);
			gameLayer.setAccelerometerEnabled(true);
		}
	}
	public void touchBegined(MotionEvent event)
	{
		WYPoint point=Director.getInstance().convertToGL(event.getX(), event.getY());
		// Only the first sprite hit is handled, and the other setting is passed through at its
		// current value, so one tap changes one setting.
		if(soundOn!=null&&soundOn.hitTest(point.x, point.y))
		{
			handleSoundAndControl(SOUND_ON,CommonData.CONTROLSTATE);
		}
		else if(soundOff!=null&&soundOff.hitTest(point.x, point.y))
		{
			handleSoundAndControl(SOUND_OFF,CommonData.CONTROLSTATE);
		}
		else if(touchControl!=null&&touchControl.hitTest(point.x, point.y))
		{
			handleSoundAndControl(CommonData.SOUNDSTATE,TOUCHCONTROL);
		}
		else if(gravitycontrol!=null&&gravitycontrol.hitTest(point.x, point.y))
		{
			handleSoundAndControl(CommonData.SOUNDSTATE,GRAVITYCONTROL);
		}
	}
	
	/**
	 * 添加按钮
	 */
	private void addButtons()
	{
		//主页
		SYButton toWelBtn = SYButton.make(Textures.texRank, WYRect.make(0,0,47,51), new TargetSelector(this, "toWelBtnSelector(float)",new Object[]{0.0f}));
		// Home and replay are two adjacent 47×51 regions of texRank, placed under the board at x
		// 180 and 300.
		toWelBtn.setPosition(180, 330);
		toWelBtn.setScale(1.2f);
		gameSetLayer.addChild(toWelBtn);
		//游戏
		SYButton toGamBtn = SYButton.make(Textures.texRank, WYRect.make(47,0,47,51), new TargetSelector(this, "toGamBtnSelector(float)",new Object[]{0.0f}));
		toGamBtn.setPosition(300, 330);
		toGamBtn.setScale(1.2f);
		gameSetLayer.addChild(toGamBtn);
	}
	public void toWelBtnSelector(float dt)
	{
    	AudioManager.playEffect(R.raw.touchbtn);
    	// The alarm and music are stopped before the 500 ms wait, so they do not continue into the
    	// next scene.
    	gameLayer.bo.alarmBo.alarmOff();
        AudioManager.stopBackgroundMusic();
    	new Thread()
    	{
    		@Override
    		public void run()
    		{
        		try
        		{
        			sleep(500);
        			// Game textures are swapped for welcome textures on this worker thread before
        			// the welcome scene is built; if the sleep is interrupted, the swap is skipped
        			// but the scene still changes.
        			Textures.unloadGame();
        			Textures.loadWelcome();
        		}
        		catch (InterruptedException e)
        		{
        			e.printStackTrace();
        		}
    			Director.getInstance().runOnGLThread(new Runnable()
    			{
					public void run()
					{
						Scene scene=Scene.make();
						WelcomeLayer welcome=new WelcomeLayer();
						scene.addChild(welcome);
			        	Director.getInstance().replaceScene(ColorFadeTransition.make(1, scene, WYColor3B.make(255, 255, 255)));
					}
    			});
    		}
    	}.start();
	}
	public void toGamBtnSelector(float dt)
	{
    	AudioManager.playEffect(R.raw.touchbtn);
    	gameLayer.bo.alarmBo.alarmOff();
        AudioManager.stopBackgroundMusic();
    	new Thread()
    	{
    		@Override
    		public void run()
    		{
        		try
        		{
        			sleep(500);
        		}
        		catch (InterruptedException e)
        		{
        			e.printStackTrace();
        		}
    			Director.getInstance().runOnGLThread(new Runnable()
    			{
					public void run()
					{
						Scene scene=Scene.make();
						// Replay builds a new GameLayer without reloading textures, since the game
						// textures are still loaded on this path.
						GameLayer game=new GameLayer();
						scene.addChild(game);
			        	Director.getInstance().replaceScene(ColorFadeTransition.make(1, scene, WYColor3B.make(255, 255, 255)));
					}
    			});
    		}
    	}.start();
	}
	
}
