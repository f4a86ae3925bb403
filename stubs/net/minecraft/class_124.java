// Stand-in for Minecraft's Formatting (class_124): the colours and styles the mod names.
package net.minecraft;

public enum class_124 {
    field_1061, // RED
    field_1062, // DARK_AQUA
    field_1065, // GOLD
    field_1067, // BOLD
    field_1075, // AQUA
    field_1080  // GRAY
}
