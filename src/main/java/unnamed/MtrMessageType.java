/*
 * Lists the MTR message kinds, each with a one-byte key from 0x00 to 0x06, and reports them
 * through ProtocolKey under one shared type byte.
 */
package unnamed;

public enum MtrMessageType implements ProtocolKey {

    MEASURE_MTR_RESULT((byte) 0x00),
    MEASURE_MTR_NO_RESULT((byte) 0x01),
    CALCULATE_MTR_RESISTANCES((byte) 0x02),
    MTR_RESISTANCES_CALCULATION_RESULT((byte) 0x03),
    MEASURE_MTR_RESISTANCE((byte) 0x04),
    INVALID_CALCULATION_RESULT((byte) 0x05),
    MEASURE_LQ_TRANSFER((byte) 0x06);

    public boolean keyPresent;
    public final byte key;
    /**
     * The typeCode field, getType and getTyp all give 0x24, so every constant reports the same
     * type and only the key tells them apart.
     */
    public final byte typeCode = (byte) 0x24;

    MtrMessageType(byte key) {
        this.keyPresent = true;
        this.key = key;
    }

    public static byte getType() {
        return (byte) 0x24;
    }

    @Override
    public byte getKey() {
        return key;
    }

    @Override
    public String getName() {
        return super.toString();
    }

    @Override
    public byte getTyp() {
        return MtrMessageType.getType();
    }

    @Override
    public boolean isKeyPresent() {
        return keyPresent;
    }
}
