package com.ralbetec.babybus.share;

/*
 * Stand-in for the share SDK's result listener (not the real SDK): told when a share finished or
 * failed.
 */
public interface PlatformActionListener {

	void onComplete();

	void onError(Throwable t);
}
