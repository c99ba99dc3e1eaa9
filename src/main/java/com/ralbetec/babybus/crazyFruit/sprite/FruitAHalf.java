/*
 * A DropFruit subtype with no members of its own; it passes every constructor argument straight to
 * DropFruit and inherits its fall and collision behaviour.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class FruitAHalf  extends DropFruit  implements Action.Callback{


	public FruitAHalf(int fruitId, int fruitType, int fruitPlace,Texture2D tex, WYRect rect,GameLayer gl) {
		super( fruitId,  fruitType,  fruitPlace,tex,rect,gl);
	}
	
}
