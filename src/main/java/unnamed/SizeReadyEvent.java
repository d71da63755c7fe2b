package unnamed;

/**
 * EventBus event posted by AppMgrSrvc once a scan's package sizes are stored.
 */
public final class SizeReadyEvent {
}
