package standin.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class LauncherTest {
    private static final String VILLAGE = "minecraft:village_plains@0,0";
    private static final String OUTPOST = "minecraft:pillager_outpost@3,2";
    private static final String NEXT_VILLAGE = "minecraft:village_plains@5,0";

    @Test
    void neoForgeBlocksAnotherTypeNearbyUntilTheLevelUnloads() throws Exception {
        assertEquals(List.of(VILLAGE + " placed", OUTPOST + " blocked", NEXT_VILLAGE + " placed",
                        "minecraft:desert_pyramid@30,30 placed", "level unloaded", OUTPOST + " placed"),
                Launcher.run("neoforge", VILLAGE, OUTPOST, NEXT_VILLAGE, "minecraft:desert_pyramid@30,30", "unload", OUTPOST));
    }

    @Test
    void fabricBlocksAnotherTypeNearby() throws Exception {
        assertEquals(List.of(VILLAGE + " placed", OUTPOST + " blocked", NEXT_VILLAGE + " placed"),
                Launcher.run("fabric", VILLAGE, OUTPOST, NEXT_VILLAGE));
    }
}
