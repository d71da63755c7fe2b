package com.google.android.gms.ads;

/**
 * Stand-in for Play services' AdRequest: one ad request. It is never sent, so its targeting
 * keywords are not kept.
 */
public final class AdRequest {
	/** The error code of a request that got no ad, as the ad stand-ins report it. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/** Takes keywords and builds the request. */
	public static final class Builder {
		public Builder addKeyword(String keyword) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
