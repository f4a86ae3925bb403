// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots, 4 armour, 1 offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1799[] slots = new class_1799[41];

    public class_1661() {
        Arrays.fill(slots, class_1799.EMPTY);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    @Override
    public int method_5439() {
        return slots.length;
    }

    public void setStack(int slot, class_1799 stack) {
        slots[slot] = stack;
    }
}
