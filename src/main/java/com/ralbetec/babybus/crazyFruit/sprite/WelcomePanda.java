/*
 * Sprite for the welcome screen's panda. It carries three difficulty bubbles, says its name when
 * tapped, and flies up and drops down. The fly-up and drop-down moves share one action callback,
 * onStop, which tells them apart by action pointer. Fly-up completion re-enables touches on the
 * welcome layer. Drop-down completion stops the music and starts loading the game scene on a
 * background thread, and the scene switch itself is posted back to the GL thread.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYLabel;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.CallBack.PandaCallBack;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Sounds;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.business.WelcomeLayerBo;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

/**
 * Acts as its own Action.Callback, so every action given this as callback reports to onStart,
 * onStop and onUpdate below.
 */
public class WelcomePanda extends SYSprite implements Const, Action.Callback{
	
	/**
	 * Kept so onStop can recognise this action by pointer; stays null until flyUp() runs.
	 */
	private MoveBy flyUp;
	private MoveTo dropDown;
	/**
	 * 欢迎界面Layer
	 */
	public WelcomeLayer welcomeLayer;
	/**
	 * 欢迎界面业务
	 */
	public WelcomeLayerBo bo;
	/**
	 * 简单模式气泡
	 */
	public LevelBubble easyBubble;
	/**
	 * 一般模式气泡
	 */
	public LevelBubble normalBubble;
	/**
	 * 困难模式气泡
	 */
	public LevelBubble hardBubble;
	
	/**
	 * Texture regions for each bubble; their size depends on the locale picked in addLevelBubbles.
	 */
	WYRect easyRect;
	WYRect normalRect;
	WYRect hardRect;
	
	public WelcomePanda(WelcomeLayerBo bo,WelcomeLayer welcomeLayer) {
		// The initial 155x159 region is the panda frame; getWidth and getHeight read in
		// addLevelBubbles depend on it.
		super(Textures.panda, WYRect.make(0, 0, 155, 159));
		this.welcomeLayer = welcomeLayer;
		this.bo = bo;
		addLevelBubbles();
		// Touch stays enabled only until the first tap ends, because wyTouchesEnded switches it
		// off.
		this.setTouchEnabled(true);
	}
	/**
	 * 在熊猫身上添加游戏难度气泡
	 */
	private void addLevelBubbles(){
		//若是繁体中文
		if("zh".equals(LANGUAGE)&&("TW".equals(country)||"HK".equals(country))){
			// Traditional Chinese uses larger bubble regions, which are then drawn at 0.8 scale
			// below.
			easyRect = WYRect.make(1, 1, 136, 216);
			normalRect = WYRect.make(1, 1, 142, 322);
			hardRect = WYRect.make(1, 1, 160, 445);
		}else{
			easyRect = WYRect.make(0, 0, 94, 150);
			normalRect = WYRect.make(0, 0, 97, 224);
			hardRect = WYRect.make(0, 0, 111, 310);
		}
		//困难模式气泡
		hardBubble = new LevelBubble(HARD,Textures.texHardBubble,hardRect,this);
		// All three bubbles share one y and sit at x offsets from the panda's own size: normal at
		// width minus width/6, easy at width plus width/4 and hard at width plus width/3, each
		// shifted 20 left, so from left to right they run normal, easy, hard.
		hardBubble.setPosition(getWidth()+getWidth()/3-20, getHeight()/2-getHeight()/14-15);
		//若是繁体中文
		if("zh".equals(LANGUAGE)&&("TW".equals(country)||"HK".equals(country))){
			hardBubble.setScale(0.8f, 0.8f);
		}else{
			hardBubble.setScale(1f, 1f);
		}
		addChild(hardBubble);
		//一般模式气泡
		normalBubble = new LevelBubble(NORMAL,Textures.texNormalBubble,normalRect,this);
		normalBubble.setPosition(getWidth()-getWidth()/6-20, getHeight()/2-getHeight()/14-15);
		//若是繁体中文
		if("zh".equals(LANGUAGE)&&("TW".equals(country)||"HK".equals(country))){
			normalBubble.setScale(0.8f, 0.8f);
		}else{
			normalBubble.setScale(1f, 1f);
		}
		addChild(normalBubble);
		//简单模式气泡
		easyBubble = new LevelBubble(EASY,Textures.texEasyBubble,easyRect,this);
		easyBubble.setPosition(getWidth()+getWidth()/4-20, getHeight()/2-getHeight()/14-15);
		//若是繁体中文
		if("zh".equals(LANGUAGE)&&("TW".equals(country)||"HK".equals(country))){
			easyBubble.setScale(0.8f, 0.8f);
		}else{
			easyBubble.setScale(1f, 1f);
		}
		addChild(easyBubble);
	}
	/**
	 * 移除难度气泡
	 */
	public void removeLevelBubbles(){
		// Detaches the bubbles from the panda; the field references are still kept.
		removeChild(hardBubble, false);
		removeChild(normalBubble, false);
		removeChild(easyBubble, false);
	}

	public void flyUp() {
		// Moves the panda 440 units upward over 0.7 seconds; its end is handled in onStop.
		flyUp = (MoveBy) MoveBy.make(0.7f, 0, 440).autoRelease();
		flyUp.setCallback(this);
		this.runAction(flyUp);
	}
	
	public void dropDown() {
		// Swaps to a different texture and region before falling, so the panda's look changes as
		// it drops.
		setTexture(Textures.texWelPanda);
		//使用左上角熊猫的图片
		setTextureRect(WYRect.make(0, 0, 139, 167));
		// Falls straight down from its current position to y = -90 over 0.7 seconds.
		dropDown = (MoveTo) MoveTo.make(0.7f, getPositionX(), getPositionY(), getPositionX(), -90)
		.autoRelease();
		dropDown.setCallback(this);
		this.runAction(dropDown);
	}
	/**
	 * 加载游戏界面资源
	 */
	public void showloading(){
		// The label is added to the welcome layer, not to the panda, so it stays while the panda
		// moves.
		final SYLabel loading = new SYLabel("Loading...", 30);
		loading.setBlend(true);
		loading.setColor(WYColor3B.make(255, 0, 255));
		loading.setPosition(400, 30);
		welcomeLayer.addChild(loading,10);
		new Thread(){
			public void run(){
				try {
					// The 500 ms wait makes sure the panda has finished falling before the game
					// scene loads.
					sleep(500);//Panda落下去后再加载游戏场景，此时不允许开始游戏
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				//由于游戏界面资源占用较多资源，将不再使用的欢迎界面资源释放掉
				Textures.unloadWelcome();
				Textures.loadGame();
				Sounds.loadGameSounds();
				// Loading runs on this worker thread, but building the scene and replacing the
				// current one is posted back to the GL thread.
				Director.getInstance().runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Scene newScene = Scene.make();
						newScene.addChild(new GameLayer());
						Director.getInstance().replaceScene(
								ColorFadeTransition.make(1.0f, newScene,
										WYColor3B.make(255, 255, 255)));
					}
				});
				}
		}.start();
		
	}
	
	/**
	 * Returns true to take the touch, so the matching end event reaches wyTouchesEnded.
	 */
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;				
	}
	
	public boolean wyTouchesEnded(MotionEvent event) {		
		sayname();	
		// Turning touch off after the first tap means the name is spoken only once.
		this.setTouchEnabled(false);
		return true;
	}
	/**
	 * 熊猫开口说话
	 */
	public void sayname(){		
		AudioManager.playEffect(R.raw.kiki);				
		// Resets to the resting frame so the animation always starts from the same image.
		this.setTextureRect(WYRect.make(0, 0,155,159));				
		Animation animation = (Animation) new Animation(0, 0).autoRelease();				
		// One frame of 0.3 seconds that switches between the open-mouth region at x 155 and the
		// resting region at x 0.
		animation.addFrame(0.3f, WYRect.make(155, 0, 155, 159), WYRect.make(0, 0, 155, 159));			
		Animate animate = (Animate) Animate.make(animation, true).autoRelease();				
		// The same Animate is played three times in a row, so the talking lasts about three
		// cycles.
		Sequence seq = (Sequence) Sequence.make(animate,animate,animate).autoRelease();				
		this.runAction(seq);
		//动画说话结束后的回调
		seq.setCallback(new PandaCallBack(this,bo));
	}
	
	public void onStart(int arg0) {

	}
	
	public void onStop(int arg0) {
		//飞起动画是否完成，是：显示触摸事件监听，游戏可以开始了
		if(flyUp!=null&&flyUp.getPointer()==arg0&&flyUp.isDone()){
			welcomeLayer.setTouchEnabled(true);
		}
		// When the drop finishes, background music stops and loading of the game scene begins.
		if(dropDown!=null&&dropDown.getPointer()==arg0&&dropDown.isDone()){
			AudioManager.stopBackgroundMusic();
			showloading();
		}

	}

	
	public void onUpdate(int arg0, float arg1) {
		
	}

}
