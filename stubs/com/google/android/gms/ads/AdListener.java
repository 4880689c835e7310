/*
 * Stand-in for the ad service's listener (play-services-ads is not served here).
 */
package com.google.android.gms.ads;

/**
 * Concrete here, unlike the library's abstract AdListener; in both, the callbacks do nothing.
 */
public class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
