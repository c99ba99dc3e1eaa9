/*
 * Stand-in for the box SDK's ad service (not a real ad network): it counts the update checks, and
 * its banner is a plain "AD" view of 320x50 dp laid over the activity at the given place.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdBo {
	public static int updateChecks;
	public static TextView banner;
	public static int bannerSize;

	public void checkADUpdate() {
		updateChecks++;
	}

	/**
	 * Shows the one banner at the gravity given, replacing any banner shown before.
	 */
	public static void showBanner(Activity activity, int gravity, int size) {
		removeBanner();
		float density = activity.getResources().getDisplayMetrics().density;
		banner = new TextView(activity);
		banner.setText("AD");
		banner.setBackgroundColor(Color.DKGRAY);
		banner.setTextColor(Color.WHITE);
		bannerSize = size;
		activity.addContentView(banner, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density), gravity));
	}

	public static void removeBanner() {
		if (banner != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
			banner = null;
		}
	}
}
