// Stand-in for Minecraft's ServerFunctionManager: runs a function's lines through the dispatcher.
package net.minecraft.server;

import net.minecraft.commands.CommandFunction;
import net.minecraft.commands.CommandSourceStack;

public class ServerFunctionManager {
    private final MinecraftServer server;

    public ServerFunctionManager(MinecraftServer server) {
        this.server = server;
    }

    public int m_136112_(CommandFunction function, CommandSourceStack source) {
        int result = 0;
        for (String line : function.lines())
            result += server.m_129892_().m_82117_(source, line);
        return result;
    }

    /** The source that functions run as: the server, at permission level 2, with no feedback. */
    public CommandSourceStack m_136129_() {
        return server.m_129893_().m_81325_(2).m_81324_();
    }
}
