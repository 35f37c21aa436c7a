/*
 * Remembers where structures were generated, as a chunk center, a height and a type name, and
 * answers whether a new structure of another type would land near any of them. The mixin calls
 * has3DCollision before generation and registerStructure after it, and clearCache empties the set
 * on level unload. Nearness is a box test: within 160 blocks on each horizontal axis and 40 blocks
 * vertically.
 */
package com.dorneza.nostructureoverlap.util;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.ChunkPos;

public class EarlyStructureOverlapChecker {

    /**
     * A thread-safe set shared by all dimensions and worldgen threads, with weakly consistent
     * iteration. A registration running at the same moment may or may not be seen by a check.
     */
    private static final Set<RegisteredStructure> PLACED_STRUCTURES = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // Параметры проверки расстояния.
    // Радиус по XZ: 160 блоков (10 чанков).
    private static final int CHECK_RADIUS_XZ = 160;

    // Радиус по Y: 40 блоков.
    private static final int CHECK_RADIUS_Y = 40;

    /**
     * A linear scan over every entry. The bounds use a strict greater-than, so a structure 10
     * chunks (160 blocks) away on both axes still collides, while one 11 chunks (176 blocks) away
     * does not.
     */
    public static boolean has3DCollision(ChunkPos chunkPos, int approxY, String structureId) {
        // Chunk middle blocks are used for both checking and registering, so horizontal distances
        // are always multiples of 16.
        int centerX = chunkPos.getMiddleBlockX();
        int centerZ = chunkPos.getMiddleBlockZ();

        for (RegisteredStructure other : PLACED_STRUCTURES) {

            // Не сравниваем структуры одинакового типа между собой.
            // Это гарантирует, что одинаковые здания могут генерироваться рядом.
            if (other.structureId.equals(structureId)) {
                continue;
            }

            // Проверка расстояния по XZ
            boolean isOutOfBoundsXZ = Math.abs(other.centerX - centerX) > CHECK_RADIUS_XZ ||
                                      Math.abs(other.centerZ - centerZ) > CHECK_RADIUS_XZ;
            if (isOutOfBoundsXZ) continue;

            // Проверка расстояния по Y
            boolean isOutOfBoundsY = Math.abs(other.centerY - approxY) > CHECK_RADIUS_Y;
            if (isOutOfBoundsY) continue;

            // Структура в пределах радиусов считается коллизией.
            return true;
        }

        return false;
    }

    public static void registerStructure(ChunkPos chunkPos, int approxY, String structureId) {
        int cx = chunkPos.getMiddleBlockX();
        int cz = chunkPos.getMiddleBlockZ();
        // An entry with the same position, height and id as an existing one is absorbed by the
        // set.
        PLACED_STRUCTURES.add(new RegisteredStructure(cx, approxY, cz, structureId));
    }

    public static void clearCache() {
        PLACED_STRUCTURES.clear();
    }

    private record RegisteredStructure(
            int centerX,
            int centerY,
            int centerZ,
            String structureId
    ) {
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RegisteredStructure that)) return false;
            return centerX == that.centerX &&
                    centerY == that.centerY &&
                    centerZ == that.centerZ &&
                    structureId.equals(that.structureId);
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(centerX);
            result = 31 * result + Integer.hashCode(centerY);
            result = 31 * result + Integer.hashCode(centerZ);
            result = 31 * result + structureId.hashCode();
            return result;
        }
    }
}
