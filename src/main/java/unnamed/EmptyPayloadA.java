/*
 * Subclasses LazyBytes, passing data to its constructor; createBytes converts a fixed string
 * through ByteSource.
 */
package unnamed;

final class EmptyPayloadA extends LazyBytes {

    EmptyPayloadA(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] createBytes() {
        return ByteSource.fromString("");
    }
}
