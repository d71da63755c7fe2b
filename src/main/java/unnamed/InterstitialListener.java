/*
 * Receives an interstitial's dismissal and load result from its manager.
 */
package unnamed;

public interface InterstitialListener
{

    public abstract void onDismissed();

    public abstract void onAdLoadResult(boolean alreadyLoaded);
}
