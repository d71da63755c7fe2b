package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public final class AdState
{

    /**
     * Null, so a new state has no network name until one is set.
     */
    public static final String DEFAULT_NETWORK_NAME = null;
    public ViewGroup container;
    public AdView adView;
    public int networkType;
    public String networkName;

    /**
     * The network type starts at 0 and the network name is null.
     */
    public AdState()
    {
        networkType = 0;
        networkName = DEFAULT_NETWORK_NAME;
    }
}
