/*
 * NeoForge entry point. The loader builds this class for the mod id, and its constructor runs the
 * common setup.
 */
package com.dorneza.nostructureoverlap.neoforge;

import com.dorneza.nostructureoverlap.Main;

import net.neoforged.fml.common.Mod;

@Mod(Main.MOD_ID)
public final class MainNeoForge {
    public MainNeoForge() {
        // Run our common setup.
        Main.init();
    }
}
