/*
 * Stand-in for the ad service's request (play-services-ads is not served here).
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		/**
		 * Gives a bare request; the library's builder also takes keywords and test devices.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
