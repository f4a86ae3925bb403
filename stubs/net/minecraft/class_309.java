// Stand-in for Minecraft's Keyboard (class_309): the clipboard.
package net.minecraft;

public class class_309 {
    public String clipboard = "";

    /**
     * Stores the text in a field; the game sets the system clipboard.
     */
    public void method_1455(String text) {
        clipboard = text;
    }
}
