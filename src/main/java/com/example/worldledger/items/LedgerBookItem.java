/*
 * Defines the ledger book item. Using it re-sends the user's memories to their client and then
 * asks that client to open the ledger screen. Its tooltip adds three text lines after the default
 * ones. Both the sync and the screen request go through MemoryStore and Fabric server networking,
 * so they run only on the server side.
 */
package com.example.worldledger.items;

import com.example.worldledger.memory.MemoryStore;
import com.example.worldledger.network.OpenLedgerScreenPayload;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class LedgerBookItem extends class_1792 {
    public LedgerBookItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        player.method_5998(hand);

        // The guard keeps the work to the case where level.method_8608() is false and the player
        // is a class_3222, which is the type ServerPlayNetworking.send needs.
        if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
            // Sync player memory store when they open the Ledger
            MemoryStore.syncPlayer(serverPlayer);
            // Notify client to open Visual Ledger screen
            ServerPlayNetworking.send(serverPlayer, new OpenLedgerScreenPayload());
        }

        // The same result is returned whether or not the sync ran, so the client-side call and the
        // server-side call end alike.
        return class_1269.field_5812;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAdder, class_1836 type) {
        // The default tooltip lines come first, so the three custom lines always follow them.
        super.method_67187(stack, context, display, tooltipAdder, type);
        // The § codes in each string switch colour partway through the line, on top of the style
        // that method_27692 applies to the whole text.
        tooltipAdder.accept(class_2561.method_43470("§7A personal chronicle of your survival journey.").method_27692(class_124.field_1080));
        tooltipAdder.accept(class_2561.method_43470("§bRight-click §7to refresh memories or press §b[M]§7.").method_27692(class_124.field_1062));
        tooltipAdder.accept(class_2561.method_43470("§eHold in offhand §7for real-time compass & POI tracking.").method_27692(class_124.field_1065));
    }
}
