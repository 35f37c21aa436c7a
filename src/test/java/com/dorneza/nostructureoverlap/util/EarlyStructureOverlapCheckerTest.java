package com.dorneza.nostructureoverlap.util;

import static com.dorneza.nostructureoverlap.util.EarlyStructureOverlapChecker.has3DCollision;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EarlyStructureOverlapCheckerTest {
    private static final String VILLAGE = "minecraft:village_plains";
    private static final String OUTPOST = "minecraft:pillager_outpost";

    @BeforeEach
    void placeVillage() {
        EarlyStructureOverlapChecker.clearCache();
        EarlyStructureOverlapChecker.registerStructure(new ChunkPos(0, 0), 0, VILLAGE);
    }

    @Test
    void anotherTypeWithin160BlocksOnXZAnd40OnYCollides() {
        assertTrue(has3DCollision(new ChunkPos(10, -10), 40, OUTPOST));
        assertTrue(has3DCollision(new ChunkPos(-10, 10), -40, OUTPOST));
    }

    @Test
    void sameTypeOrFartherAwayDoesNotCollide() {
        assertFalse(has3DCollision(new ChunkPos(0, 0), 0, VILLAGE));
        assertFalse(has3DCollision(new ChunkPos(11, 0), 0, OUTPOST));
        assertFalse(has3DCollision(new ChunkPos(0, -11), 0, OUTPOST));
        assertFalse(has3DCollision(new ChunkPos(0, 0), 41, OUTPOST));
    }
}
