// Stand-in for Forge's registry event: posted on each mod bus so its deferred registers fill the
// registries found through the given access.
package net.minecraftforge.registries;

import net.minecraft.core.RegistryAccess;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final RegistryAccess registryAccess;

    public RegisterEvent(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
