// Stand-in for Minecraft's ClientPlayerEntity (class_746), joined to its player on the server.
package net.minecraft;

public class class_746 extends class_1657 {
    /** The server-side player of this connection (single-player: one in-process connection). */
    public final class_3222 connection;

    public class_746(class_1937 world, class_3222 connection) {
        super(world, connection.name);
        this.connection = connection;
    }
}
