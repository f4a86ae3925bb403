/*
 * Draws a centred one-line HUD with the player's block coordinates and the nearest synced memory
 * in the current dimension, shown only when the offhandHud config flag is on and the offhand holds
 * LEDGER_BOOK. Static fields cache the last position, dimension and memory count; the text and its
 * width are rebuilt only when one of these changes or the text is empty, and otherwise the cached
 * string is drawn again.
 */
package com.example.worldledger.client.hud;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.config.WorldLedgerConfig;
import com.example.worldledger.items.WorldLedgerItems;
import com.example.worldledger.memory.MemoryEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class LedgerCompassOverlay {

    // Performance caches
    private static int lastPx = Integer.MIN_VALUE;
    private static int lastPy = Integer.MIN_VALUE;
    private static int lastPz = Integer.MIN_VALUE;
    private static String lastDim = "";
    /**
     * Memory changes are detected by list size alone: a synced list of the same length reuses the
     * cached text until the position or dimension changes.
     */
    private static int lastMemoriesCount = -1;
    private static String cachedHudText = "";
    private static int cachedTextWidth = 0;

    public static void render(class_332 guiGraphics) {
        if (!WorldLedgerConfig.get().offhandHud) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) return;

        // Check offhand
        class_1799 offhand = player.method_6079();
        if (offhand.method_7960() || !offhand.method_31574(WorldLedgerItems.LEDGER_BOOK)) {
            return;
        }

        class_327 font = client.field_1772;
        int screenWidth = client.method_22683().method_4486();

        // Cache parameters
        class_2338 pos = player.method_24515();
        int px = pos.method_10263();
        int py = pos.method_10264();
        int pz = pos.method_10260();
        String currentDim = player.method_73183().method_27983().method_29177().toString();
        int memCount = WorldLedgerClientMod.clientMemories.size();

        boolean needsUpdate = (px != lastPx || py != lastPy || pz != lastPz || !currentDim.equals(lastDim) || memCount != lastMemoriesCount || cachedHudText.isEmpty());

        if (needsUpdate) {
            lastPx = px;
            lastPy = py;
            lastPz = pz;
            lastDim = currentDim;
            lastMemoriesCount = memCount;

            // Find nearest memory in current dim
            MemoryEntry nearest = null;
            double nearestDistSq = Double.MAX_VALUE;

            for (MemoryEntry m : WorldLedgerClientMod.clientMemories) {
                // Entries with a null dimension never match, so they are not considered.
                if (m.dimension != null && m.dimension.equals(currentDim)) {
                    // Distance is horizontal only and Y is ignored: a memory at x 10, z 0 with the
                    // player at x 13, z 4 gives 9 + 16 = 25, shown as 5m.
                    double dx = m.x - px;
                    double dz = m.z - pz;
                    double dSq = dx * dx + dz * dz;
                    // Strict less-than keeps the earliest list entry when two memories are equally
                    // far.
                    if (dSq < nearestDistSq) {
                        nearestDistSq = dSq;
                        nearest = m;
                    }
                }
            }

            StringBuilder hud = new StringBuilder("§b✦ §fX: ").append(px).append(" Y: ").append(py).append(" Z: ").append(pz);

            if (nearest != null) {
                // The int cast truncates: a squared distance of 8 gives 2.83, shown as 2m.
                int dist = (int) Math.sqrt(nearestDistSq);
                hud.append(" §8| §e").append(nearest.title).append(" §7(").append(dist).append("m)");
            }

            cachedHudText = hud.toString();
            cachedTextWidth = font.method_1727(cachedHudText);
        }

        // Draw the HUD
        int x = (screenWidth - cachedTextWidth) / 2;
        int y = 6;

        // Background pill
        guiGraphics.method_25294(x - 6, y - 3, x + cachedTextWidth + 6, y + 11, 0xAA101018);
        guiGraphics.method_51433(font, cachedHudText, x, y, 0xFFFFFFFF, false);
    }
}
