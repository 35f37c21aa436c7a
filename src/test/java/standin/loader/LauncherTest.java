package standin.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class LauncherTest {
    private static final String VILLAGE = "minecraft:village_plains@0,0";
    private static final String OUTPOST = "minecraft:pillager_outpost@3,2";
    private static final String NEXT_VILLAGE = "minecraft:village_plains@5,0";
    // 94 blocks under the villages
    private static final String CHAMBERS = "minecraft:trial_chambers@1,1,-30";

    @Test
    void neoForgeBlocksAnotherTypeNearbyOnXZAndYUntilTheLevelUnloads() throws Exception {
        assertEquals(List.of(VILLAGE + " placed", OUTPOST + " blocked", NEXT_VILLAGE + " placed", CHAMBERS + " placed",
                        "level unloaded", OUTPOST + " placed"),
                Launcher.run("neoforge", VILLAGE, OUTPOST, NEXT_VILLAGE, CHAMBERS, "unload", OUTPOST));
    }

    @Test
    void fabricBlocksAnotherTypeNearbyUntilTheLevelUnloads() throws Exception {
        assertEquals(List.of(VILLAGE + " placed", OUTPOST + " blocked", NEXT_VILLAGE + " placed", "level unloaded",
                        OUTPOST + " placed"),
                Launcher.run("fabric", VILLAGE, OUTPOST, NEXT_VILLAGE, "unload", OUTPOST));
    }
}
