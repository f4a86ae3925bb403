/*
 * Turns server game events into ledger memories and wires the mod's server side together at
 * startup: it loads config, registers items, the three payload types, the delete receiver and the
 * command. Entity use, block use, player death and a periodic structure scan each end in a record
 * call on MemoryStore. Lifecycle hooks start MemoryStore when the server starts, and save it on
 * stop and before world saves. Player death spans two listeners that share SLOTS_AT_DEATH:
 * ALLOW_DEATH stores a slot count by UUID, and AFTER_DEATH removes it and records it. tickCounter
 * drives both the 1200-tick dirty flush and the 60-tick structure scan.
 */
package com.example.worldledger;

import com.example.worldledger.commands.LedgerCommand;
import com.example.worldledger.config.WorldLedgerConfig;
import com.example.worldledger.items.WorldLedgerItems;
import com.example.worldledger.memory.MemoryStore;
import com.example.worldledger.network.DeleteMemoryPayload;
import com.example.worldledger.network.OpenLedgerScreenPayload;
import com.example.worldledger.network.SyncMemoriesPayload;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorldLedgerMod implements ModInitializer {
	public static final String MOD_ID = "worldledger";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Counts END_SERVER_TICK calls since load; the periodic work keys off its remainders, and it
	 * is incremented before the checks, so the first flush happens on tick 1200.
	 */
	private static long tickCounter = 0;
	/**
	 * Carries each dying player's slot count from ALLOW_DEATH to AFTER_DEATH; AFTER_DEATH removes
	 * the entry again.
	 */
	private static final Map<UUID, Integer> SLOTS_AT_DEATH = new HashMap<>();

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing WorldLedger Mod...");

		WorldLedgerConfig.load();
		WorldLedgerItems.register();

		// Network payloads registration
		PayloadTypeRegistry.playS2C().register(SyncMemoriesPayload.TYPE, SyncMemoriesPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(OpenLedgerScreenPayload.TYPE, OpenLedgerScreenPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(DeleteMemoryPayload.TYPE, DeleteMemoryPayload.CODEC);

		// C2S Delete Memory receiver
		ServerPlayNetworking.registerGlobalReceiver(DeleteMemoryPayload.TYPE, (payload, context) -> {
			// execute hands the deletion to the server's task queue rather than running it inside
			// the receiver callback.
			context.server().execute(() -> {
				MemoryStore.deleteMemory(context.player(), payload.memoryId());
			});
		});

		// Command Registration
		CommandRegistrationCallback.EVENT.register(
				(dispatcher, registryAccess, environment) ->
						LedgerCommand.register(dispatcher)
		);

		// Server lifecycle events
		ServerLifecycleEvents.SERVER_STARTED.register(MemoryStore::init);
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> MemoryStore.save());
		ServerLifecycleEvents.BEFORE_SAVE.register((server, flush, force) -> MemoryStore.save());

		// Sync on join
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			MemoryStore.syncPlayer(handler.field_14140);
		});

		// 1. Named Pet Event Listener
		UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Both use listeners act only when the method_8608 check is false and the player is a
			// class_3222, and every path returns field_5811 whether or not a memory was recorded.
			if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
				if (entity.method_16914()) {
					String petName = entity.method_5797().getString();
					String type = entity.method_5864().method_5897().getString();
					MemoryStore.recordPet(serverPlayer, petName, type, entity.method_24515());
				}
			}
			return class_1269.field_5811;
		});

		// 2. Notable Storage Event Listener
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
				class_2338 pos = hitResult.method_17777();
				class_2586 be = world.method_8321(pos);
				// Only block entities that implement class_1263 are summarised; other blocks
				// record nothing.
				if (be instanceof class_1263 inv) {
					// Build a quick inventory summary (first few item types)
					Map<String, Integer> counts = new LinkedHashMap<>();
					for (int i = 0; i < inv.method_5439(); i++) {
						class_1799 stack = inv.method_5438(i);
						if (!stack.method_7960()) {
							String name = stack.method_7964().getString();
							counts.put(name, counts.getOrDefault(name, 0) + stack.method_7947());
						}
					}
					// A container with no non-empty slots produces no storage memory.
					if (!counts.isEmpty()) {
						StringBuilder summary = new StringBuilder();
						int shown = 0;
						for (Map.Entry<String, Integer> entry : counts.entrySet()) {
							if (shown > 0) summary.append(", ");
							summary.append(entry.getKey()).append(" x").append(entry.getValue());
							shown++;
							// At most four names are listed; with six distinct names the result
							// reads like "A x10, B x3, C x1, D x64 +2 more".
							if (shown >= 4) break;
						}
						if (counts.size() > 4) {
							summary.append(" +").append(counts.size() - 4).append(" more");
						}
						String blockName = world.method_8320(pos).method_26204().method_9518().getString();
						MemoryStore.recordStorage(serverPlayer, blockName, pos, summary.toString());
					}
				}
			}
			return class_1269.field_5811;
		});

		// 3. Player Death Listener. The slots are counted when the fatal damage lands, because
		// the inventory is already dropped by the time the after-death listeners run.
		ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
			// Counts occupied slots, not item quantity: a single slot holding 64 items counts as
			// 1.
			if (entity instanceof class_3222 player) {
				int itemsCount = 0;
				for (int i = 0; i < player.method_31548().method_5439(); i++) {
					if (!player.method_31548().method_5438(i).method_7960()) {
						itemsCount++;
					}
				}
				SLOTS_AT_DEATH.put(player.method_5667(), itemsCount);
			}
			// Returning true never vetoes the death; this listener only takes the count.
			return true;
		});
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			if (entity instanceof class_3222 player) {
				// When no count was stored for this UUID, requireNonNullElse passes 0.
				MemoryStore.recordDeath(player, damageSource, Objects.requireNonNullElse(SLOTS_AT_DEATH.remove(player.method_5667()), 0));
			}
		});

		// 4. Server Ticking for Periodic actions
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			tickCounter++;

			// Flush dirty memory state periodically to disk (every 60 seconds = 1200 ticks)
			if (tickCounter % 1200 == 0) {
				MemoryStore.saveIfDirty();
			}

			// Run structure scanner every 3 seconds (60 ticks)
			if (WorldLedgerConfig.get().trackStructures && tickCounter % 60 == 0) {
				for (class_3222 player : server.method_3760().method_14571()) {
					// The cast to Object lets the instanceof pattern test against class_3218
					// compile.
					if ((Object) player.method_51469() instanceof class_3218 world) {
						class_2338 pos = player.method_24515();

						// Structures referenced at the player's position
						var structuresMap = world.method_27056().method_41037(pos);
						for (var entry : structuresMap.entrySet()) {
							// Entries whose value is null or empty are skipped, so only structures
							// with references at this position are recorded.
							if (entry.getValue() != null && !entry.getValue().isEmpty()) {
								// Structure name resolution
								class_2960 id = world.method_30349()
										.method_30530(class_7924.field_41246)
										.method_10221(entry.getKey());
								// A key with no registered id is skipped silently.
								if (id != null) {
									String rawPath = id.method_12832(); // e.g. "village_plains"
									// Format into readable string (e.g. "Village Plains")
									String cleanName = formatStructureName(rawPath);
									MemoryStore.recordStructure(player, cleanName, pos);
								}
							}
						}
					}
				}
			}
		});

		LOGGER.info("WorldLedger Mod initialized successfully!");
	}

	/**
	 * Splits on underscores, drops empty pieces left by leading or doubled underscores, and
	 * upper-cases the first letter of each: "village__plains" becomes "Village Plains", and an
	 * empty string stays empty.
	 */
	private static String formatStructureName(String raw) {
		String[] parts = raw.split("_");
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (!p.isEmpty()) {
				if (sb.length() > 0) sb.append(" ");
				sb.append(Character.toUpperCase(p.charAt(0)))
						.append(p.substring(1));
			}
		}
		return sb.toString();
	}
}
