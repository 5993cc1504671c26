/*
 * Stand-in for the ad library's AdRequest, which no registry here serves. An ad service is not
 * rebuilt: a request carries nothing, and no ad is ever loaded with it.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		/**
		 * Ignores the id, while the library's builder keeps it in the request.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
