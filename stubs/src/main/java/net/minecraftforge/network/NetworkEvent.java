// Stand-in for Forge's NetworkEvent: the context a received packet is handled in.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player that sent a serverbound packet; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** The game is one thread, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Every packet that reaches its consumer is handled here, so there is nothing to record. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
