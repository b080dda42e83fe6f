// Stand-in for Minecraft's ResourceLocationException: an id with characters an id can't hold.
package net.minecraft.resources;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
