// Stand-in for Minecraft's World (class_1937): its dimension, side, time of day and the blocks and block
// entities placed in it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private final class_5321<class_1937> key;
    private final boolean client;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public long timeOfDay;

    public class_1937(class_2960 dimension, boolean client) {
        this.key = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60655("minecraft", "dimension")), dimension);
        this.client = client;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public boolean method_8608() {
        return client;
    }

    public class_2680 method_8320(class_2338 pos) {
        // Unset positions give null here, while the game returns air's state.
        return states.get(pos);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    // Host side: place a block, with its block entity or null.
    public void setBlock(class_2338 pos, class_2248 block, class_2586 blockEntity) {
        states.put(pos, new class_2680(block));
        blockEntities.put(pos, blockEntity);
    }
}
