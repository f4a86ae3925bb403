// Stand-in for Minecraft's DrawContext (class_332): keeps what was drawn, so a frame can be printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();
    public int fills;

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
    }

    @Override
    public String toString() {
        return String.join("\n", texts);
    }
}
