// Stands in for Minecraft's ChunkPos: a chunk's column, 16 blocks a side.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public int getMiddleBlockX() {
        return x * 16 + 8;
    }

    public int getMiddleBlockZ() {
        return z * 16 + 8;
    }
}
