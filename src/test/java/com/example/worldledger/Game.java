package com.example.worldledger;

import com.example.worldledger.config.WorldLedgerConfig;
import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.memory.MemoryStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * The tests' host: one game per run, launched as the loader launches it, with the log kept; a new
 * server on a new world folder for each test.
 */
final class Game {
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static final Path DIR;
    /** The settings file as the mod's start left it. */
    static final String FIRST_CONFIG;

    static {
        // Stderr is captured before the launch, so the log holds the mod's start message and load
        // failures for the tests to search.
        System.setErr(new PrintStream(LOG, true));
        try {
            DIR = Files.createTempDirectory("worldledger");
            FabricLoader.launch(DIR);
            // Read right after the launch, before any test rewrites the file through config().
            FIRST_CONFIG = Files.readString(DIR.resolve("config/worldledger.json"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A started server on a new world folder, with the default settings. */
    static MinecraftServer start() throws IOException {
        // Deleting the file makes load() write the defaults back, so every test starts from them
        // and a fresh file.
        config(null);
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory(DIR, "world"));
        server.start();
        return server;
    }

    /** Writes the settings file, or deletes it when json is null, and has the mod load it. */
    static void config(String json) throws IOException {
        Path file = DIR.resolve("config/worldledger.json");
        if (json == null) {
            Files.deleteIfExists(file);
        } else {
            Files.writeString(file, json);
        }
        // load() swaps in a new settings object, so a change counts from the next recorded memory
        // on.
        WorldLedgerConfig.load();
    }

    static List<MemoryEntry> memories(class_3222 player) {
        return MemoryStore.getMemories(player.method_5667());
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }

    static class_1799 stack(String item, int count) {
        return new class_1799(new class_1792(new class_1792.class_1793().method_63686(
                class_5321.method_29179(class_7924.field_41197, id(item)))), count);
    }
}
