// Stand-in for Forge 47: what FML knows of a loaded mod.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();
}
