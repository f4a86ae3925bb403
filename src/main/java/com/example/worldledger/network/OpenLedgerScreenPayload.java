/*
 * Defines an empty payload, so its type identifier worldledger:open_ledger_screen is the whole
 * message.
 */
package com.example.worldledger.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenLedgerScreenPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenLedgerScreenPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("worldledger", "open_ledger_screen"));
    /**
     * Nothing is written or read, so the message is its type alone, and each decode yields a fresh
     * empty record.
     */
    public static final class_9139<class_9129, OpenLedgerScreenPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {},
            buf -> new OpenLedgerScreenPayload()
    );

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
