package unnamed;

/**
 * Plain ByteSource for ProviderHolder (a protector leftover); nothing uses it.
 */
final class ByteSourceImpl extends ByteSource {

	/**
	 * Keeps the caller's array as is; see ByteSource.
	 */
	ByteSourceImpl(byte[] bytes) {
		super(bytes);
	}
}
