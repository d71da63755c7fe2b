/*
 * Pairs attribute id arrays with index constants. Each array lists values from AttrIds, and each
 * name_attr constant is that attribute's position in its array, for example
 * AdsAttrs[AdsAttrs_adUnitId] is AdsAttrs[2], which is 2130772043, the value of AttrIds.adUnitId.
 */
package unnamed;

public final class StyleableIds {
	/**
	 * Array order and index constants must change together; swapping two entries without swapping
	 * their indices makes a lookup read the other attribute.
	 */
	public final static int[] AdsAttrs=new int[]{2130772041,2130772042,2130772043};
	public final static int AdsAttrs_adSize=0;
	public final static int AdsAttrs_adSizes=1;
	public final static int AdsAttrs_adUnitId=2;
	public final static int[] AutoTextSizeTextView=new int[]{2130772050};
	public final static int AutoTextSizeTextView_minTextSize=0;
	public final static int[] BoundedView=new int[]{2130772051,2130772052};
	public final static int BoundedView_boundedWidth=0;
	public final static int BoundedView_boundedHeight=1;
	public final static int[] LoadingImageView=new int[]{2130772072,2130772073,2130772074};
	public final static int LoadingImageView_imageAspectRatioAdjust=0;
	public final static int LoadingImageView_imageAspectRatio=1;
	public final static int LoadingImageView_circleCrop=2;
	public final static int[] TintWidgets=new int[]{2130772227};
	public final static int TintWidgets_bl_tint=0;
}
