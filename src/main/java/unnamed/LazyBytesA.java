/*
 * Builds its lazily cached bytes with ByteSource.toBytes on a constant string.
 */
package unnamed;

final class LazyBytesA extends LazyBytes {

    LazyBytesA(byte[] bs) {
        super(bs);
    }

    @Override
    protected final byte[] createBytes() {
        return ByteSource.toBytes("");
    }
}
