package unnamed;

/**
 * Progress event of the size scan posted on the event bus (text such as "12/80"); instances are
 * recycled through a shared pool.
 */
public final class AppEvent {
	public static ObjectPool<AppEvent> pool;
	public static StringBuilder builder;

	public String message;

	/**
	 * Clears the event and returns it to the pool.
	 */
	public final void recycle() {
		// The message is cleared before pooling so a reused event never carries an old text; with
		// no pool the event is just dropped.
		message = null;
		if (pool != null) {
			pool.recycle(this);
		}
	}
}
