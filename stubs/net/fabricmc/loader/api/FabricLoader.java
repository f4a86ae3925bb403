// Stand-in for Fabric Loader (FabricLoader): the config folder, and launch, which does the loader's and
// the game's start on a client: each mod's language is loaded, then each fabric.mod.json's "main"
// entrypoints are called, then its "client" ones.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_5250;

public interface FabricLoader {
    Path getConfigDir();

    static FabricLoader getInstance() {
        return Launched.instance;
    }

    static void launch(Path gameDir) throws Exception {
        Launched.instance = () -> gameDir.resolve("config");
        ClassLoader classLoader = FabricLoader.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
            }
        }
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        mods.forEach(mod -> namespaces.add(mod.get("id").getAsString()));
        for (String namespace : namespaces) {
            try (InputStream in = classLoader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) {
                    class_5250.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
                }
            }
        }
        for (JsonObject mod : mods) {
            // Entrypoints here must be plain class names, and each fabric.mod.json must list both
            // a "main" and a "client" array. Fabric Loader lets either array be absent and also
            // accepts object and Class::member forms.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    final class Launched {
        private static FabricLoader instance;
    }
}
