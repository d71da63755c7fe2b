package unnamed;

/**
 * EventBus event about a storage change; AppStatus subscribes to it and ignores it.
 */
public final class StorageEvent {
}
