package com.example.worldledger;

import static com.example.worldledger.Game.*;
import static com.example.worldledger.items.WorldLedgerItems.LEDGER_BOOK;
import static org.junit.jupiter.api.Assertions.*;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.client.screen.WorldLedgerScreen;
import com.example.worldledger.items.WorldLedgerItems;
import com.example.worldledger.memory.MemoryStore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * method_1551 returns the one client instance, so the screen, clipboard and client player
     * carry over between tests unless join resets them.
     */
    final class_310 client = class_310.method_1551();
    MinecraftServer server;
    class_3222 player;

    @BeforeEach
    void join() throws Exception {
        server = start();
        player = server.join("Steve");
        // No screen from an earlier test stays open, so currentScreen assertions start from none.
        client.method_1507(null);
    }

    String drawn() {
        return client.render().toString();
    }

    /**
     * 77 is GLFW's key code for M. The binding is acted on only in the client tick that follows,
     * so every press is paired with a tick.
     */
    void pressM() {
        class_304.onKeyPressed(77);
        client.tick();
    }

    /**
     * clientMemories is emptied after the milestone is recorded, so a size of one after using the
     * book shows the right-click also fetched the server's list again.
     */
    @Test
    void ledgerBookOpensTheScreenAfterAResync() {
        MemoryStore.recordTimeline(player, "First Night", new class_2338(0, 64, 0));
        WorldLedgerClientMod.clientMemories = new ArrayList<>();
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(LEDGER_BOOK));
        player.useItem();
        assertInstanceOf(WorldLedgerScreen.class, client.currentScreen);
        assertEquals(1, WorldLedgerClientMod.clientMemories.size());
        assertEquals(List.of("§7A personal chronicle of your survival journey.", "§bRight-click §7to refresh memories or press §b[M]§7.",
                "§eHold in offhand §7for real-time compass & POI tracking."), new class_1799(LEDGER_BOOK).tooltip());
        assertEquals(1, LEDGER_BOOK.maxCount());
        assertEquals("World Ledger", WorldLedgerItems.LEDGER_TAB.displayName().getString());
        assertTrue(WorldLedgerItems.LEDGER_TAB.stacks().get(0).method_31574(LEDGER_BOOK));
    }

    /**
     * A press while field_1724 is null must be dropped, not kept pending: the tick after the
     * player is restored leaves no screen, and only a fresh press opens it.
     */
    @Test
    void ledgerKeyOpensTheScreenOnlyWithAPlayer() {
        class_746 me = client.field_1724;
        client.field_1724 = null;
        pressM();
        client.field_1724 = me;
        client.tick();
        assertNull(client.currentScreen);
        pressM();
        assertInstanceOf(WorldLedgerScreen.class, client.currentScreen);
    }

    /**
     * Village Plains is recorded last and so is shown first. Clicking the Chest row selects it,
     * and its long subtitle wraps over three lines. Copy and Delete then act on the Chest.
     * Deleting removes it from the server list and from the client copy alike.
     */
    @Test
    void ledgerScreenShowsSelectsCopiesDeletesAndCloses() {
        MemoryStore.recordStorage(player, "Chest", new class_2338(20, 64, 8), "Diamond x5, Bread x12, Torch x64, Oak Log x5 +2 more");
        MemoryStore.recordStructure(player, "Village Plains", new class_2338(100, 64, -100));
        pressM();
        assertTrue(drawn().contains("§b§lVillage Plains\n§8Category: §bPlaces\n§8Dimension: §1§lOverworld\n"
                + "§8Coords: §4X: §0100  §2Y: §064  §1Z: §0-100\n§8Recorded: §5just now"));
        assertTrue(client.currentScreen.click("§6Chest"));
        assertTrue(drawn().contains("§0Diamond x5, Bread x12,\nTorch x64, Oak Log x5 +2\nmore"));

        client.currentScreen.click("Copy /tp");
        assertEquals("/execute in minecraft:overworld run tp @s 20 64 8", client.field_1774.clipboard);
        assertEquals(List.of("§aCopied teleport command to clipboard!"), client.field_1724.actionBar);

        client.currentScreen.click("Delete");
        assertEquals(List.of("Village Plains"), memories(player).stream().map(m -> m.title).toList());
        assertEquals(1, WorldLedgerClientMod.clientMemories.size());
        assertFalse(client.currentScreen.method_25421());
        client.currentScreen.click("Close");
        assertNull(client.currentScreen);
    }

    /**
     * Eight memories fill two pages. ▲ on page 1 and a second ▼ on page 2 change nothing. Place 1
     * is the oldest, so it lands last. Under Mobs only the pet is left, cut to its first 20
     * characters plus "..".
     */
    @Test
    void screenFiltersSearchesAndPagesWithinBounds() {
        for (int i = 1; i <= 6; i++) {
            MemoryStore.recordStructure(player, "Place " + i, new class_2338(1000 * i, 64, 0));
        }
        MemoryStore.recordPet(player, "A very long pet name that will not fit", "Wolf", new class_2338(0, 64, 0));
        player.setPos(server.world("the_nether"), 0, 64, 0);
        MemoryStore.recordTimeline(player, "Hot Day", new class_2338(0, 64, 0));
        pressM();
        class_437 screen = client.currentScreen;
        assertTrue(drawn().contains("§8Page 1 of 2"));
        screen.click("▲");
        assertTrue(drawn().contains("§8Page 1 of 2"));
        screen.click("▼");
        screen.click("▼");
        assertTrue(drawn().contains("§8Page 2 of 2\n"));
        assertTrue(drawn().contains("§bPlace 1\n"));

        screen.click("Mobs");
        assertTrue(drawn().contains("§8Page 1 of 1\n"));
        assertTrue(drawn().contains("§aA very long pet name..\n"));
        assertFalse(drawn().contains("§bPlace"));

        screen.click("All");
        screen.click("▼");
        class_342 search = (class_342) screen.children.get(0);
        // Back on All, the ▼ leaves page 2 open, so each query also checks that the page falls
        // back to 1 of 1. Each query matches exactly one row: "place 3" in another case, "wolf"
        // and "last observed" only on the pet, and "nether" only on the milestone. Rows are
        // counted as visible buttons whose label starts with a colour code.
        for (String query : List.of("place 3", "wolf", "last observed", "nether")) {
            search.type(query);
            assertTrue(drawn().contains("§8Page 1 of 1\n"), query);
            assertEquals(1, screen.children.stream().filter(child -> child instanceof class_4185 row
                    && row.field_22764 && row.message().getString().startsWith("§")).count(), query);
        }
    }

    /**
     * Hot Day lies in the nether at the very block the client stands on, yet the HUD names Village
     * Plains, so another dimension's memories are skipped. -0.5 and 10.2 floor to X -1 and Z 10.
     * 10m fits the horizontal gap to (2, 20), about 10.1, and not the 3D gap of about 11.8 with
     * the 6-block rise.
     */
    @Test
    void compassShowsBlockPositionAndNearestMemoryInTheDimension() {
        MemoryStore.recordStructure(player, "Far Village", new class_2338(2, 64, 400));
        MemoryStore.recordStructure(player, "Village Plains", new class_2338(2, 70, 20));
        player.setPos(server.world("the_nether"), 0, 64, 0);
        MemoryStore.recordTimeline(player, "Hot Day", new class_2338(-1, 64, 10));
        client.field_1724.setStackInHand(class_1268.OFF_HAND, new class_1799(LEDGER_BOOK));
        client.field_1724.setPos(client.field_1724.method_73183(), -0.5, 64, 10.2);
        assertEquals("§b✦ §fX: -1 Y: 64 Z: 10 §8| §eVillage Plains §7(10m)", drawn());
    }

    /**
     * config reloads at once, so turning offhandHud off blanks the HUD even with the book held.
     */
    @Test
    void compassIsHiddenWithoutTheBookOrWithTheSettingOff() throws Exception {
        MemoryStore.recordTimeline(player, "First Night", new class_2338(0, 64, 0));
        client.field_1724.setStackInHand(class_1268.OFF_HAND, stack("torch", 1));
        assertEquals("", drawn());
        client.field_1724.setStackInHand(class_1268.OFF_HAND, new class_1799(LEDGER_BOOK));
        config("{\"offhandHud\": false}");
        assertEquals("", drawn());
    }
}
