// Stand-in for Minecraft's Entity (class_1297): type, world, position, uuid and custom name.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299 type;
    private class_1937 world;
    private double x, y, z;
    private UUID uuid = UUID.randomUUID();
    private class_2561 customName;
    /** The name the game shows for this entity (a player's profile name, else the type's name). */
    public String name;

    public class_1297(class_1299 type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.name = type.method_5897().getString();
    }

    public boolean method_16914() {
        return customName != null;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public class_1299 method_5864() {
        return type;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_73183() {
        return world;
    }

    // Host side: what the game's movement, name tags and loading would set.
    public void setCustomName(String name) {
        this.customName = class_2561.method_43470(name);
        this.name = name;
    }

    public void setPos(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
