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
    /** Showcase mode; 0 is the only one used. */
    public int mode;
    /** 1 shows a key only once; 0 shows it every time (tutorial started from the menu). */
    public int style;
    /** Key under which a shown showcase is remembered. */
    public String key;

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
