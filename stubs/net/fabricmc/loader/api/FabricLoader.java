package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Fabric loader: reads every fabric.mod.json that the context class loader sees
 * and creates the entrypoints listed under a key.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<T> result = new ArrayList<>();
        try {
            // Rescans the context class loader on every call, unlike the Fabric loader, which
            // finds its mods once at launch.
            for (URL manifest : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(manifest.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject()
                            .getAsJsonObject("entrypoints");
                    JsonArray names = entrypoints == null ? null : entrypoints.getAsJsonArray(key);
                    for (JsonElement name : names == null ? new JsonArray() : names) {
                        // Only class-name strings work here; Fabric also accepts entries written
                        // as objects with an adapter and a value.
                        result.add(create(loader, name.getAsString(), type));
                    }
                }
            }
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        return result;
    }

    private static <T> T create(ClassLoader loader, String name, Class<T> type) {
        try {
            return type.cast(Class.forName(name, true, loader).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException | LinkageError error) {
            throw new RuntimeException("Could not create entrypoint " + name, error);
        }
    }
}
