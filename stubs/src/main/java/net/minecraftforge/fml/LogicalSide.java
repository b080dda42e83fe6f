// Stand-in for Forge's LogicalSide: the logical client or server an event comes from.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER
}
