// Stand-in for Forge's SimpleChannel: each message is encoded, the bytes decoded into a copy, and
// the copy handed to the consumer on the other side. Clientbound messages reach the local client
// when they are for its player (others are dropped with a line); serverbound ones come from it.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameLog;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiFunction<M, Supplier<NetworkEvent.Context>, Boolean> consumer) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer local = Minecraft.m_91087_().localServerPlayer();
        // Forge sends to the target player's connection; this stub delivers only when the target
        // is the local player, and otherwise logs the packet and drops it.
        if (local == null || !local.m_142081_().equals(target.player().m_142081_())) {
            GameLog.print("packet " + message.getClass().getSimpleName() + " for " + target.player().getScoreboardName() + " dropped: not the local client");
            return;
        }
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().localServerPlayer());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null)
            throw new IllegalArgumentException("unregistered message " + message.getClass().getName() + " on " + name);
        if (type.direction() != direction)
            throw new IllegalStateException(message.getClass().getSimpleName() + " is registered for " + type.direction());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        type.encoder().accept(message, buffer);
        // Forge writes the message index ahead of the payload as a discriminator; here the index
        // is never used, and the bytes are decoded straight back.
        M copy = type.decoder().apply(new FriendlyByteBuf(buffer.toByteArray()));
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The consumer runs at once on the sending thread, not on a receiving network thread.
        type.consumer().apply(copy, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiFunction<M, Supplier<NetworkEvent.Context>, Boolean> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumer(BiFunction<M, Supplier<NetworkEvent.Context>, Boolean> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.put(type, new Message<>(index, direction, encoder, decoder, consumer));
        }
    }
}
