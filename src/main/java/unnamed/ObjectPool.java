package unnamed;

/**
 * Small thread-safe pool of reusable objects (up to 10 kept).
 */
public final class ObjectPool<T> {

	private static final int MAX_SIZE = 10;

	private final Object[] items = new Object[MAX_SIZE];
	private int size;

	/** A pooled object, or null when the pool is empty. */
	@SuppressWarnings("unchecked")
	public synchronized T obtain() {
		if (size == 0) {
			return null;
		}
		size--;
		final T item = (T) items[size];
		// Clearing the slot keeps the pool from holding a reference to an object it has handed
		// out.
		items[size] = null;
		return item;
	}

	/** Keeps item for reuse unless the pool is full. */
	public synchronized void recycle(T item) {
		// Items past the tenth are dropped. A recycled null comes back from obtain like an empty
		// pool.
		if (size < MAX_SIZE) {
			items[size++] = item;
		}
	}
}
