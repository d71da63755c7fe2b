/*
 * Holds a context and a Releasable listener for subclasses; attach sets both, and detach clears
 * both to null.
 */
package unnamed;

import android.content.Context;

public class ContextBinder {
    protected Context context;
    protected Releasable listener;

    public void attach(Context context, Releasable listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void detach() {
        this.context = null;
        this.listener = null;
    }
}
