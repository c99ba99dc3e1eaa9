/*
 * Launch activity that hosts the engine's GL surface and drives startup. onCreate makes the window
 * full screen, installs a WYGLSurfaceView, registers as the Director's lifecycle listener and sets
 * a 480 by 800 base size. The first onSurfaceChanged calls createScene, which loads textures and
 * sounds on a worker thread and then posts scene building to the GL thread, where a Scene holding
 * a WelcomeLayer is started. onResume and onPause forward in step to the analytics agents and the
 * Director.
 */
package com.ralbetec.babybus.crazyFruit;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ralbetec.babybus.box.bo.AssistantBo;
import com.ralbetec.babybus.box.bo.RestBo;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.share.ShareSDKUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class Main extends Activity implements Director.IDirectorLifecycleListener {
	
	WYGLSurfaceView surfaceView;
	PowerManager.WakeLock wakeLock;
	public boolean launchFlag=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		//如果程序发生异常错误会打印错误信息
		MobclickAgent.onError(this);
		ShareSDKUtil.init(this);
		
		// requestWindowFeature has to run before setContentView below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		
		surfaceView = new WYGLSurfaceView(this);
		setContentView(surfaceView);
		
		
		//设置音量为媒体音量大小
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setScaleMode(1);
		Director.getInstance().setBaseSize(480, 800);
	
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The screen stays bright while the activity is in front: onResume takes the lock and
        // onPause releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"goodev");
		
		// False when the launching intent carries no launchFlag extra.
		launchFlag=getIntent().getBooleanExtra("launchFlag", false);
	}

	private boolean mStarted;

	@Override
	public void onSurfaceCreated() {
		
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		// onSurfaceChanged can fire more than once; mStarted keeps the scene from being built
		// twice.
		if(!mStarted) {
			mStarted = true;
			createScene();
		}
	}

	@Override
	public void onSurfaceDestroyed() {
		
	}

	protected Scene mScene;

	
	
	protected void createScene() {

        // Loading runs on this new thread; only the scene setup is handed to the GL thread through
        // runOnGLThread.
        new Thread() {
        	
            public void run() {
            	
				try {
					// Waits 500 ms before loading; if interrupted, the stack trace is printed and
					// loading goes on.
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	
				// Every load finishes before the Runnable is posted, so the GL-thread code runs
				// with the Textures fields already assigned.
				Textures.loadCommon();
				
            	//加载welcomelayer音效资源
    			Sounds.loadWelcomeSounds();
    			//加载welcomelayer纹理资源
    			Textures.loadWelcome();
    			
               
                
                Director.getInstance().runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						
						//初始化场景对象
		        		mScene = Scene.make();
		        		AssistantBo.init();
		        		
		        		RestBo restbo=new RestBo();
		        		restbo.startCountTime();
		        		
		        		//将layers添加到场景中
		        		mScene.addChild(new WelcomeLayer());
		  		
		        		//运行游戏场景
		        		Director.getInstance().runWithScene(mScene);
		        				
					}
				});

            }
        }.start();

    }
	
	

    protected void onDestroy() {
        super.onDestroy();
        ShareSDKUtil.destroy(this);
        Director.getInstance().end();
    }

    @Override
	protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
        Director.getInstance().pause();
        wakeLock.release();
		
	}
	
	/**
	 * Each volume key moves STREAM_MUSIC by one step, clamped to 0..max, and shows the system
	 * volume UI; for example, with max 15 and current 15, up leaves 15. It returns true for every
	 * key code, so no key reaches the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		AudioManager am =(AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			int crtVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(crtVolume>0){
				crtVolume--;
			}
			am.setStreamVolume(AudioManager.STREAM_MUSIC, crtVolume, AudioManager.FLAG_SHOW_UI);
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			int crtVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(crtVolume<maxVolume){
				crtVolume++;
			}
			am.setStreamVolume(AudioManager.STREAM_MUSIC, crtVolume, AudioManager.FLAG_SHOW_UI);
		}
		return true;
	}
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
        Director.getInstance().resume();
        wakeLock.acquire();
    }
    
	@Override
	public void onDirectorEnded() {
		
	}

	@Override
	public void onDirectorPaused() {
		
	}

	@Override
	public void onDirectorResumed() {
		
	}

	@Override
	public void onDirectorScreenCaptured(String savedToPath) {
		
	}
	static {
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
		System.loadLibrary("box2d");
	}
    

	
}
