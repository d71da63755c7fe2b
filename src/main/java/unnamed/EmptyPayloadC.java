/*
 * Subclasses LazyBytes, passing data to its constructor; createBytes converts a fixed string
 * through ByteSource.
 */
package unnamed;

final class EmptyPayloadC extends LazyBytes {

    EmptyPayloadC(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] createBytes() {
        return ByteSource.fromString("");
    }
}
