package com.ralbetec.babybus.share;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.util.Texture2DUtil;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Button of the offer to remove ads: a touch held on it shows the tip and, held for HOLD_TIME,
 * shares; lifting the touch earlier hides the tip and shares nothing.
 */
public class ShareNoAdButton extends SYSprite {
	private static final float HOLD_TIME = 1.0f;

	public Node tip;
	/** Counts the presses, so a timer left from an earlier press does nothing. */
	private int presses;
	private boolean holding;

	public ShareNoAdButton() {
		super(Texture2DUtil.makePNG("box/sharenoad/share_btn.png"));
		setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		presses++;
		holding = true;
		tip.setVisible(true);
		scheduleOnce(new TargetSelector(this, "heldSelector(float)", new Object[]{(float) presses}), HOLD_TIME);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		holding = false;
		tip.setVisible(false);
		return true;
	}

	public void heldSelector(float press) {
		if (holding && press == presses) {
			holding = false;
			tip.setVisible(false);
			ShareNoAdBo.share();
		}
	}
}
