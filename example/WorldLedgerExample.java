// The host's part, and no more, for a short World Ledger session on the stand-ins in stubs/: the loader
// starts the mod from fabric.mod.json, a server starts on run/world, one player joins and plays the jobs.
// What the game would show (chat, action bar, ledger screen, HUD) is printed by the stand-ins.
// Run it twice: the second run loads what the first wrote.

import com.example.worldledger.items.WorldLedgerItems;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class WorldLedgerExample {
    public static void main(String[] args) throws Exception {
        Path run = Path.of("run");
        // Launching has to come before the server: it starts the mod, which registers the ledger
        // book and writes or reads run/config/worldledger.json.
        FabricLoader.launch(run);
        MinecraftServer server = new MinecraftServer(run.resolve("world"));
        server.start();
        class_3222 player = server.join("Steve");
        class_3218 world = player.method_51469();
        class_310 client = class_310.method_1551();

        System.out.println("-- Steve right-clicks his wolf Rex");
        class_1297 wolf = new class_1297(new class_1299(class_2960.method_60655("minecraft", "wolf")), world);
        wolf.setCustomName("Rex");
        // The memory keeps the floored block position, here 12, 64, -4.
        wolf.setPos(world, 12.5, 64, -3.5);
        player.interact(wolf);

        System.out.println("-- Steve opens a chest");
        class_2338 chest = new class_2338(20, 64, 8);
        // Stacks with the same name are summed, so the two diamond stacks show as Diamond x5 next
        // to Bread x12 and Torch x64.
        world.setBlock(chest, new class_2248(class_2960.method_60655("minecraft", "chest")), new class_2586.Chest(
                new class_1799(item("diamond"), 3), new class_1799(item("bread"), 12),
                new class_1799(item("diamond"), 2), new class_1799(item("torch"), 64)));
        player.interactBlock(chest);

        System.out.println("-- Steve stays 60 ticks inside a plains village");
        class_3195 village = class_2378.method_10230(world.method_30349().method_30530(class_7924.field_41246),
                class_2960.method_60655("minecraft", "village_plains"), new class_3195());
        world.method_27056().place(village, new class_2338(100, 64, 100), 2);
        player.setPos(world, 105.5, 64, 98.5);
        for (int tick = 0; tick < 60; tick++) {
            server.tick();
        }

        System.out.println("-- Steve runs /memory");
        server.commands.execute("memory", player.commandSource());

        System.out.println("-- Steve uses the ledger book; the ledger screen draws:");
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(WorldLedgerItems.LEDGER_BOOK));
        player.useItem();
        System.out.println(client.render());
        // The screen is closed first, so the next render draws the HUD line alone.
        client.currentScreen.click("Close");

        System.out.println("-- Steve holds the book in his offhand near the village; the HUD draws:");
        client.field_1724.setStackInHand(class_1268.OFF_HAND, new class_1799(WorldLedgerItems.LEDGER_BOOK));
        // The HUD shows this as the block X: 100 Y: 64 Z: 90.
        client.field_1724.setPos(client.field_1724.method_73183(), 100.5, 64, 90.5);
        System.out.println(client.render());

        // Stopping writes the memories file; a second run on the same world folder loads it.
        server.stop();
        System.out.println("-- Server stopped; memories saved to "
                + server.method_27050(class_5218.field_24188).resolve("worldledger/memories.json").toAbsolutePath());
    }

    private static class_1792 item(String name) {
        return new class_1792(new class_1792.class_1793().method_63686(
                class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", name))));
    }
}
