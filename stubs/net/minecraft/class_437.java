// Stand-in for Minecraft's Screen (class_437): sized and initialised when opened, holds its children
// and draws them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    public final List<class_364> children = new ArrayList<>();
    /**
     * The title is dropped; the game's Screen keeps it.
     */
    protected class_437(class_2561 title) {
    }

    void open(class_310 client) {
        field_22789 = client.method_22683().method_4486();
        field_22790 = client.method_22683().scaledHeight;
        field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public <T extends class_364 & class_4068> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
        }
    }

    // Host side: click the visible button whose message reads label; false when there is none.
    public boolean click(String label) {
        for (class_364 child : children) {
            if (child instanceof class_4185 button && button.field_22764 && button.message().getString().equals(label)) {
                button.press();
                return true;
            }
        }
        return false;
    }
}
