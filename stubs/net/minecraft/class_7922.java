// Stand-in for Minecraft's DefaultedRegistry (class_7922); in the stand-in it is the one map-backed
// registry class that every registry uses.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_7922<T> implements class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    @Override
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    @Override
    public void add(class_2960 id, T entry) {
        if (byId.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate registration: " + id);
        }
        ids.put(entry, id);
    }

    @Override
    public T get(class_2960 id) {
        // A missing id gives null here; the game's defaulted registry gives its default entry.
        return byId.get(id);
    }
}
