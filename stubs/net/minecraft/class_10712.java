// Stand-in for Minecraft's TooltipDisplayComponent (class_10712), passed through Item.appendTooltip.
package net.minecraft;

public class class_10712 {
}
