/*
 * Launches one fruit tool per makeFruit call. The tool type is chosen by level, and the tool flies
 * from a random top position to a random bottom position on the game layer. The six start points
 * at y 800 and the six end points at y 0 share the same x columns. canMakeIceFruit lets callers
 * forbid ice, which is then replaced by another type.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.sprite.FruitTool;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class FruitToolsFactory extends SYBo{
	
	/**
	 * Ice is allowed until a caller turns it off.
	 */
	private boolean canMakeIceFruit = true;
	private GameLayer gameLayer;
	private ArrayList<WYPoint> startPositions;
	private ArrayList<WYPoint> endPositions;
	
	public FruitToolsFactory(GameLayer gameLayer){
		this.gameLayer = gameLayer;
		init();
	}
	
	private void init(){
		startPositions = new ArrayList<WYPoint>();
		endPositions = new ArrayList<WYPoint>();
		
		// Six column x values built from steps of 63, plus small offsets. They are reused for the
		// end points at y 0.
		WYPoint point01 = WYPoint.make(63, 800);
		WYPoint point02 = WYPoint.make(63 * 2, 800);
		WYPoint point03 = WYPoint.make(63 * 3 + 1, 800);
		WYPoint point04 = WYPoint.make(63 * 4 + 1, 800);
		WYPoint point05 = WYPoint.make(63 * 5 + 1, 800);
		WYPoint point06 = WYPoint.make(63 * 6 + 2, 800);
		
		startPositions.add(point01);
		startPositions.add(point02);
		startPositions.add(point03);
		startPositions.add(point04);
		startPositions.add(point05);
		startPositions.add(point06);
		
		WYPoint point11 = WYPoint.make(63, 0);
		WYPoint point12 = WYPoint.make(63 * 2, 0);
		WYPoint point13 = WYPoint.make(63 * 3 + 1, 0);
		WYPoint point14 = WYPoint.make(63 * 4 + 1, 0);
		WYPoint point15 = WYPoint.make(63 * 5 + 1, 0);
		WYPoint point16 = WYPoint.make(63 * 6 + 2, 0);
		
		endPositions.add(point11);
		endPositions.add(point12);
		endPositions.add(point13);
		endPositions.add(point14);
		endPositions.add(point15);
		endPositions.add(point16);
		
		Collections.shuffle(startPositions);
		Collections.shuffle(endPositions);
	}
	
	public void canMakeIceFruit(boolean b){
		canMakeIceFruit = b;
	}
	
	public void makeFruit(){
		int toolType = FRUIT_3_ICE;
		// Level 1 and any unlisted level leave ice. Level 2 gives ice or add-point. Level 3 draws
		// 0..4 and remaps add-point to bomb, so add-point never appears there. With the flag off, a
		// drawn ice becomes add-point at level 2 and worm at level 3.
		switch (CommonData.LEVEL) {
		case EASY:
			break;
		case NORMAL:
			toolType = new Random().nextInt(2);
			if(toolType == FRUIT_3_ICE){
				if(!canMakeIceFruit){
					toolType = FRUIT_3_ADDPOINT;
				}
			}
			break;
		case HARD:
			toolType = new Random().nextInt(5);
			
			if(toolType == FRUIT_3_ICE){
				if(!canMakeIceFruit){
					toolType = FRUIT_3_WORM;
				}				
			}
			if(toolType == FRUIT_3_ADDPOINT){
				toolType = FRUIT_3_BOMB;
			}
			break;
		}
		
		
		// The two lists are shuffled separately on every call. The same index can therefore pair a
		// start column with a different end column, and the tool may fly diagonally.
		Collections.shuffle(startPositions);
		Collections.shuffle(endPositions);
		
		// Both lists have exactly six entries, so an index from 0 to 5 is always valid.
		int index = new Random().nextInt(6);
		
		
		// toolType here is the type chosen by the level rules above.
		FruitTool fruitTool = new FruitTool(toolType,gameLayer);

		fruitTool.setPosition(startPositions.get(index).x, startPositions.get(index).y);
		gameLayer.addChild(fruitTool , 99);
		// The start and end points come from the same index in the two shuffled lists.
		fruitTool.flyIntoScene(2, startPositions.get(index), endPositions.get(index));
	}
}
