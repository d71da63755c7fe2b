/*
 * Holds a static one-element ByteSource array, built once when the class initializes.
 */
package unnamed;

final class ProviderHolder {

    static final ByteSource[] providers = {
        new ByteSourceImpl(ByteSource.toBytes(""))
    };
}
