/*
 * One message of the hub protocol, framed as its bytes: the receiver (4 bytes), the type byte, the
 * key byte, then the payload, a run of wrapped items, each one length byte and that many bytes.
 * Key-value parameters are items in pairs: a one-byte key, then its value.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class HubMessage {
    private final byte[] receiver;
    private final byte type;
    private final byte key;
    private final ByteArrayOutputStream payload = new ByteArrayOutputStream();

    HubMessage(byte[] receiver, byte type, byte key) {
        this.receiver = receiver;
        this.type = type;
        this.key = key;
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public HubMessage appendWrappedPayload(byte value) {
        return appendWrappedPayload(new byte[]{value});
    }

    public HubMessage appendWrappedPayload(byte[] value) {
        payload.write(value.length);
        payload.write(value, 0, value.length);
        return this;
    }

    /** The payload's items read as key-value pairs. */
    public Map<Byte, byte[]> unwrapKeyValueParams() {
        Map<Byte, byte[]> params = new HashMap<>();
        ByteBuffer items = ByteBuffer.wrap(payload.toByteArray());
        while (items.hasRemaining()) {
            byte paramKey = nextItem(items)[0];
            params.put(paramKey, nextItem(items));
        }
        return params;
    }

    private static byte[] nextItem(ByteBuffer items) {
        byte[] item = new byte[items.get() & 0xFF];
        items.get(item);
        return item;
    }

    public byte[] getReceiver() {
        return receiver;
    }

    public byte getType() {
        return type;
    }

    public byte getKey() {
        return key;
    }

    public byte[] toBytes() {
        return ByteBuffer.allocate(6 + payload.size()).put(receiver).put(type).put(key).put(payload.toByteArray()).array();
    }

    public static HubMessage fromBytes(byte[] frame) {
        ByteBuffer in = ByteBuffer.wrap(frame);
        byte[] receiver = new byte[4];
        in.get(receiver);
        HubMessage message = new HubMessage(receiver, in.get(), in.get());
        message.payload.write(frame, 6, frame.length - 6);
        return message;
    }
}
