package com.dorneza.nostructureoverlap.neoforge.event;

import static com.dorneza.nostructureoverlap.util.EarlyStructureOverlapChecker.has3DCollision;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorneza.nostructureoverlap.util.EarlyStructureOverlapChecker;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.junit.jupiter.api.Test;

class WorldEventsTest {
    @Test
    void serverLevelUnloadClearsTheRecordClientLevelUnloadKeepsIt() {
        IEventBus bus = BusBuilder.builder().build();
        bus.register(WorldEvents.class);
        EarlyStructureOverlapChecker.clearCache();
        EarlyStructureOverlapChecker.registerStructure(new ChunkPos(0, 0), 0, "minecraft:village_plains");

        bus.post(new LevelEvent.Unload(new Level(true, -64)));
        assertTrue(has3DCollision(new ChunkPos(0, 0), 0, "minecraft:pillager_outpost"));

        bus.post(new LevelEvent.Unload(new Level(false, -64)));
        assertFalse(has3DCollision(new ChunkPos(0, 0), 0, "minecraft:pillager_outpost"));
    }
}
