/*
 * Keeps each player's memory list in a map keyed by UUID and stores it as pretty-printed JSON in
 * worldledger/memories.json inside the world folder. init must run first, because until it sets
 * dataFile both load and save do nothing. Every change edits a player's list in place, sets the
 * dirty flag and sends the whole list as JSON to that player's client. The file is written only by
 * save or saveIfDirty. Each record method checks its config flag, reads the player's dimension id
 * and builds an entry for addMemory, which drops nearby duplicate places and trims the list to the
 * configured size.
 */
package com.example.worldledger.memory;

import com.example.worldledger.config.WorldLedgerConfig;
import com.example.worldledger.network.SyncMemoriesPayload;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemoryStore {
    private static final Logger LOGGER = LoggerFactory.getLogger("worldledger");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    private static File dataFile;
    /**
     * The map is concurrent, but the lists inside it are plain ArrayLists handed out by reference
     * through getMemories.
     */
    private static final Map<UUID, List<MemoryEntry>> PLAYER_MEMORIES = new ConcurrentHashMap<>();

    /**
     * Set by every change to the lists and cleared only by save.
     */
    private static boolean dirty = false;

    public static void init(MinecraftServer server) {
        File worldDir = server.method_27050(class_5218.field_24188).toFile();
        File modDir = new File(worldDir, "worldledger");
        // The return value of mkdirs is ignored, so a folder that already exists needs no special
        // case.
        modDir.mkdirs();
        dataFile = new File(modDir, "memories.json");
        // A world opened after another in the same game starts from its own file only.
        PLAYER_MEMORIES.clear();
        load();
    }

    public static void load() {
        // A world with no file yet keeps the map as it is, which is empty right after init.
        if (dataFile == null || !dataFile.exists()) return;
        try (FileReader reader = new FileReader(dataFile)) {
            Type type = new TypeToken<Map<UUID, List<MemoryEntry>>>() {}.getType();
            Map<UUID, List<MemoryEntry>> loaded = GSON.fromJson(reader, type);
            // Gson returns null for an empty file, so this check keeps the current map instead of
            // wiping it. A parse error throws before the clear runs and is only logged, which also
            // leaves the map unchanged.
            if (loaded != null) {
                PLAYER_MEMORIES.clear();
                PLAYER_MEMORIES.putAll(loaded);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load world ledger memories", e);
        }
    }

    public static void save() {
        if (dataFile == null) return;
        try {
            dataFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(dataFile)) {
                GSON.toJson(PLAYER_MEMORIES, writer);
                // An exception from toJson skips this line, so dirty stays true and a later
                // saveIfDirty writes again.
                dirty = false;
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save world ledger memories", e);
        }
    }

    public static void saveIfDirty() {
        if (dirty) {
            save();
        }
    }

    public static List<MemoryEntry> getMemories(UUID playerId) {
        // computeIfAbsent stores the new list, so callers always get the live list and any change
        // through it changes the store.
        return PLAYER_MEMORIES.computeIfAbsent(playerId, k -> new ArrayList<>());
    }

    public static void addMemory(class_3222 player, MemoryEntry entry) {
        List<MemoryEntry> list = getMemories(player.method_5667());
        
        // De-duplication for PLACES (within 200 blocks radius)
        if (entry.type == MemoryType.PLACES) {
            for (MemoryEntry existing : list) {
                // A place counts as a duplicate only when an existing place has the same title
                // ignoring case and the same dimension id.
                if (existing.type == MemoryType.PLACES && existing.title.equalsIgnoreCase(entry.title) && existing.dimension.equals(entry.dimension)) {
                    int dx = existing.x - entry.x;
                    int dz = existing.z - entry.z;
                    // Only horizontal distance is compared, and height is ignored. For example, dx
                    // 100 and dz 150 give 32500, which is under 40000, so the entry is skipped; dx
                    // and dz of 150 give 45000, so it is kept.
                    if (dx * dx + dz * dz < 200 * 200) {
                        return; // Duplicate location spotted, skip.
                    }
                }
            }
        }

        // New entries go first, so removing from the end in the loop below drops the oldest ones.
        list.add(0, entry); // Add to top

        // Limit size to config max, also after the cap was lowered below a loaded list's size
        while (list.size() > WorldLedgerConfig.get().maxMemories) {
            list.remove(list.size() - 1);
        }

        dirty = true;
        syncPlayer(player);
        
        // Action bar notice for the new entry
        player.method_7353(class_2561.method_43470("§b✎ Memory Chronicled: §f" + entry.title), true);
    }

    public static void deleteMemory(class_3222 player, String memoryId) {
        List<MemoryEntry> list = getMemories(player.method_5667());
        // An id that matches nothing leaves the list unchanged, but the store is still marked
        // dirty and the client is still re-synced.
        list.removeIf(m -> m.id.equals(memoryId));
        dirty = true;
        syncPlayer(player);
    }

    public static void clearMemories(class_3222 player) {
        getMemories(player.method_5667()).clear();
        dirty = true;
        syncPlayer(player);
    }

    public static void recordStructure(class_3222 player, String structureName, class_2338 pos) {
        if (!WorldLedgerConfig.get().trackStructures) return;
        // The full dimension id string is stored here, and getShortDimension later matches it by
        // substring.
        String dim = player.method_51469().method_27983().method_29177().toString();
        addMemory(player, new MemoryEntry(
                MemoryType.PLACES,
                structureName,
                "Structure Discovery",
                dim,
                pos.method_10263(), pos.method_10264(), pos.method_10260(),
                "Discovered on Day " + (player.method_51469().method_8532() / 24000L)
        ));
    }

    public static void recordStorage(class_3222 player, String containerType, class_2338 pos, String itemsSummary) {
        if (!WorldLedgerConfig.get().trackContainers) return;
        String dim = player.method_51469().method_27983().method_29177().toString();
        addMemory(player, new MemoryEntry(
                MemoryType.STORAGE,
                containerType,
                itemsSummary,
                dim,
                pos.method_10263(), pos.method_10264(), pos.method_10260(),
                "Inspected contents"
        ));
    }

    public static void recordDeath(class_3222 player, class_1282 source, int itemsLost) {
        if (!WorldLedgerConfig.get().trackDeaths) return;
        String dim = player.method_51469().method_27983().method_29177().toString();
        // Unlike the other record methods, this one takes the position from the player at the
        // moment of death rather than from a parameter.
        class_2338 pos = player.method_24515();
        // The death message is flattened to plain text here so it can be stored as the subtitle.
        String cause = source.method_5506(player).getString();
        addMemory(player, new MemoryEntry(
                MemoryType.DEATHS,
                "Player Death",
                cause,
                dim,
                pos.method_10263(), pos.method_10264(), pos.method_10260(),
                itemsLost + " item stacks dropped"
        ));
    }

    public static void recordPet(class_3222 player, String petName, String entityType, class_2338 pos) {
        if (!WorldLedgerConfig.get().trackEntities) return;
        String dim = player.method_51469().method_27983().method_29177().toString();
        addMemory(player, new MemoryEntry(
                MemoryType.ENTITIES,
                petName,
                entityType,
                dim,
                pos.method_10263(), pos.method_10264(), pos.method_10260(),
                "Last observed here"
        ));
    }

    public static void recordTimeline(class_3222 player, String milestone, class_2338 pos) {
        if (!WorldLedgerConfig.get().trackTimeline) return;
        String dim = player.method_51469().method_27983().method_29177().toString();
        addMemory(player, new MemoryEntry(
                MemoryType.TIMELINE,
                milestone,
                "Milestone Event",
                dim,
                pos.method_10263(), pos.method_10264(), pos.method_10260(),
                "Day " + (player.method_51469().method_8532() / 24000L)
        ));
    }

    public static void syncPlayer(class_3222 player) {
        List<MemoryEntry> list = getMemories(player.method_5667());
        // The entire list is serialised on every change, so each payload grows with the number of
        // stored entries, up to maxMemories.
        String json = GSON.toJson(list);
        ServerPlayNetworking.send(player, new SyncMemoriesPayload(json));
    }
}
