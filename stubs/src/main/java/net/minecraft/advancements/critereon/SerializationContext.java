// Stand-in for Minecraft's SerializationContext: handed to trigger instances writing JSON.
package net.minecraft.advancements.critereon;

public class SerializationContext {
    public static final SerializationContext f_64768_ = new SerializationContext();
}
