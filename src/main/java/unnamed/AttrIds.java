/*
 * Holds int attribute id constants; the same values reappear as elements of the StyleableIds
 * arrays, for example adSize, adSizes and adUnitId make up StyleableIds.AdsAttrs in that order.
 */
package unnamed;

public final class AttrIds {
	/**
	 * Static final int constants are inlined into callers at compile time, so a changed value only
	 * reaches classes that are recompiled against it.
	 */
	public final static int buttonBackgroundColor=2130772105;
	public final static int textColor=2130772106;
	public final static int text=2130772107;
	public final static int backgroundColor=2130772108;
	public final static int titleTextColor=2130772110;
	public final static int detailTextColor=2130772109;
	public final static int showcaseViewStyle=2130772059;
	public final static int showcaseButtonStyle=2130772060;
	public final static int minTextSize=2130772050;
	public final static int boundedWidth=2130772051;
	public final static int boundedHeight=2130772052;
	public final static int imageAspectRatioAdjust=2130772072;
	public final static int imageAspectRatio=2130772073;
	public final static int circleCrop=2130772074;
	public final static int adSize=2130772041;
	public final static int adSizes=2130772042;
	public final static int adUnitId=2130772043;
	public final static int bl_tint=2130772227;
}
