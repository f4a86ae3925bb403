// Stand-in for Minecraft's ServerWorld (class_3218): a server-side world with its structures and the
// server's registries.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_5138 structures = new class_5138();

    public class_3218(MinecraftServer server, class_2960 dimension) {
        super(dimension, false);
        this.server = server;
    }

    public class_5138 method_27056() {
        return structures;
    }

    public class_5455 method_30349() {
        return server.registries;
    }
}
