package com.dorneza.nostructureoverlap.fabric.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Empty on purpose: overlap checks run during server world generation, not on the client.
 */
public final class MainFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Nothing to do on the client side
    }
}
