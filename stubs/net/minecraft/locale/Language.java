// Stand-in for Minecraft 1.20.1: the loaded mods' en_us translations; an unknown key shows as itself.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    public static void load(URL json) throws IOException {
        if (json == null) return;
        try (Reader reader = new InputStreamReader(json.openStream(), StandardCharsets.UTF_8)) {
            STRINGS.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
        }
    }

    public static String getOrDefault(String key) {
        // A static map of every loaded file, later keys overriding earlier; Minecraft serves this
        // through Language.getInstance().
        return STRINGS.getOrDefault(key, key);
    }
}
