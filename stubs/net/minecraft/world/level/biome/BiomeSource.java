// Stands in for Minecraft's BiomeSource; empty.
package net.minecraft.world.level.biome;

public class BiomeSource {
}
