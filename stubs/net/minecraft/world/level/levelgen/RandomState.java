// Stands in for Minecraft's RandomState; empty.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
