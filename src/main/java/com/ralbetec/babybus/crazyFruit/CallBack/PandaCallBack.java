/*
 * Turns touch back on for a sprite when the action it is attached to stops. Start and update
 * events do nothing.
 */
package com.ralbetec.babybus.crazyFruit.CallBack;

import com.ralbetec.babybus.crazyFruit.business.WelcomeLayerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Sprite;

public class PandaCallBack implements Action.Callback{

	Sprite sprite;
	WelcomeLayerBo bo;
	
	public PandaCallBack(Sprite s,WelcomeLayerBo wb){
		sprite = s;
		bo = wb;
		
	}
	
	@Override
	public void onStart(int tag) {
		
	}

	@Override
	public void onStop(int tag) {
		// Touch is restored only when the action ends. Nothing in this class turns it off.
		sprite.setTouchEnabled(true);
	}

	@Override
	public void onUpdate(int tag, float delta) {
		
	}

}
