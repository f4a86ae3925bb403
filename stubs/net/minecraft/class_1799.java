// Stand-in for Minecraft's ItemStack (class_1799): item, count and an optional custom name.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1799 {
    /**
     * EMPTY holds a null item in this stub, unlike Minecraft, where an empty stack's item is air,
     * so asking this stack's name throws.
     */
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private final int count;
    private class_2561 customName;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = (class_1792) item;
        this.count = count;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return count;
    }

    public class_2561 method_7964() {
        return customName != null ? customName : item.name();
    }

    // Host side: an anvil rename, and the tooltip lines the item adds.
    public class_1799 named(String name) {
        this.customName = class_2561.method_43470(name);
        return this;
    }

    public class_1269 use(class_1937 world, class_1657 user, class_1268 hand) {
        return item.method_7836(world, user, hand);
    }

    public List<String> tooltip() {
        List<String> lines = new ArrayList<>();
        item.method_67187(this, null, new class_10712(), line -> lines.add(line.getString()), null);
        return lines;
    }
}
