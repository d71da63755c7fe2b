package unnamed;

/**
 * Defaults: enabled is true, every other flag is false, the tag is empty and the counters are
 * zero.
 */
public final class ShowcaseOptions
{

    public boolean dismissed;
    public boolean enabled;
    public boolean forced;
    public boolean shown;
    public String tag;
    public int count;
    public int delay;

    public ShowcaseOptions()
    {
        enabled = true;
        shown = false;
        tag = "";
        count = 0;
        delay = 0;
        dismissed = false;
        forced = false;
    }
}
