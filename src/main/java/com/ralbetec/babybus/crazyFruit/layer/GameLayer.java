/*
 * Builds the game screen and moves the panda by device tilt, passing touch moves and ends to the
 * business object before the base layer sees them. The business object adds the level's
 * background, labels, panda lives, pause button and game info. Tilt acts only while
 * CommonData.canGrivaty is set, and the panda's fruits follow each new position.
 */
package com.ralbetec.babybus.crazyFruit.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.business.GameLayerBo;

public class GameLayer extends SYLayer implements Const{
	public GameLayerBo bo = new GameLayerBo(this);//业务逻辑
	
	public GameLayer() {
		// A LEVEL of -1 or any other value outside the three cases adds no background, but the
		// rest of the screen is still built.
		if(CommonData.LEVEL!=-1)
		{
			switch(CommonData.LEVEL)
			{
			case EASY:
				bo.addBackground(Textures.gameBackground1, this);
				break;
			case NORMAL:
				bo.addBackground(Textures.gameBackground2, this);
				break;
			case HARD:
				bo.addBackground(Textures.gameBackground3, this);
				break;
			}
		}
		bo.addLabels();
		bo.addPandaLifes();
		bo.addPauseButton();
		bo.addGameInfo();
	}
	private float m_X,m_Y;
	@Override
	public void wyAccelerometerChanged(float x, float y, float z) {
		if(CommonData.canGrivaty)
		{
			x *= 50;
			float Y = 20;//panda的纵坐标固定不变
			// Averaging with the last step smooths jitter: a steady x of 0.4 scales to 20, giving
			// steps of 10, then 15, then 17.5, and so on towards 20.
			m_X = (m_X + x) / 2;
			
			float X =bo.panda.getPositionX() ;//从panda节点获取当前的x坐标
			X += m_X;
			float pandaWidth = bo.panda.getWidth();
			// Clamping keeps at least a third of the panda's width from each screen edge.
			if(X < pandaWidth/3) X = pandaWidth/3;
			 
			if(X > (getWidth()-pandaWidth/3)) X = (getWidth()-pandaWidth/3);
			
			bo.panda.setPosition(X, Y);//设置panda的新坐标
			bo.pandaFruitsBo.moveAllFruits(bo.panda.getPositionX(), bo.panda.getPositionY());//同步设置水果新坐标
		}
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		bo.handleTouchMoved(event);
		return super.wyTouchesMoved(event);
	}
	@Override
public boolean wyTouchesEnded(MotionEvent event) {
	   bo.handleTouchEnded(event);
	return super.wyTouchesEnded(event);
}
}
