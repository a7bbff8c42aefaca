/*
 * Stand-in for the hubs' end of the app's hub channel (the hubs are machines that are not
 * rebuilt): an in-process Netty server on a local address. It reads each framed request and
 * answers it from the account of CloudServer. MEASURE_MTR_RESISTANCE to a multi-transmitter
 * (the receiver) for one of its wire inputs (parameter 0) is answered with MEASURE_MTR_RESULT,
 * parameter 0 the wired input's "wireResistance" from the account in two bytes, or with
 * MEASURE_MTR_NO_RESULT when the account gives none; any other request, or an input that no
 * wired device of the account is on, with a GeneralMessageType ERROR of COMMON_NOT_EXECUTED.
 */
package cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.DefaultEventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalServerChannel;
import io.netty.util.concurrent.DefaultThreadFactory;
import unnamed.CommonResultCode;
import unnamed.GeneralMessageType;
import unnamed.HubMessage;
import unnamed.HubMessageBuilder;
import unnamed.MtrMessageType;

public final class HubChannelServer {
    private static final LocalAddress ADDRESS = new LocalAddress("hubs");
    private static boolean bound;

    private HubChannelServer() {}

    /** The address the hubs answer on; the server starts on the first call. */
    public static synchronized LocalAddress address() {
        if (!bound) {
            new ServerBootstrap().group(new DefaultEventLoopGroup(1, new DefaultThreadFactory("hubs", true)))
                    .channel(LocalServerChannel.class).childHandler(new Answerer()).bind(ADDRESS).syncUninterruptibly();
            bound = true;
        }
        return ADDRESS;
    }

    @ChannelHandler.Sharable
    private static final class Answerer extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
            ctx.writeAndFlush(Unpooled.wrappedBuffer(answer(HubMessage.fromBytes(ByteBufUtil.getBytes(frame))).toBytes()));
        }
    }

    private static HubMessage answer(HubMessage request) {
        HubMessageBuilder reply = new HubMessageBuilder().setReceiver(request.getReceiver());
        JSONObject input = null;
        if (request.getType() == MtrMessageType.getType() && request.getKey() == MtrMessageType.MEASURE_MTR_RESISTANCE.getKey()) {
            input = wiredInput(ByteBuffer.wrap(request.getReceiver()).getInt(), ByteBuffer.wrap(request.unwrapKeyValueParams().get((byte) 0)).getInt());
        }
        if (input == null) {
            return reply.setMsgType(GeneralMessageType.ERROR).build()
                    .appendWrappedPayload((byte) 0).appendWrappedPayload(twoBytes(CommonResultCode.COMMON_NOT_EXECUTED.getCode()));
        }
        if (!input.has("wireResistance")) {
            return reply.setMsgType(MtrMessageType.MEASURE_MTR_NO_RESULT).build();
        }
        return reply.setMsgType(MtrMessageType.MEASURE_MTR_RESULT).build()
                .appendWrappedPayload((byte) 0).appendWrappedPayload(twoBytes(input.optInt("wireResistance")));
    }

    /** The account's wired device on the multi-transmitter's wire input, or null. */
    private static JSONObject wiredInput(int multiTransmitterId, int wireInput) {
        try {
            JSONArray hubs = CloudServer.get().getAccount().getJSONArray("hubs");
            for (int i = 0; i < hubs.length(); i++) {
                JSONArray devices = hubs.getJSONObject(i).optJSONArray("devices");
                for (int j = 0; devices != null && j < devices.length(); j++) {
                    JSONObject device = devices.getJSONObject(j);
                    if (device.optInt("objectType") == 38 && device.optInt("assignedMtr") == multiTransmitterId && device.optInt("wireInput") == wireInput) {
                        return device;
                    }
                }
            }
        } catch (CloudException e) {
            return null;
        } catch (JSONException e) {
            throw new IllegalStateException("Bad account data", e);
        }
        return null;
    }

    private static byte[] twoBytes(int value) {
        return ByteBuffer.allocate(2).putShort((short) value).array();
    }
}
