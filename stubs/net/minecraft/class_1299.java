// Stand-in for Minecraft's EntityType (class_1299): its name is translated from its id.
package net.minecraft;

public class class_1299 {
    private final class_2960 id;

    public class_1299(class_2960 id) {
        this.id = id;
    }

    public class_2561 method_5897() {
        return class_2561.method_43471("entity." + id.namespace() + "." + id.method_12832());
    }
}
