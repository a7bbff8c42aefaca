/* Starts a hub protocol message: its receiver and its kind; the payload is appended to what build gives. */
package unnamed;

public class HubMessageBuilder {
    private byte[] receiver;
    private ProtocolKey msgType;

    public HubMessageBuilder setReceiver(byte[] receiver) {
        this.receiver = receiver;
        return this;
    }

    public HubMessageBuilder setMsgType(ProtocolKey msgType) {
        this.msgType = msgType;
        return this;
    }

    public HubMessage build() {
        return new HubMessage(receiver, msgType.getTyp(), msgType.getKey());
    }
}
