// Stand-in for Minecraft's BlockEntity (class_2586), with Chest, a chest's block entity that is an inventory.
package net.minecraft;

import java.util.Arrays;

public class class_2586 {
    public static class Chest extends class_2586 implements class_1263 {
        private final class_1799[] slots = new class_1799[27];

        public Chest(class_1799... contents) {
            Arrays.fill(slots, class_1799.EMPTY);
            System.arraycopy(contents, 0, slots, 0, contents.length);
        }

        @Override
        public class_1799 method_5438(int slot) {
            return slots[slot];
        }

        @Override
        public int method_5439() {
            return slots.length;
        }
    }
}
