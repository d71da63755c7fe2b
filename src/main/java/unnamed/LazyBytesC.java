/*
 * Builds its lazily cached bytes with ByteSource.toBytes on a constant string.
 */
package unnamed;

final class LazyBytesC extends LazyBytes {

    LazyBytesC(byte[] bs) {
        super(bs);
    }

    @Override
    protected final byte[] createBytes() {
        return ByteSource.toBytes("");
    }
}
