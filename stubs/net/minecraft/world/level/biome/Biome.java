// Stands in for Minecraft's Biome; empty.
package net.minecraft.world.level.biome;

public class Biome {
}
