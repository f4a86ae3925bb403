// Stand-in for Minecraft's StructureAccessor (class_5138): per chunk, as the game keeps them, the
// structures referenced there, each with the chunk positions (longs) of its starts.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.HashMap;
import java.util.Map;

public class class_5138 {
    private final Map<Long, Map<class_3195, LongSet>> byChunk = new HashMap<>();

    public Map<class_3195, LongSet> method_41037(class_2338 pos) {
        return byChunk.getOrDefault(chunk(pos.method_10263() >> 4, pos.method_10260() >> 4), Map.of());
    }

    // Host side: a structure started at start, reaching radius chunks around the start's chunk.
    public void place(class_3195 structure, class_2338 start, int radius) {
        int cx = start.method_10263() >> 4, cz = start.method_10260() >> 4;
        for (int x = cx - radius; x <= cx + radius; x++) {
            for (int z = cz - radius; z <= cz + radius; z++) {
                byChunk.computeIfAbsent(chunk(x, z), k -> new HashMap<>())
                        .computeIfAbsent(structure, k -> new LongOpenHashSet()).add(chunk(cx, cz));
            }
        }
    }

    private static long chunk(int x, int z) {
        return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32;
    }
}
