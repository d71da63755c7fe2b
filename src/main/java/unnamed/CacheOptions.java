/*
 * Keeps four public boolean flags about cache, storage and app changes in one lazily created
 * instance that every getInstance caller shares.
 */
package unnamed;

public final class CacheOptions {
    public boolean dirty;

    public boolean storageChanged;

    public boolean appsChanged;

    public boolean cacheCleared;

    private static CacheOptions instance;

    public static CacheOptions getInstance() {
        if (instance == null) {
            instance = new CacheOptions();
        }
        return instance;
    }
}
