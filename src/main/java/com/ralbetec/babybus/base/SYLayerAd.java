package com.ralbetec.babybus.base;

import android.app.Activity;
import android.view.Gravity;

import com.ralbetec.babybus.box.bo.AdBo;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.wiyun.engine.nodes.Director;

/**
 * A screen layer with an ad banner: shown while the layer is on screen, at the place and size the
 * subclass returns, unless the ads were removed by sharing.
 */
public abstract class SYLayerAd extends SYLayer {
	public static final int TOP_CENTER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	public static final int AD_SIZE_NORMAL = 0;

	/** Where the banner goes: TOP_CENTER or BOTTOM_CENTER. */
	public abstract int setADLayoutParams();

	/** The banner size on large screens. */
	public abstract int set1280ADSize();

	@Override
	public void onEnter() {
		super.onEnter();
		if (ShareNoAdBo.isAdShowed()) {
			AdBo.showBanner((Activity) Director.getInstance().getContext(), setADLayoutParams(), set1280ADSize());
		}
	}

	@Override
	public void onExit() {
		AdBo.removeBanner();
		super.onExit();
	}
}
