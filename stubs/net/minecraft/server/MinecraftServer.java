// Stand-in for Minecraft's integrated server (MinecraftServer): a world folder, worlds by dimension, the
// structure registry, online players and the command dispatcher. Starting, joining, ticking, saving and
// stopping fire the Fabric events the real server fires; tasks run at once on the one thread.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public class MinecraftServer {
    private final Path worldDir;
    private final class_3324 playerManager = new class_3324();
    private final Map<class_2960, class_3218> worlds = new LinkedHashMap<>();
    private final class_7922<class_3195> structures = new class_7922<>();
    public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
    public final class_5455 registries = new class_5455() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            // Only the structure registry is held, so any other key throws here, where the game's
            // server has every registry.
            if (!key.equals(class_7924.field_41246)) {
                throw new IllegalStateException("Missing registry: " + key.method_29177());
            }
            return (class_2378<E>) structures;
        }
    };

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.relativePath).normalize();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void execute(Runnable task) {
        task.run();
    }

    // Host side.
    public class_3218 world(String dimension) {
        return worlds.computeIfAbsent(class_2960.method_60655("minecraft", dimension), id -> new class_3218(this, id));
    }

    public void start() {
        world("overworld");
        CommandRegistrationCallback.EVENT.invoker().register(commands, new class_7157() { }, class_2170.class_5364.INTEGRATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** A player joins the overworld; the client's player is connected to it. */
    public class_3222 join(String name) {
        class_3218 world = world("overworld");
        class_3222 player = new class_3222(this, world, name);
        playerManager.method_14571().add(player);
        class_310.method_1551().field_1724 = new class_746(new class_1937(world.method_27983().method_29177(), true), player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), payload -> ServerPlayNetworking.send(player, payload), this);
        return player;
    }

    public void tick() {
        worlds.values().forEach(world -> world.timeOfDay++);
        // Only the end event fires, while the game's server also fires START_SERVER_TICK before
        // its tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void save() {
        // Nothing is written and AFTER_SAVE never fires, unlike the game's save.
        ServerLifecycleEvents.BEFORE_SAVE.invoker().onBeforeSave(this, false, false);
    }

    public void stop() {
        // SERVER_STOPPED never fires here, and players stay online.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }
}
