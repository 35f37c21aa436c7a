// Stands in for Fabric API's ServerWorldEvents: UNLOAD is called when a server level unloads.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public final class ServerWorldEvents {
    public static final Event<Unload> UNLOAD = new Event<>();

    public interface Unload {
        void onWorldUnload(MinecraftServer server, Level world);
    }
}
