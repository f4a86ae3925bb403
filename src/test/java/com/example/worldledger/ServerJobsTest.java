/*
 * Server-side tests of what the mod records, stores and reports: pets, opened containers, deaths,
 * structure visits and timeline milestones, as well as settings, the /memory command and the
 * per-world memories file. Each test gets a fresh server on its own world folder with default
 * settings, joins Steve and keeps his server world. Helpers name a wolf, fill and open a chest, or
 * place a plains village and tick the server with Steve inside it. Results are read back with
 * Game.memories, newest first, and some tests also check WorldLedgerClientMod.clientMemories, the
 * client's copy of the list.
 */
package com.example.worldledger;

import static com.example.worldledger.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.items.WorldLedgerItems;
import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.memory.MemoryStore;
import com.example.worldledger.memory.MemoryType;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    MinecraftServer server;
    class_3222 player;
    class_3218 world;

    @BeforeEach
    void join() throws Exception {
        server = start();
        player = server.join("Steve");
        world = player.method_51469();
    }

    /**
     * With a null name the wolf stays unnamed, which the mod must ignore. The spot 12.5, 64, -3.5
     * is recorded floored as 12, 64, -4.
     */
    class_1297 pet(String name) {
        class_1297 wolf = new class_1297(new class_1299(id("wolf")), world);
        if (name != null) {
            wolf.setCustomName(name);
        }
        wolf.setPos(world, 12.5, 64, -3.5);
        return wolf;
    }

    /**
     * The chest always sits at (20, 64, 8). The result is the newest memory's subtitle, which need
     * not be this chest's, and it is null only while Steve has no memories at all.
     */
    String openChest(class_1799... contents) {
        class_2338 pos = new class_2338(20, 64, 8);
        world.setBlock(pos, new class_2248(id("chest")), new class_2586.Chest(contents));
        player.interactBlock(pos);
        return memories(player).isEmpty() ? null : memories(player).get(0).subtitle;
    }

    /**
     * Registers village_plains in the world's structure registry, places one at (100, 64, 100) and
     * puts Steve at (105.5, 64, 98.5), inside it. The discovery can then come only from server
     * ticks.
     */
    void stayInVillage(int ticks) {
        class_3195 village = class_2378.method_10230(world.method_30349().method_30530(class_7924.field_41246), id("village_plains"), new class_3195());
        world.method_27056().place(village, new class_2338(100, 64, 100), 2);
        player.setPos(world, 105.5, 64, 98.5);
        for (int tick = 0; tick < ticks; tick++) {
            server.tick();
        }
    }

    /**
     * The defaults file written at launch must hold exactly WorldLedgerConfig's seven settings,
     * with maxMemories 200. The book and tab must be the very objects found under the worldledger
     * ids.
     */
    @Test
    void modStartWritesDefaultsAndRegistersItsParts() throws Exception {
        assertTrue(LOG.toString().contains("WorldLedger Mod initialized successfully!"));
        var config = JsonParser.parseString(FIRST_CONFIG).getAsJsonObject();
        assertEquals(Set.of("trackStructures", "trackContainers", "trackDeaths", "trackEntities", "trackTimeline", "offhandHud", "maxMemories"), config.keySet());
        assertEquals(200, config.get("maxMemories").getAsInt());
        assertSame(WorldLedgerItems.LEDGER_BOOK, class_7923.field_41178.get(class_2960.method_60655("worldledger", "ledger_book")));
        assertSame(WorldLedgerItems.LEDGER_TAB, class_7923.field_44687.get(class_2960.method_60655("worldledger", "ledger_tab")));
    }

    /**
     * The direct MemoryStore calls are included, so the switches must be enforced inside the store
     * itself and not only by the game hooks.
     */
    @Test
    void settingsTurnEachPartOff() throws Exception {
        config("{\"trackStructures\": false, \"trackContainers\": false, \"trackDeaths\": false, \"trackEntities\": false, \"trackTimeline\": false}");
        player.interact(pet("Rex"));
        openChest(stack("diamond", 1));
        player.die(new class_1282("fell"));
        stayInVillage(60);
        MemoryStore.recordStructure(player, "Village Plains", new class_2338(0, 64, 0));
        MemoryStore.recordTimeline(player, "First Night", new class_2338(0, 64, 0));
        assertEquals(List.of(), memories(player));
    }

    /**
     * load starts again from defaults before it reads, so the earlier cap of 3 does not survive
     * the parse failure and all four memories stay under the default 200.
     */
    @Test
    void malformedSettingsAreLoggedAndDefaultsUsed() throws Exception {
        config("{\"maxMemories\": 3}");
        config("{");
        assertTrue(LOG.toString().contains("Failed to load world ledger config"));
        for (int i = 0; i < 4; i++) {
            MemoryStore.recordTimeline(player, "M" + i, new class_2338(0, 64, 0));
        }
        assertEquals(4, memories(player).size());
    }

    /**
     * save writes the file at once. After a new memory it is written again within 1200 ticks, and
     * stop writes it once more. A server on a new folder finds Steve's list empty, and one
     * reopened on the first folder loads both entries, newest first.
     */
    @Test
    void memoriesPersistPerWorld() throws Exception {
        Path worldDir = server.method_27050(class_5218.field_24188);
        Path file = worldDir.resolve("worldledger/memories.json");
        MemoryStore.recordTimeline(player, "First Night", new class_2338(0, 64, 0));
        server.save();
        assertTrue(Files.deleteIfExists(file), "written before a save");
        MemoryStore.recordTimeline(player, "First Raid", new class_2338(0, 64, 0));
        for (int tick = 0; tick < 1200; tick++) {
            server.tick();
        }
        assertTrue(Files.deleteIfExists(file), "flushed when dirty");
        server.stop();
        assertTrue(Files.exists(file), "written on stop");

        start().join("Steve");
        assertEquals(List.of(), memories(player), "a second world starts with its own memories");

        MinecraftServer again = new MinecraftServer(worldDir);
        again.start();
        assertEquals(List.of("First Raid", "First Night"), memories(again.join("Steve")).stream().map(m -> m.title).toList());
    }

    /**
     * The milestone from the first server does not carry over: the unreadable "[" is logged, and
     * Steve starts the broken world with nothing.
     */
    @Test
    void malformedMemoriesFileIsLoggedAndTheWorldStartsEmpty() throws Exception {
        MemoryStore.recordTimeline(player, "First Night", new class_2338(0, 64, 0));
        Path worldDir = Files.createTempDirectory(DIR, "broken");
        Files.createDirectories(worldDir.resolve("worldledger"));
        Files.writeString(worldDir.resolve("worldledger/memories.json"), "[");
        MinecraftServer broken = new MinecraftServer(worldDir);
        broken.start();
        assertTrue(LOG.toString().contains("Failed to load world ledger memories"));
        assertEquals(List.of(), memories(broken.join("Steve")));
    }

    /**
     * The client copy is emptied while no server runs, so only the join into the restarted world
     * can refill it.
     */
    @Test
    void joinReplacesTheClientList() throws Exception {
        MemoryStore.recordTimeline(player, "First Night", new class_2338(0, 64, 0));
        server.stop();
        WorldLedgerClientMod.clientMemories = new ArrayList<>();
        MinecraftServer again = new MinecraftServer(server.method_27050(class_5218.field_24188));
        again.start();
        again.join("Steve");
        assertEquals("First Night", WorldLedgerClientMod.clientMemories.get(0).title);
    }

    /**
     * The same id reaches the client list, so recording also syncs. The action bar confirms the
     * new entry.
     */
    @Test
    void namedPetIsRecorded() {
        player.interact(pet("Rex"));
        MemoryEntry pet = memories(player).get(0);
        assertEquals(List.of(MemoryType.ENTITIES, "Rex", "Wolf", "Last observed here", "minecraft:overworld", 12, 64, -4),
                List.of(pet.type, pet.title, pet.subtitle, pet.notes, pet.dimension, pet.x, pet.y, pet.z));
        assertEquals("§b✎ Memory Chronicled: §fRex", player.actionBar.get(0));
        assertEquals(pet.id, WorldLedgerClientMod.clientMemories.get(0).id);
    }

    /**
     * The diamond stacks of 3 and 2 merge into Diamond x5, placed where the first stack was.
     * Bread, Torch and Oak Log follow in slot order, and the iron ingot and arrows become "+2
     * more".
     */
    @Test
    void storageListsTheFirstFourNamesInSlotOrder() {
        String summary = openChest(stack("diamond", 3), stack("bread", 12), stack("diamond", 2), stack("torch", 64),
                stack("oak_log", 5), stack("iron_ingot", 1), stack("arrow", 9));
        assertEquals("Diamond x5, Bread x12, Torch x64, Oak Log x5 +2 more", summary);
        assertEquals(List.of("Chest", "Inspected contents"), List.of(memories(player).get(0).title, memories(player).get(0).notes));
    }

    /**
     * Neither the unnamed wolf nor the empty chest adds anything, so openChest gives null. The
     * diamond renamed Gem is counted apart from the plain one, and only that second chest is
     * recorded.
     */
    @Test
    void emptyOrUnnamedThingsRecordNothingAndRenamedItemsStandApart() {
        player.interact(pet(null));
        assertNull(openChest());
        assertEquals("Diamond x1, Gem x2", openChest(stack("diamond", 1), stack("diamond", 2).named("Gem")));
        assertEquals(1, memories(player).size());
    }

    /**
     * Slots 0, 9 and 40 hold one stack each, and all three are counted.
     */
    @Test
    void deathIsRecorded() {
        player.method_31548().setStack(0, stack("diamond", 64));
        player.method_31548().setStack(9, stack("bread", 1));
        player.method_31548().setStack(40, stack("torch", 1));
        player.die(new class_1282("fell from a high place"));
        MemoryEntry death = memories(player).get(0);
        assertEquals(List.of(MemoryType.DEATHS, "Player Death", "Steve fell from a high place", "3 item stacks dropped"),
                List.of(death.type, death.title, death.subtitle, death.notes));
    }

    /**
     * The day is timeOfDay divided by 24000, so 48000 gives Day 2. Staying 120 ticks still yields
     * a single discovery.
     */
    @Test
    void structureIsDiscoveredOnce() {
        world.timeOfDay = 48000;
        stayInVillage(120);
        MemoryEntry place = memories(player).get(0);
        assertEquals(List.of(MemoryType.PLACES, "Village Plains", "Structure Discovery", "Discovered on Day 2"),
                List.of(place.type, place.title, place.subtitle, place.notes));
        assertEquals(1, memories(player).size());
    }

    /**
     * The lowercase name at (199, 10, 0) is dropped as a repeat, although it is 199 blocks off, or
     * about 206 in 3D. (150, 64, 150), about 212 off, is kept, and so is the same spot in the
     * nether.
     */
    @Test
    void placesAreNotRecordedTwiceNearby() {
        MemoryStore.recordStructure(player, "Village Plains", new class_2338(0, 64, 0));
        MemoryStore.recordStructure(player, "village plains", new class_2338(199, 10, 0));
        MemoryStore.recordStructure(player, "Village Plains", new class_2338(150, 64, 150));
        player.setPos(server.world("the_nether"), 0, 64, 0);
        MemoryStore.recordStructure(player, "Village Plains", new class_2338(0, 64, 0));
        assertEquals(List.of("minecraft:the_nether", "minecraft:overworld", "minecraft:overworld"),
                memories(player).stream().map(m -> m.dimension).toList());
    }

    /**
     * The cap is read as each memory is recorded, so lowering it to 3 before M6 trims the list,
     * dropping M1 to M3.
     */
    @Test
    void listIsNewestFirstAndCapped() throws Exception {
        for (int i = 1; i <= 5; i++) {
            MemoryStore.recordTimeline(player, "M" + i, new class_2338(0, 64, 0));
        }
        config("{\"maxMemories\": 3}");
        MemoryStore.recordTimeline(player, "M6", new class_2338(0, 64, 0));
        assertEquals(List.of("M6", "M5", "M4"), memories(player).stream().map(m -> m.title).toList());
    }

    /**
     * /memory also resends the list and refills the emptied client copy. A source built with null
     * cannot run memory clear, and the memory stays.
     */
    @Test
    void memoryCommandReportsTheCount() throws Exception {
        MemoryStore.recordTimeline(player, "First Night", new class_2338(0, 64, 0));
        WorldLedgerClientMod.clientMemories = new ArrayList<>();
        server.commands.execute("memory", player.commandSource());
        assertEquals(List.of("=== World Ledger ===", "Total Memories Recorded: 1", "Press [M] to open your visual chronicle."), player.chat);
        assertEquals(1, WorldLedgerClientMod.clientMemories.size());
        assertThrows(CommandSyntaxException.class, () -> server.commands.execute("memory clear", new class_2168(null)));
        assertEquals(1, memories(player).size());
    }

    /**
     * Clearing empties both Steve's server list and the client copy, and the only chat line is the
     * confirmation.
     */
    @Test
    void memoryClearEmptiesTheList() throws Exception {
        MemoryStore.recordTimeline(player, "First Night", new class_2338(0, 64, 0));
        server.commands.execute("memory clear", player.commandSource());
        assertEquals(List.of(), memories(player));
        assertEquals(List.of(), WorldLedgerClientMod.clientMemories);
        assertEquals(List.of("All recorded memories cleared."), player.chat);
    }

    /**
     * 72005 divided by 24000 is 3 with 5 left over, so the note reads Day 3.
     */
    @Test
    void timelineIsRecorded() {
        world.timeOfDay = 24000 * 3 + 5;
        MemoryStore.recordTimeline(player, "First Night", new class_2338(1, 64, 2));
        MemoryEntry entry = memories(player).get(0);
        assertEquals(List.of(MemoryType.TIMELINE, "First Night", "Milestone Event", "Day 3"),
                List.of(entry.type, entry.title, entry.subtitle, entry.notes));
    }
}
