/*
 * Keeps the client's set of hidden HUD element ids in memory and mirrors it to a JSON file in the
 * Forge config directory. load replaces the set from disk, while setHidden and resetAll change it
 * and rewrite the file at once. Each change recomputes a cached flag saying whether any hidden id
 * uses the hudtoggle dynamic prefix, so callers can test it cheaply. The set is concurrent and the
 * flag volatile, so other threads see updates.
 */
package com.renlelia.hudtoggle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Per-client persistence of hidden HUD element IDs. Stored at
 * config/hudtoggle.json, canonical form {"hidden": ["namespace:path", ...]}.
 */
public final class HudConfig {

    public static final HudConfig INSTANCE = new HudConfig();

    private static final Logger LOGGER = LogManager.getLogger("hudtoggle");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FMLPaths.CONFIGDIR.get().resolve("hudtoggle.json");

    private final Set<String> hidden = ConcurrentHashMap.newKeySet();
    /**
     * Cached result of recomputeDynamicFlag; it goes stale unless recomputed after every change to
     * hidden.
     */
    private volatile boolean anyHiddenDynamic;

    public boolean anyHiddenDynamic() {
        return this.anyHiddenDynamic;
    }

    private HudConfig() {
    }

    public boolean isHidden(ResourceLocation id) {
        return this.hidden.contains(id.toString());
    }

    public void setHidden(ResourceLocation id, boolean value) {
        if (value) this.hidden.add(id.toString());
        else this.hidden.remove(id.toString());
        recomputeDynamicFlag();
        this.save();
    }

    public void resetAll() {
        // An already empty set skips both the recompute and the file write.
        if (!this.hidden.isEmpty()) {
            this.hidden.clear();
            recomputeDynamicFlag();
            this.save();
        }
    }

    public void load() {
        // Cleared first so a missing file gives an empty set; if parsing fails partway, ids added
        // before the failure stay.
        this.hidden.clear();
        if (!Files.isRegularFile(PATH)) {
            recomputeDynamicFlag();
            return;
        }
        try (Reader reader = Files.newBufferedReader(PATH)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonArray arr = root.getAsJsonArray("hidden");
            if (arr != null) {
                arr.forEach(element -> this.hidden.add(element.getAsString()));
            }
        } catch (Exception e) {
            LOGGER.warn("Failed to read {}, falling back to empty HUD toggle config", PATH, e);
        }
        recomputeDynamicFlag();
    }

    /**
     * True if any hidden id is a hudtoggle:dynamic/ id.
     */
    private void recomputeDynamicFlag() {
        this.anyHiddenDynamic = this.hidden.stream()
                .anyMatch(s -> s.startsWith("hudtoggle:dynamic/"));
    }

    private void save() {
        try {
            Files.createDirectories(PATH.getParent());
            JsonObject root = new JsonObject();
            JsonArray arr = new JsonArray();
            // Sorting makes the file content stable for the same set of ids.
            this.hidden.stream().sorted().forEach(arr::add);
            root.add("hidden", arr);
            // Writes to a sibling temp file and then moves it over the target, so a failed write
            // leaves the previous file untouched.
            Path tmp = PATH.resolveSibling("hudtoggle.json.tmp");
            try (Writer writer = Files.newBufferedWriter(tmp)) {
                GSON.toJson(root, writer);
            }
            Files.move(tmp, PATH, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            LOGGER.warn("Failed to save {}", PATH, e);
        }
    }

}
