/* Part of the WiEngine stand-in: stands in for WiEngine's WYGLSurfaceView, here a plain View that hands Director its context, first size and touches (not the real engine; renders nothing). */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	private boolean surfaceReady;

	public WYGLSurfaceView(Context context) {
		super(context);
		Director.getInstance().setSurfaceView(this);
	}

	/** The first non-zero size tells Director's listeners the surface is created and sized, and starts the frame loop. */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!surfaceReady && w > 0 && h > 0) {
			surfaceReady = true;
			Director.getInstance().surfaceReady(w, h);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().dispatchTouch(event);
		return true;
	}
}
