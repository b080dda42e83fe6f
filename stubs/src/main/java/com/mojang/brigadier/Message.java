// Stand-in for Brigadier's Message: a piece of text shown to the user.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
