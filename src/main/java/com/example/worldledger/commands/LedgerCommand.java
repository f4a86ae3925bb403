/*
 * Registers a "memory" command with Brigadier. Run bare, it reports how many memories the caller
 * has and pushes their full list to their client. Its "clear" child empties that list through
 * MemoryStore. Both branches act only on the player who ran the command and always return 1.
 */
package com.example.worldledger.commands;

import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.memory.MemoryStore;
import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class LedgerCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("memory")
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    // getMemories stores and returns an empty list for a caller with no entries,
                    // so a first-time user sees a count of 0 instead of an error.
                    List<MemoryEntry> memories = MemoryStore.getMemories(player.method_5667());
                    // Sending the same list keeps the client's copy in step with the count printed
                    // just below.
                    MemoryStore.syncPlayer(player);

                    player.method_64398(class_2561.method_43470("=== World Ledger ===")
                            .method_27695(class_124.field_1065, class_124.field_1067));
                    
                    player.method_64398(class_2561.method_43470("Total Memories Recorded: " + memories.size())
                            .method_27692(class_124.field_1075));

                    player.method_64398(class_2561.method_43470("Press [M] to open your visual chronicle.")
                            .method_27692(class_124.field_1080));
                    // Brigadier takes 1 as the result of a command that ran once; the clear branch
                    // returns the same.
                    return 1;
                })
                .then(class_2170.method_9247("clear")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            // clearMemories sets the dirty flag and re-syncs the client, but it
                            // does not write the file, so the cleared state reaches disk only on a
                            // later save or saveIfDirty.
                            MemoryStore.clearMemories(player);
                            player.method_64398(class_2561.method_43470("All recorded memories cleared.")
                                    .method_27692(class_124.field_1061));
                            return 1;
                        })));
    }
}
