/*
 * Carries one memory id string as a payload under the worldledger:delete_memory identifier, and
 * CODEC turns it into buffer contents and back.
 */
package com.example.worldledger.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record DeleteMemoryPayload(String memoryId) implements class_8710 {
    public static final class_8710.class_9154<DeleteMemoryPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("worldledger", "delete_memory"));
    /**
     * The writer puts exactly one string and the reader takes exactly one string, so any added
     * field must change both lambdas in the same order.
     */
    public static final class_9139<class_9129, DeleteMemoryPayload> CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_10814(value.memoryId),
            buf -> new DeleteMemoryPayload(buf.method_19772())
    );

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
