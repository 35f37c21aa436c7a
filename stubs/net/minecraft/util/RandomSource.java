// Stands in for Minecraft's RandomSource; empty.
package net.minecraft.util;

public interface RandomSource {
}
