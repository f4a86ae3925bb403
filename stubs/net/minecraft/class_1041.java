// Stand-in for Minecraft's Window (class_1041): a 1280x720 window at GUI scale 3.
package net.minecraft;

public class class_1041 {
    public final int scaledHeight = 240;

    public int method_4486() {
        return 427;
    }
}
