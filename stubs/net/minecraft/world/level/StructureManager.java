// Stands in for Minecraft's StructureManager; empty.
package net.minecraft.world.level;

public class StructureManager {
}
