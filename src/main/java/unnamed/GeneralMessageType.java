/*
 * The hub protocol's general replies, under one type byte of their own. ERROR says the hub did not
 * carry out a request; its parameter 0 holds the result code, two bytes.
 */
package unnamed;

public enum GeneralMessageType implements ProtocolKey {

    ERROR((byte) 0x01);

    public final byte key;

    GeneralMessageType(byte key) {
        this.key = key;
    }

    public static byte getType() {
        return (byte) 0x00;
    }

    @Override
    public byte getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public byte getTyp() {
        return getType();
    }

    @Override
    public boolean isKeyPresent() {
        return true;
    }
}
