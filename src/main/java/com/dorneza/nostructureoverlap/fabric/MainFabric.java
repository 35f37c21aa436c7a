package com.dorneza.nostructureoverlap.fabric;

import com.dorneza.nostructureoverlap.Main;

import net.fabricmc.api.ModInitializer;

public final class MainFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Main.init();
    }
}
