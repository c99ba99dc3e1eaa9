package com.ralbetec.babybus.share;

import com.wiyun.engine.nodes.Director;

/**
 * After a finished share the ads are removed for good, and the offer leaves the screen.
 */
public class OneKeyShareCallback implements PlatformActionListener {

	@Override
	public void onComplete() {
		ShareNoAdBo.setSharedOver();
		// Share results may arrive on any thread; nodes change on the engine thread.
		Director.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				ShareNoAdBo.layer.removeChild(ShareNoAdBo.mLayer, true);
			}
		});
	}

	@Override
	public void onError(Throwable t) {
		t.printStackTrace();
	}
}
