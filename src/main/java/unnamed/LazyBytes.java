/*
 * Adds to ByteSource a byte array that a subclass builds in createBytes, produced on demand by
 * getBytes while holding the instance's lock.
 */
package unnamed;

import java.lang.ref.WeakReference;

abstract class LazyBytes extends ByteSource {

    /**
     * Shared empty reference whose get() returns null, so the first getBytes call always creates.
     */
    private static final WeakReference<byte[]> emptyRef = new WeakReference<byte[]>(null);

    private WeakReference<byte[]> cachedRef = emptyRef;

    LazyBytes(byte[] bs) {
        super(bs);
    }

    // Bytes are held weakly and created again once collected.
    @Override
    final byte[] getBytes() {
        synchronized (this) {
            byte[] bs = cachedRef.get();
            if (bs == null) {
                bs = createBytes();
                cachedRef = new WeakReference<byte[]>(bs);
            }
            return bs;
        }
    }

    protected abstract byte[] createBytes();
}
