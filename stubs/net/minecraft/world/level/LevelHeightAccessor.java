// Stands in for Minecraft's LevelHeightAccessor: the lowest Y of a world.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinY();
}
