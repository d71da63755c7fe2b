/*
 * Reads theme colors from the styled attributes of a context. Each getter falls back to a color
 * resource when the theme lacks the attribute, and to a fixed ARGB constant if the lookup throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeColors {
    public static int getPrimaryDarkColor(Context context) {
        try {
            final int[] attr = {
                R.attr.colorPrimaryDark
            };
            TypedArray ta = context.obtainStyledAttributes(attr);
            // The color resource is used only when the theme does not define the attribute.
            int color = ta.getColor(0, context.getResources().getColor(R.color.color_light_primary_dark));
            // The TypedArray is recycled before returning, since it comes from a shared pool.
            ta.recycle();
            return color;
        } catch (Exception e) {
            return 0xFF303F9F;
        }
    }
    
	public static int getAccentColor(Context context) {
        try {
            final int[] attr = {
                R.attr.colorAccent
            };
            TypedArray ta = context.obtainStyledAttributes(attr);
            int color = ta.getColor(0, context.getResources().getColor(R.color.color_light_accent));
            ta.recycle();
            return color;
        } catch (Exception e) {
            return 0xFFF50057;
        }
	}
	
    public static int getMaterialPrimaryDarkColor(Context context) {
        try {
            final int[] attr = {
                R.attr.MyIsMaterialTheme,
                R.attr.colorPrimaryDark
            };
            TypedArray ta = context.obtainStyledAttributes(attr);
            // A theme that does not set the flag counts as a material theme.
            boolean material = ta.getBoolean(0, true);
            int color = ta.getColor(1, context.getResources().getColor(R.color.color_light_primary_dark));
            ta.recycle();
            if (material) {
                return color;
            }
            // Zero tells the caller that the theme is not a material one, so there is no color to
            // apply.
            return 0;
        } catch (Exception e) {
            return 0xFF303F9F;
        }
    }
}
