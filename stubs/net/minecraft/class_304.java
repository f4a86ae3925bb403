// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of its key code until read. Presses
// reach the bindings listed in the game options (ALL), which KeyBindingHelper adds to.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    /**
     * The translation key, type and category are ignored; only the code is kept.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    // Host side: the keyboard reports a press of this key code.
    public static void onKeyPressed(int code) {
        ALL.stream().filter(key -> key.code == code).forEach(key -> key.timesPressed++);
    }

    public record class_11900(class_2960 comp_4879) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
