/*
 * Base of the hub protocol's commands. A command runs once on a channel to the hubs: prepareStart
 * hooks it to the channel's incoming frames, sendToChannel sends its request, waitNextMessage takes
 * the next reply of an expected kind (null once the script timeout passes), notifylistener tells
 * the listener how it ended, and postExecute unhooks it.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public abstract class AbstractHubCommand implements Runnable {
    private static final Logger log = LoggerFactory.getLogger(AbstractHubCommand.class);

    /** A reply kind the command waits for: a type, and a key or null for any key of it. */
    public static class Entry {
        public final byte type;
        public final Byte key;

        public Entry(byte type, Byte key) {
            this.type = type;
            this.key = key;
        }

        boolean matches(HubMessage message) {
            return type == message.getType() && (key == null || key == message.getKey());
        }
    }

    protected final Channel channel;
    protected final CommandListener listener;
    protected final List<Entry> expectedMessages = new ArrayList<>();
    protected byte receivedType;
    protected Byte receivedKey;
    private int scriptTimeout = 15000;
    private final BlockingQueue<HubMessage> replies = new LinkedBlockingQueue<>();
    private final SimpleChannelInboundHandler<ByteBuf> reader = new SimpleChannelInboundHandler<ByteBuf>() {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
            HubMessage message = HubMessage.fromBytes(ByteBufUtil.getBytes(frame));
            for (Entry entry : expectedMessages) {
                if (entry.matches(message)) {
                    replies.add(message);
                    return;
                }
            }
        }
    };

    protected AbstractHubCommand(Channel channel, CommandListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    /** How long, in milliseconds, the command waits for each reply. */
    public void setScriptTimeout(int scriptTimeout) {
        this.scriptTimeout = scriptTimeout;
    }

    protected void prepareStart() {
        channel.pipeline().addLast(reader);
    }

    protected void sendToChannel(HubMessage message) {
        channel.writeAndFlush(Unpooled.wrappedBuffer(message.toBytes())).syncUninterruptibly();
    }

    /** The next expected reply, its type and key in receivedType and receivedKey; null after the script timeout. */
    protected HubMessage waitNextMessage() throws InterruptedException {
        HubMessage message = replies.poll(scriptTimeout, TimeUnit.MILLISECONDS);
        if (message != null) {
            receivedType = message.getType();
            receivedKey = message.getKey();
        }
        return message;
    }

    /** Tells the listener the hub's error, if the reply is one. */
    protected boolean checkError(HubMessage response) {
        if (receivedType != GeneralMessageType.getType() || receivedKey != GeneralMessageType.ERROR.getKey()) {
            return false;
        }
        int code = Short.toUnsignedInt(ByteUtils.bytestoShort(response.unwrapKeyValueParams().get((byte) 0)));
        notifylistener("Hub error " + code, 0, code);
        return true;
    }

    protected void throwUnexpected(HubMessage response) {
        throw new IllegalStateException("Unexpected reply: type " + receivedType + ", key " + receivedKey);
    }

    protected void notifylistener(String message, int state, int value, int code) {
        log.info(message);
        listener.onCommandResult(state, value, code);
    }

    protected void notifylistener(String message, int state, int code) {
        log.info(message);
        listener.onCommandResult(state, null, code);
    }

    protected void postExecute() {
        channel.pipeline().remove(reader);
    }
}
