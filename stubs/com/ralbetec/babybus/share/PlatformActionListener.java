/*
 * Stand-in for the share SDK's result listener (not the real SDK): told when a share finished or
 * failed.
 */
package com.ralbetec.babybus.share;

public interface PlatformActionListener {

	void onComplete();

	void onError(Throwable t);
}
