// Stand-in for Minecraft's Block (class_2248): its name is translated from its id.
package net.minecraft;

public class class_2248 {
    private final class_2960 id;

    public class_2248(class_2960 id) {
        this.id = id;
    }

    public class_5250 method_9518() {
        return class_2561.method_43471("block." + id.namespace() + "." + id.method_12832());
    }
}
