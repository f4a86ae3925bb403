/*
 * Keeps the client's copy of the memories and routes server messages and the key press to the UI.
 * The sync receiver parses the JSON list on the client thread and swaps it into clientMemories,
 * which the HUD overlay and ledger screen read. Both the open-screen payload and the M key open a
 * new WorldLedgerScreen, and a HUD callback draws the compass overlay each frame.
 */
package com.example.worldledger.client;

import com.example.worldledger.client.hud.LedgerCompassOverlay;
import com.example.worldledger.client.screen.WorldLedgerScreen;
import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.network.OpenLedgerScreenPayload;
import com.example.worldledger.network.SyncMemoriesPayload;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class WorldLedgerClientMod implements ClientModInitializer {
	/**
	 * Null until onInitializeClient registers it; the tick handler reads it.
	 */
	public static class_304 ledgerKey;
	/**
	 * Replaced wholesale on every sync rather than edited, so readers always see a complete list.
	 */
	public static List<MemoryEntry> clientMemories = new ArrayList<>();
	private static final Gson GSON = new Gson();

	@Override
	public void onInitializeClient() {
		// Listen for memory synchronization packets
		ClientPlayNetworking.registerGlobalReceiver(SyncMemoriesPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				try {
					// The anonymous TypeToken subclass captures the generic type, so Gson builds
					// MemoryEntry objects instead of generic maps.
					Type listType = new TypeToken<List<MemoryEntry>>(){}.getType();
					List<MemoryEntry> parsed = GSON.fromJson(payload.memoriesJson(), listType);
					// A null parse result, or any exception from malformed JSON, leaves the
					// previous list in place.
					if (parsed != null) {
						clientMemories = parsed;
					}
				} catch (Exception ignored) {}
			});
		});

		// Listen for screen opening triggers
		ClientPlayNetworking.registerGlobalReceiver(OpenLedgerScreenPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				context.client().method_1507(new WorldLedgerScreen());
			});
		});

		// Register Keybinding (key code 77 = M)
		ledgerKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.worldledger.open_ledger",
				class_3675.class_307.field_1668,
				77,
				class_304.class_11900.method_74698(class_2960.method_60655("worldledger", "main"))
		));

		// Open the ledger screen when the keybinding is pressed
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// method_1436 is polled until it returns false, so no queued press carries into the
			// next tick; presses are dropped while field_1724 is null.
			while (ledgerKey.method_1436()) {
				if (client.field_1724 != null) {
					client.method_1507(new WorldLedgerScreen());
				}
			}
		});

		// Register Compass HUD rendering
		HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> {
			LedgerCompassOverlay.render(guiGraphics);
		});
	}
}
