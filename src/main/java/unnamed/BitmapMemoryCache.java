package unnamed;

public final class BitmapMemoryCache extends ImageLoader {
	private static LruBitmapCache memoryCache;
	
	static {
		// Maximum heap size of this process in kilobytes.
	    final int maxMemoryKb = (int)(Runtime.getRuntime().maxMemory()/1024);

	    // Use 20% of the available memory for this memory cache.
	    final int cacheSize = (int)(0.20f * maxMemoryKb);

	    memoryCache = new LruBitmapCache(cacheSize);
	}
	
	public BitmapMemoryCache() {
		super(memoryCache);
	}
}
