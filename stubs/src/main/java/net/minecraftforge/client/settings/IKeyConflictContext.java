// Stand-in for Forge's IKeyConflictContext: where a key mapping is in effect.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
