/*
 * Callback that receives the showcase view an event happened on.
 */
package unnamed;

public interface ShowcaseListener
{

    public abstract void onShowcaseEvent(ShowcaseView showcaseview);
}
