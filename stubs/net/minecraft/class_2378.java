// Stand-in for Minecraft's Registry (class_2378): entries stored and looked up by Identifier.
package net.minecraft;

public interface class_2378<T> {
    class_2960 method_10221(T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    // Host side.
    void add(class_2960 id, T entry);

    T get(class_2960 id);
}
