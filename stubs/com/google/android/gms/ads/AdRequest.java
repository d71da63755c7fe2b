package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play services' AdRequest: the targeting keywords of one request. It is never sent.
 */
public final class AdRequest {
	/** The error code of a request that got no ad, as the ad stand-ins report it. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private final List<String> keywords;

	AdRequest(Builder builder) {
		keywords = Collections.unmodifiableList(new ArrayList<String>(builder.keywords));
	}

	/** Collects keywords and builds the request. */
	public static final class Builder {
		final List<String> keywords = new ArrayList<String>();

		public Builder addKeyword(String keyword) {
			keywords.add(keyword);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
