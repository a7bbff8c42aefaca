/* Numbers in the hub protocol's bytes, most significant byte first. */
package unnamed;

public final class ByteUtils {
    private ByteUtils() {}

    /** The first two bytes as a short. */
    public static short bytestoShort(byte[] bytes) {
        return (short) ((bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
    }
}
