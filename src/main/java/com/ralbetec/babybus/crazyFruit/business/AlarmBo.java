/*
 * Plays the alarm effect again and again on an engine Timer with a 3.8 second interval while the
 * alarm is on. alarmOn schedules the timer only if the static flag says no alarm is playing, and
 * alarmOff unschedules it and clears the flag.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class AlarmBo extends SYBo {
	private TargetSelector selector;
	private Timer timer;
	/**
	 * Static, so the flag is shared by every instance. Once any instance has started, another
	 * instance's alarmOn schedules nothing until some alarmOff clears it.
	 */
	private static boolean ALARMISPLAYING = false;
	
	private GameLayer gameLayer;
	public AlarmBo(GameLayer gameLayer){
		super();
		this.gameLayer = gameLayer;
		init();
	}
	
	private void init(){
		// The engine finds the method by this signature string, so renaming alarmSelector breaks
		// the alarm without a compile error.
		selector = new TargetSelector(this,"alarmSelector(float)", new Object[]{0.f});
		timer = new Timer(selector, 3.8f);
	}
	public void alarmSelector(float dt){
		AudioManager.playEffect(R.raw.alam);
	}
	
	public void alarmOn(){
		if(!ALARMISPLAYING){
			Scheduler.getInstance().schedule(timer);
			ALARMISPLAYING = true;
		}
	}
	
	public void alarmOff(){
		Scheduler.getInstance().unschedule(timer);
		ALARMISPLAYING = false;
	}
}
