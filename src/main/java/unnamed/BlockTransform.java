package unnamed;

/**
 * Type implemented by the protector leftover BitslicedSbox; nothing uses it.
 */
interface BlockTransform {
	void applySbox(byte[] in, byte[] out);
}
