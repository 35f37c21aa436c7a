/*
 * Fabric entry point: runs the shared mod setup, then ties server world unloading to the early
 * overlap checker.
 */
package com.dorneza.nostructureoverlap.fabric;

import com.dorneza.nostructureoverlap.Main;
import com.dorneza.nostructureoverlap.util.EarlyStructureOverlapChecker;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;

public final class MainFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Main.init();
        // Runs once for each world that unloads, so the checker's cache is cleared once per
        // unload.
        ServerWorldEvents.UNLOAD.register((server, world) -> EarlyStructureOverlapChecker.clearCache());
    }
}
