package com.example.worldledger.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's settings, read from worldledger.json in the loader's config folder; a missing key keeps its
 * default.
 */
public class WorldLedgerConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("worldledger");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * load() swaps in a new object rather than changing this one, so a reference kept from an
     * earlier get() keeps the old values.
     */
    private static WorldLedgerConfig current = new WorldLedgerConfig();

    public boolean trackStructures = true;
    public boolean trackContainers = true;
    public boolean trackDeaths = true;
    public boolean trackEntities = true;
    public boolean trackTimeline = true;
    public boolean offhandHud = true;
    public int maxMemories = 200;

    public static WorldLedgerConfig get() {
        return current;
    }

    public static void load() {
        File file = FabricLoader.getInstance().getConfigDir().resolve("worldledger.json").toFile();
        // Defaults again before reading, so a failed read leaves the defaults, not what the last
        // load set: a cap of 3 followed by a broken file gives 200.
        current = new WorldLedgerConfig();
        if (!file.exists()) {
            // The first start writes the defaults, so there is a file to edit.
            try {
                // The config folder may not exist yet on a first start.
                file.getParentFile().mkdirs();
                try (FileWriter writer = new FileWriter(file)) {
                    GSON.toJson(current, writer);
                }
            } catch (Exception e) {
                LOGGER.error("Failed to write world ledger config", e);
            }
            return;
        }
        try (FileReader reader = new FileReader(file)) {
            WorldLedgerConfig loaded = GSON.fromJson(reader, WorldLedgerConfig.class);
            // An empty file yields null, and then the defaults stay.
            if (loaded != null) {
                current = loaded;
            }
        } catch (Exception e) {
            // On a read or parse failure the defaults are used.
            LOGGER.error("Failed to load world ledger config", e);
        }
    }
}
