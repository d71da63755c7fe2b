package com.google.android.gms.ads;

/**
 * Stand-in for Play services' AdSize: only SMART_BANNER (full width, height chosen by the
 * screen). No ad is shown, so it carries no dimensions.
 */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
