// Stand-in for Minecraft's Registries (class_7923): the item and item-group registries.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>();
    public static final class_2378<class_1761> field_44687 = new class_7922<>();
}
