// Stand-in for Forge 47: the loaded mods.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.forgespi.language.IModInfo;

/**
 * Starts empty; FML's lists every loaded mod.
 */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    final List<IModInfo> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public List<IModInfo> getMods() {
        return this.mods;
    }
}
