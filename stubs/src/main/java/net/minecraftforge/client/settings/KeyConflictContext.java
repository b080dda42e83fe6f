// Stand-in for Forge's KeyConflictContext: the contexts a key mapping can be in effect in.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    IN_GAME
}
