/*
 * Declares a single release callback, which ContextBinder stores as its listener.
 */
package unnamed;

public interface Releasable {
	void release();
}
