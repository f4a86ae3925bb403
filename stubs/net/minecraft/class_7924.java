// Stand-in for Minecraft's RegistryKeys (class_7924). ITEM's intermediary name is unconfirmed.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_3195>> field_41246 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/structure"));
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "item"));
}
