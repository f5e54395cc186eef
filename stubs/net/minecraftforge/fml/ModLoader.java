// Stand-in for Forge 47's FML loading: applies the mixin configs that jar manifests name, reads each
// META-INF/mods.toml on the classpath, loads the mods' lang files, constructs the @Mod classes beside it
// and posts the mod-bus events they register for.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.locale.Language;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.spongepowered.asm.mixin.Mixins;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private ModLoader() {
    }

    public static void loadMods(List<KeyMapping> keyMappings) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (configs != null) for (String config : configs.split(",")) Mixins.addConfiguration(config.trim());
                }
            }
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path toml = Path.of(url.toURI());
                for (String section : Files.readString(toml, StandardCharsets.UTF_8).split("\\[\\[")) {
                    Matcher id = MOD_ID.matcher(section);
                    // A regex picks modId out of each [[mods]] section, where FML parses the whole
                    // file as TOML.
                    if (!section.startsWith("mods]]") || !id.find()) continue;
                    String modId = id.group(1);
                    ModList.get().mods.add(() -> modId);
                    Language.load(loader.getResource("assets/" + modId + "/lang/en_us.json"));
                }
                Path root = toml.getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                        if (type.isAnnotationPresent(Mod.class)) {
                            // Every @Mod class under the root is constructed without matching its
                            // value to a declared modId, as FML does, and RegisterKeyMappingsEvent
                            // is posted at once rather than at FML's later loading stage.
                            FMLJavaModLoadingContext.construct(type).post(new RegisterKeyMappingsEvent(keyMappings));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading mods failed", e);
        }
    }
}
