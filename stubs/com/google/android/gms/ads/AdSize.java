package com.google.android.gms.ads;

/**
 * Stand-in for Play services' AdSize: only SMART_BANNER (full width, height chosen by the
 * screen: -1 x -2 as in the real class).
 */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
