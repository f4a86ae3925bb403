// Stand-in for Minecraft's ServerPlayerEntity (class_3222): an offline player on the stand-in server,
// with what the player does delivered as the game and Fabric API deliver it.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
        setUuid(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    public void method_64398(class_2561 message) {
        method_7353(message, false);
    }

    // Host side: right-click an entity or a block, use the held item, die, run commands.
    public class_1269 interact(class_1297 entity) {
        return UseEntityCallback.EVENT.invoker().interact(this, method_73183(), class_1268.MAIN_HAND, entity, null);
    }

    public class_1269 interactBlock(class_2338 pos) {
        return UseBlockCallback.EVENT.invoker().interact(this, method_73183(), class_1268.MAIN_HAND, new class_3965(pos));
    }

    public class_1269 useItem() {
        class_1799 stack = method_5998(class_1268.MAIN_HAND);
        return stack.method_7960() ? class_1269.field_5811 : stack.use(method_73183(), this, class_1268.MAIN_HAND);
    }

    // As in the game: a listener may refuse the fatal damage; else the inventory is dropped
    // before the after-death listeners run.
    public void die(class_1282 source) {
        // The damage is always Float.MAX_VALUE here; the game passes the real amount.
        if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, Float.MAX_VALUE)) return;
        // Slots are only emptied: no item entities and no keepInventory check.
        for (int i = 0; i < method_31548().method_5439(); i++) {
            method_31548().setStack(i, class_1799.EMPTY);
        }
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    public class_2168 commandSource() {
        return new class_2168(this);
    }
}
