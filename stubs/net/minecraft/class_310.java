// Stand-in for Minecraft's MinecraftClient (class_310): the player, window, text renderer, keyboard and
// open screen; runs client tasks at once, fires the client tick and draws the HUD and the screen.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    private final class_1041 window = new class_1041();
    public class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Null only clears the screen here; the game opens the title screen when no world is loaded.
     */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.open(this);
        }
    }

    public void execute(Runnable task) {
        task.run();
    }

    // Host side: one client tick, and one frame (HUD, then the open screen) whose drawing is returned.
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_332 render() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() { });
        if (currentScreen != null) {
            currentScreen.method_25394(context, 0, 0, 0);
        }
        return context;
    }
}
