/*
 * Empties the placed-structure set when a server-side level unloads. One set holds every
 * dimension, so unloading any level clears the entries for all of them.
 */
package com.dorneza.nostructureoverlap.neoforge.event;

import com.dorneza.nostructureoverlap.util.EarlyStructureOverlapChecker;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.LevelEvent;

@EventBusSubscriber
public class WorldEvents {
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (!event.getLevel().isClientSide()) {
            EarlyStructureOverlapChecker.clearCache();
        }
    }
}
