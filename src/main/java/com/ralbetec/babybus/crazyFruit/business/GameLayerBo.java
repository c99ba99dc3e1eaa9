/*
 * Runs one round of play on a GameLayer. init resets the shared CommonData score, ice and life
 * counters and creates the helper objects. Tapping the play button shown by addGameInfo hides the
 * info card and drops a falling panda one second later. addPanda places the catching panda and
 * starts a countdown of scheduled callbacks, ending in removeStartSelector, which turns on the
 * chosen input and starts the fruit factory for CommonData.LEVEL. Pausing unschedules that
 * factory's timer and opens a GameSetLayer, which sets stop; goToRankScene switches to the rank
 * scene after a delay.
 */
package com.ralbetec.babybus.crazyFruit.business;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.GameSetLayer;
import com.ralbetec.babybus.crazyFruit.layer.RankLayer;
import com.ralbetec.babybus.crazyFruit.sprite.DropPanda;
import com.ralbetec.babybus.crazyFruit.sprite.EasyInfo;
import com.ralbetec.babybus.crazyFruit.sprite.HardInfo;
import com.ralbetec.babybus.crazyFruit.sprite.NormalInfo;
import com.ralbetec.babybus.crazyFruit.sprite.Panda;
import com.ralbetec.babybus.crazyFruit.sprite.Start321;
import com.ralbetec.babybus.crazyFruit.util.Texture2DUtil;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ActionManager;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class GameLayerBo extends SYBo
{
	/**
	 * Set to true by GameSetLayerBo while the settings board is open; while true, touch moves only
	 * drop the drag.
	 */
	public boolean stop=false;
	/**
	 * Guards playSelector so repeated taps on play start the round once; nothing in this class
	 * resets it.
	 */
	private boolean gameStarting;
	/**
	 * Latches once a touch move passes over the panda, so the drag continues even when the finger
	 * slides off it; cleared in handleTouchEnded.
	 */
	private boolean canMovePandaTag;

	private GameLayer gameLayer;
	
	public WormFruitBo wormFruitBo;
	public PandaLifesBo pandaLifesBo;
	public AlarmBo alarmBo;
	public PandaFruitsBo pandaFruitsBo;
	public NormalFruitFactory normalFruitFactory;
	public HardFruitFactory hardFruitFactory;
	public EasyFruitFactory easyFruitFactory;
	public FireWorksBo fireWorksBo;
	public ScoreBo scoreBo;
	public SYButton pauseButton;
	private Start321 num3;
	private Start321 num2;
	private Start321 num1;
	private Start321 start;
	public Panda panda;
	private SYSprite info;
	public SYButton play;
	
	public GameLayerBo(GameLayer gameLayer)
	{
		this.gameLayer=gameLayer;
		init();
	}
	private void init()
	{
		gameLayer.setTouchEnabled(true);
		pandaFruitsBo=new PandaFruitsBo(gameLayer);
		fireWorksBo=new FireWorksBo(gameLayer);
		alarmBo=new AlarmBo(gameLayer);
		CommonData.CUR_SCORE=0;
		CommonData.ICE_SHOW=0;
		// Hard mode gets one life and every other level gets three.
		if(CommonData.LEVEL==HARD)
		{
			CommonData.LIFENUM=1;
		}
		else
		{
			CommonData.LIFENUM=3;
		}
		CommonData.N=3;
		// The worm helper exists only in hard mode, matching the hard-only wormFruitBo.run() call
		// in removeStartSelector.
		if(CommonData.LEVEL==HARD)
		{
			wormFruitBo=new WormFruitBo(gameLayer);
		}
	}
	
	public void addLabels()
	{
		scoreBo=new ScoreBo(gameLayer);
		scoreBo.addScoreLabelAndScore();
	}
	public void addPandaLifes()
	{
		pandaLifesBo=new PandaLifesBo(gameLayer);
		pandaLifesBo.addPandaLifes();
	}
	public void addPauseButton()
	{
		pauseButton=SYButton.make(Texture2DUtil.makePNG("img/welcome/pause.png"),new TargetSelector(this, "pauseButtonSelector(float)",new Object[]{0.0f}));
		pauseButton.setPosition(430,740);
		gameLayer.addChild(pauseButton,100);
		// Starts disabled and is enabled only after the countdown ends in removeStartSelector, so
		// the round cannot be paused before fruit falls.
		pauseButton.setEnabled(false);
	}
	public void pauseButtonSelector(float dt)
	{
		// Clearing canGrivaty stops tilt movement while the settings board is open.
		if(CommonData.CONTROLSTATE==GRAVITYCONTROL)
		{
			CommonData.canGrivaty=false;
		}
		AudioManager.playEffect(R.raw.touchbtn);
		pauseButton.setEnabled(false);
		gameLayer.setTouchEnabled(false);
		// Only the factory matching the level is created in removeStartSelector, so each case
		// stops the one timer that is running.
		switch(CommonData.LEVEL)
		{
		case EASY:
			Scheduler.getInstance().unschedule(gameLayer.bo.easyFruitFactory.timer);
			break;
		case NORMAL:
			Scheduler.getInstance().unschedule(gameLayer.bo.normalFruitFactory.timer);
			break;
		case HARD:
			Scheduler.getInstance().unschedule(gameLayer.bo.hardFruitFactory.timer);
			break;
		}
		ActionManager.getInstance().pauseAllActions(gameLayer, true);
		GameSetLayer gameSetLayer=new GameSetLayer(gameLayer);
		// Added at scale zero, so it stays invisible until show() changes its scale.
		gameSetLayer.setScale(0,0);
		gameLayer.addChild(gameSetLayer,100);
		gameSetLayer.show();
	}
	
	public void addGameInfo()
	{
		play=SYButton.make(Textures.play, new TargetSelector(this, "playSelector(float)",new Object[]{0.0f}));
		// The info card has the same position at every level; only the play button's height
		// changes per level.
		switch(CommonData.LEVEL)
		{
		case EASY:
			info=new EasyInfo();
			info.setScale(1.1f);
			play.setPosition(240,320);
			break;
		case NORMAL:
			info=new NormalInfo();
			info.setScale(1.1f);
			play.setPosition(240,210);
			break;
		case HARD:
			info=new HardInfo();
			info.setScale(1.1f);
			play.setPosition(240,90);
			break;
		}
		info.setPosition(240,400);
		gameLayer.addChild(info, 100);
		gameLayer.addChild(play, 200);
		
		// One pulse grows the button from scale 1 to 1.15 over one second and reverses it; the
		// sequence repeats this three times, six seconds in all, and then stops.
		IntervalAction scaleTo=(IntervalAction) ScaleTo.make(1, 1,1.15f).autoRelease();
		IntervalAction scaleBack=(IntervalAction) scaleTo.reverse().autoRelease();
		IntervalAction sequence=(IntervalAction) Sequence.make(scaleTo,scaleBack,scaleTo,scaleBack,scaleTo,scaleBack).autoRelease();
		play.runAction(sequence);
	}
	public void removeGameInfo()
	{
		gameLayer.removeChild(play, true);
		gameLayer.removeChild(info, true);
	}
	public void addDropPanda()
	{
        // The drop starts one second after the call.
        gameLayer.scheduleOnce(new TargetSelector(this, "addDropPandaSelector(float)",new Object[]{0.0f}), 1.0f);
	}
	public void addPanda()
	{
        panda=new Panda(gameLayer);
        panda.setPosition(240, 20);
        panda.setScale(0.9f, 0.9f);
        gameLayer.addChild(panda);
        gameLayer.bo.addStart321();
        // Bottom fruit is seeded only when the panda's fruit container is empty, so existing fruit
        // is not duplicated.
        if(gameLayer.bo.pandaFruitsBo.containerIsEmpty())
        {
        	gameLayer.bo.pandaFruitsBo.initBottomFruit();
        }
	}
	public void addStart321()
	{
        // The countdown shows 3 at 0 s, 2 at 1 s, 1 at 2 s and "start" at 3 s, then clears it at 4
        // s; each step removes the sprite added by the previous step, so the delays must keep this
        // order.
        gameLayer.scheduleOnce(new TargetSelector(this, "add3Selector(float)",new Object[]{0.0f}), 0.0f);
        gameLayer.scheduleOnce(new TargetSelector(this, "add2Selector(float)",new Object[]{0.0f}), 1.0f);
        gameLayer.scheduleOnce(new TargetSelector(this, "add1Selector(float)",new Object[]{0.0f}), 2.0f);
        gameLayer.scheduleOnce(new TargetSelector(this, "addStartSelector(float)",new Object[]{0.0f}), 3.0f);
        gameLayer.scheduleOnce(new TargetSelector(this, "removeStartSelector(float)",new Object[]{0.0f}), 4.0f);
	}
	public void goToRankScene(float duriation)
	{
		// Input is cut off immediately; the scene change itself waits duriation seconds.
		pauseButton.setEnabled(false);
		gameLayer.setTouchEnabled(false);
        AudioManager.stopBackgroundMusic();
        gameLayer.scheduleOnce(new TargetSelector(this, "goToRankSceneSelector(float)",new Object[]{0.0f}), duriation);
	}
	public void goToRankSceneSelector(float dt)
	{
		// Only the easy factory is stopped here; the other factories are null at easy level and
		// left running at the others.
		if(easyFruitFactory!=null)
		{
			easyFruitFactory.stop();
		}
    	// The 500 ms wait runs on a separate thread so the GL thread is not blocked; the scene
    	// replacement is then posted back to the GL thread.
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
						RankLayer rank=new RankLayer();
						scene.addChild(rank);
			        	// The rank scene fades in through white over one second.
			        	Director.getInstance().replaceScene(ColorFadeTransition.make(1, scene, WYColor3B.make(255, 255, 255)));
					}
    			});
    		}
    	}.start();
	}
	
	
	public void add3Selector(float dt)
	{
    	AudioManager.playEffect(R.raw.di);
        // Each digit is a different region of the shared countdown texture, shown at the same
        // spot.
        num3=new Start321(3,gameLayer,Textures.tex321start,WYRect.make(232, 0, 139, 194));
        num3.setScale(0.8f, 0.8f);
        num3.setPosition(240, 600);
        gameLayer.addChild(num3);
	}
	public void add2Selector(float dt)
	{
    	AudioManager.playEffect(R.raw.di);
        gameLayer.removeChild(num3, false);
        num2=new Start321(2,gameLayer,Textures.tex321start,WYRect.make(74, 0, 151, 194));
        num2.setScale(0.8f, 0.8f);
        num2.setPosition(240, 600);
        gameLayer.addChild(num2);
	}
	public void add1Selector(float dt)
	{
    	AudioManager.playEffect(R.raw.di);
        gameLayer.removeChild(num2, false);
        num1=new Start321(1,gameLayer,Textures.tex321start,WYRect.make(0, 0, 67, 194));
        num1.setScale(0.8f, 0.8f);
        num1.setPosition(240, 600);
        gameLayer.addChild(num1);
	}
	public void addStartSelector(float dt)
	{
    	// Background music starts together with the "start" image, one second before fruit begins
    	// to fall.
    	AudioManager.playBackgroundMusic(R.raw.background);
        gameLayer.removeChild(num1, false);
        start=new Start321(0,gameLayer,Textures.tex321start,WYRect.make(0, 201, 262, 77));
        start.setPosition(240, 600);
        gameLayer.addChild(start);
	}
	public void removeStartSelector(float dt)
	{
		gameLayer.removeChild(start, false);
		// Touch control moves the panda by touch; gravity control steers it by accelerometer. Any
		// other value enables neither.
		if(CommonData.CONTROLSTATE==TOUCHCONTROL)
		{
	        gameLayer.setTouchEnabled(true);
	        gameLayer.setAccelerometerEnabled(false);
		}	
		else if(CommonData.CONTROLSTATE==GRAVITYCONTROL)
		{
			gameLayer.setTouchEnabled(false);
			gameLayer.setAccelerometerEnabled(true);
			CommonData.canGrivaty=true;
		}
		// Each level builds its own factory here, so the pause handler and goToRankSceneSelector
		// find only that level's factory non-null.
		switch(CommonData.LEVEL)
		{
		case EASY:
			easyFruitFactory=new EasyFruitFactory(gameLayer);
			easyFruitFactory.setTrackCount(1);
			easyFruitFactory.start(1);
			break;
		case NORMAL:
			normalFruitFactory=new NormalFruitFactory(gameLayer);
			normalFruitFactory.setFruitPaceInMaking(2);
			normalFruitFactory.start(1);
			break;
		case HARD:
			hardFruitFactory=new HardFruitFactory(gameLayer);
			hardFruitFactory.setFruitPaceInMaking(2);
			hardFruitFactory.start(1);
			wormFruitBo.run();
			break;
		}
		pauseButton.setEnabled(true);
	}
	
	
	public void addDropPandaSelector(float dt)
	{
        // This local panda shadows the panda field; the field is set only by addPanda.
        DropPanda panda=new DropPanda(gameLayer);
        panda.setPosition(240, 850);
        gameLayer.addChild(panda);
        panda.dropDown();
	}
	
	public void playSelector(float dt)
	{
		if(!gameStarting)
		{
	    	AudioManager.playEffect(R.raw.touchbtn);
			removeGameInfo();
			gameLayer.setTouchEnabled(false);
			addDropPanda();
			gameStarting=true;
		}
	}
	
	public void handleTouchMoved(MotionEvent event)
	{
		// While the settings board is open, a move behaves like a touch end and releases any grab.
		if(stop)
		{
			handleTouchEnded(event);
		}
		else
		{
			WYPoint glPoint=Director.getInstance().convertToGL(event.getX(), event.getY());
			if(panda!=null)
			{
				if(panda.hitTest(glPoint.x, glPoint.y))
				{
					canMovePandaTag=true;
				}
			}
			if(canMovePandaTag)
			{
				// x must lie strictly between 50 and 430; a move to x=440 leaves the panda where
				// it was. The fruit stacked on the panda is moved to its new position.
				if(glPoint.x>50&&glPoint.x<430)
				{
					panda.setPosition(glPoint.x, panda.getPositionY());
					pandaFruitsBo.moveAllFruits(panda.getPositionX(),panda.getPositionY());
				}
			}
		}
	}
	public void handleTouchEnded(MotionEvent event)
	{
 		canMovePandaTag=false;
	}
	
}
