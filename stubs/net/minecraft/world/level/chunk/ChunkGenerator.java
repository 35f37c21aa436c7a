// Stands in for Minecraft's ChunkGenerator; empty.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
