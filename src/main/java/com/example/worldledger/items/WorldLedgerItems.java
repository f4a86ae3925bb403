/*
 * Registers the ledger book item under the id worldledger:ledger_book, plus a creative tab that
 * uses that item as its icon and its only entry. register() must run before anything reads
 * LEDGER_BOOK or LEDGER_TAB, because both static fields stay null until it does.
 */
package com.example.worldledger.items;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class WorldLedgerItems {
    public static class_1792 LEDGER_BOOK;

    public static class_1761 LEDGER_TAB;

    public static void register() {
        class_2960 ledgerBookId = class_2960.method_60655("worldledger", "ledger_book");
        // The registry key is built from the same id used for registration below and is passed
        // into the item's properties, so the two agree.
        class_5321<class_1792> ledgerBookKey = class_5321.method_29179(class_7924.field_41197, ledgerBookId);

        // The registered item is kept in LEDGER_BOOK because the tab's icon and its entry list
        // both read it.
        LEDGER_BOOK = class_2378.method_10230(class_7923.field_41178, ledgerBookId,
                new LedgerBookItem(new class_1792.class_1793().method_63686(ledgerBookKey).method_7889(1)));

        // Register custom creative tab
        class_2960 tabId = class_2960.method_60655("worldledger", "ledger_tab");

        // The icon supplier is a lambda, so LEDGER_BOOK is read only when the icon is needed,
        // after it has already been assigned above.
        LEDGER_TAB = class_2378.method_10230(class_7923.field_44687, tabId,
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(LEDGER_BOOK))

                        .method_47321(class_2561.method_43471("itemGroup.worldledger.general"))
                        .method_47317((params, output) -> output.method_45421(LEDGER_BOOK))
                        .method_47324());
    }
}
