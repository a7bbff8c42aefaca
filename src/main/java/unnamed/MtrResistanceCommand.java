/*
 * Sends one resistance-measurement request to a hub device over a channel and reports the outcome
 * to its listener. The constructor stretches the transaction timeout to cover the device's own
 * wait. run registers the accepted reply types, sends the request, reads one reply, and turns an
 * MTR result or no-result reply into a listener notification. Other replies go to checkError, and
 * postExecute runs at the end whatever happens.
 */
package unnamed;

import io.netty.channel.Channel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MtrResistanceCommand extends AbstractHubCommand {

    public static final Logger log = LoggerFactory.getLogger(MtrResistanceCommand.class);
    public final int receiverId;
    public final int resistanceParam;
    public final byte timeoutSeconds;

    public MtrResistanceCommand(int receiverId, int resistanceParam, byte timeoutSeconds, Channel channel, CommandListener listener) {
        super(channel, listener);
        this.receiverId = receiverId;
        this.resistanceParam = resistanceParam;
        this.timeoutSeconds = timeoutSeconds;
        // The timeout is in milliseconds: the device wait plus 15 s, so a value of 10 gives 25000.
        super.setScriptTimeout(timeoutSeconds * 1000 + 15000);  // переопределение таймаута транзакции
    }

    @Override
    public void run() {
        prepareStart();
        // ожидаемые типы ответов
        this.expectedMessages.add(new AbstractHubCommand.Entry(GeneralMessageType.getType(), null));
        this.expectedMessages.add(new AbstractHubCommand.Entry(MtrMessageType.getType(), null));
        try {
            // The payload goes in this order: a 0 byte, the bytes of resistanceParam, a 1 byte,
            // then timeoutSeconds as one byte.
            this.sendToChannel(new HubMessageBuilder()
                    .setReceiver(HubMessage.intToBytes(receiverId))
                    .setMsgType(MtrMessageType.MEASURE_MTR_RESISTANCE)
                    .build()
                    .appendWrappedPayload((byte) 0)
                    .appendWrappedPayload(HubMessage.intToBytes(resistanceParam))
                    .appendWrappedPayload((byte) 1)
                    .appendWrappedPayload(timeoutSeconds));
            HubMessage response = this.waitNextMessage();
            // A null reply ends run early; the finally block still calls postExecute.
            if (response == null) return;
            if (receivedType == MtrMessageType.getType()) {  // если пришёл ответ mtr
                if (receivedKey.byteValue() == MtrMessageType.MEASURE_MTR_RESULT.getKey()) {
                    var value = response.unwrapKeyValueParams().get((byte) 0);
                    // Parameter key 0 holds a value read as a short and widened without sign, so
                    // 0xFFFF becomes 65535 rather than -1.
                    var result = Short.toUnsignedInt(ByteUtils.bytestoShort(value));
                    this.notifylistener("Received mtr resistance result", 2, result, CommonResultCode.COMMON_EXECUTED.getCode());
                    return;
                } else if (receivedKey.byteValue() == MtrMessageType.MEASURE_MTR_NO_RESULT.getKey()) {
                    this.notifylistener("Measure mtr resistance - no result ", 0, DeviceResultCode.MEASURE_MTR_NO_RESULT.getCode());
                    return;
                }
            } else {  // если не ответ mtr, то прерывание и выброс исключения
                if (this.checkError(response)) return;
            }
            this.throwUnexpected(response);
        } catch (Exception e) {
            log.error(null, e);
        } finally {
            postExecute();
        }
    }
}
