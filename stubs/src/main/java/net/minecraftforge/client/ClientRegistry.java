// Stand-in for Forge's ClientRegistry: key registration (a KeyMapping registers itself when made).
package net.minecraftforge.client;

import net.minecraft.client.KeyMapping;

public final class ClientRegistry {
    private ClientRegistry() {
    }

    public static void registerKeyBinding(KeyMapping key) {
    }
}
