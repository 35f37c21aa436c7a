// Stands in for Minecraft's server: generates structure starts on one server-side level, and unloads it.
package standin.loader;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.level.LevelEvent;

public final class Game {
    // bus: NeoForge's game bus, or null under Fabric
    public static List<String> play(IEventBus bus, String[] items) {
        Level level = new Level(false, -64);
        List<String> lines = new ArrayList<>();
        for (String item : items) {
            if (item.equals("unload")) {
                if (bus != null) bus.post(new LevelEvent.Unload(level));
                else ServerWorldEvents.UNLOAD.callbacks.forEach(callback -> callback.onWorldUnload(null, level));
                lines.add("level unloaded");
                continue;
            }
            String[] parts = item.split("[@,]");
            ChunkPos pos = new ChunkPos(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            Structure structure = new Structure(parts.length > 3 ? Integer.parseInt(parts[3]) : 64);
            StructureStart start = structure.generate(new Holder<>(new ResourceKey<>(parts[0])),
                    null, null, null, null, null, null, 0L, pos, 0, level, null);
            lines.add(item + (start == StructureStart.INVALID_START ? " blocked" : " placed"));
        }
        return lines;
    }
}
