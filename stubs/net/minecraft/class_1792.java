// Stand-in for Minecraft's Item (class_1792): registry key, stack size, name, use and tooltip hooks.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 type) {
    }

    // Host side.
    public int maxCount() {
        return settings.maxCount;
    }

    public class_2561 name() {
        class_2960 id = settings.key.method_29177();
        return class_2561.method_43471("item." + id.namespace() + "." + id.method_12832());
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    public interface class_9635 {
    }
}
