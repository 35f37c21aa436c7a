// Stands in for Minecraft's WorldGenLevel: a level being generated, and its registries.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface WorldGenLevel {
    RegistryAccess registryAccess();
}
