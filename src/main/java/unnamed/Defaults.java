package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public final class Defaults
{

    public static final String DEFAULT_TAG = null;
    public ViewGroup container;
    public AdView adView;
    public int slot;
    public String tag;

    /**
     * The slot starts at 0 and the tag is null.
     */
    public Defaults()
    {
        slot = 0;
        tag = DEFAULT_TAG;
    }
}
