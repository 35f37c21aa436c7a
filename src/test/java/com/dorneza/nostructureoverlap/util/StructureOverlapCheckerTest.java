package com.dorneza.nostructureoverlap.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.junit.jupiter.api.Test;

@SuppressWarnings("removal")
class StructureOverlapCheckerTest {
    @Test
    void anotherStructureWhoseBoxIntersectsCollides() {
        Structure village = new Structure();
        Structure outpost = new Structure();
        RegistryAccess registryAccess = new RegistryAccess(Map.of(Registries.STRUCTURE,
                new Registry<>(Map.of(village, "minecraft:village_plains", outpost, "minecraft:pillager_outpost"))));
        ChunkPos chunk = new ChunkPos(0, 0);
        StructureOverlapChecker.registerStructure(chunk, new BoundingBox(0, 60, 0, 40, 80, 40), new StructureStart(village), registryAccess);

        BoundingBox overlapping = new BoundingBox(30, 60, 30, 70, 80, 70);
        assertTrue(StructureOverlapChecker.hasCollision(chunk, overlapping, new StructureStart(outpost), registryAccess));
        assertFalse(StructureOverlapChecker.hasCollision(chunk, overlapping, new StructureStart(village), registryAccess));
        BoundingBox apart = new BoundingBox(50, 60, 50, 90, 80, 90);
        assertFalse(StructureOverlapChecker.hasCollision(chunk, apart, new StructureStart(outpost), registryAccess));
    }
}
