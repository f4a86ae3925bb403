/*
 * Carries a set of memories as one JSON string under the worldledger:sync_memories identifier.
 */
package com.example.worldledger.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SyncMemoriesPayload(String memoriesJson) implements class_8710 {
    public static final class_8710.class_9154<SyncMemoriesPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("worldledger", "sync_memories"));
    /**
     * Writer and reader pass the same 1048576 length cap, so change both together to keep encoding
     * and decoding in agreement.
     */
    public static final class_9139<class_9129, SyncMemoriesPayload> CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_10788(value.memoriesJson, 1048576),
            buf -> new SyncMemoriesPayload(buf.method_10800(1048576))
    );

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
