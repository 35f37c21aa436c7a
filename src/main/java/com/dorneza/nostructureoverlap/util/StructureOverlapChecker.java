/*
 * Keeps a global set of placed structure footprints and reports whether a new bounding box
 * intersects one of a different type within 160 blocks horizontally. hasCollision reads the set
 * that registerStructure fills, and both derive the center and the type name the same way. The
 * name comes from reflection: a structure registry is fetched through several candidate method
 * names, then asked for the structure's key through several more.
 */
package com.dorneza.nostructureoverlap.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

@Deprecated(since = "v.1.0.1", forRemoval = true)
public class StructureOverlapChecker {

    /**
     * This set is separate from the one in EarlyStructureOverlapChecker. Membership follows
     * RegisteredStructure.equals, which ignores the id.
     */
    private static final Set<RegisteredStructure> PLACED_STRUCTURES = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private static final int CHECK_RADIUS_BLOCKS = 160;

    public static boolean hasCollision(
            ChunkPos currentChunk,
            BoundingBox myBox,
            StructureStart currentStart,
            RegistryAccess registryAccess
    ) {
        if (myBox == null || currentStart == null) return false;

        // Integer division truncates toward zero. A box from -10 to -1 gets center -5, and one
        // from 0 to 9 gets 4.
        int centerX = (myBox.minX() + myBox.maxX()) / 2;
        int centerZ = (myBox.minZ() + myBox.maxZ()) / 2;
        String currentIdString = getStructureId(currentStart, registryAccess);

        for (RegisteredStructure other : PLACED_STRUCTURES) {
            // The square radius only narrows the search. A collision also needs the two boxes to
            // actually intersect.
            if (Math.abs(other.centerX - centerX) <= CHECK_RADIUS_BLOCKS &&
                Math.abs(other.centerZ - centerZ) <= CHECK_RADIUS_BLOCKS) {

                // Same-type structures never block each other. Two structures that both resolve to
                // "unknown" count as the same type.
                if (other.structureId != null && other.structureId.equals(currentIdString)) {
                    continue;
                }

                if (other.box != null && other.box.intersects(myBox)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void registerStructure(
            ChunkPos chunkPos,
            BoundingBox box,
            StructureStart start,
            RegistryAccess registryAccess
    ) {
        if (box == null || start == null) return;

        int cx = (box.minX() + box.maxX()) / 2;
        int cz = (box.minZ() + box.maxZ()) / 2;
        String idString = getStructureId(start, registryAccess);

        // If an entry with the same chunk and horizontal box already exists, this add does
        // nothing, even when the id differs.
        PLACED_STRUCTURES.add(new RegisteredStructure(chunkPos, box, cx, cz, idString));
    }

    /**
     * A missing input, a missing registry or any Throwable during lookup all give "unknown". A
     * Throwable also has its stack trace printed.
     */
    private static String getStructureId(StructureStart start, RegistryAccess registryAccess) {
        if (registryAccess == null || start == null) return "unknown";
        try {
            Structure structure = start.getStructure();
            if (structure == null) return "unknown";

            Object registryObj = tryGetRegistryObject(registryAccess, Registries.STRUCTURE);
            if (registryObj == null) return "unknown";

            Object keyObj = tryGetRegistryKeyOrId(registryObj, structure);
            if (keyObj == null) return "unknown";

            // The key object's toString becomes the id, so its text depends on which lookup method
            // answered.
            return String.valueOf(keyObj);

        } catch (Throwable t) {
            t.printStackTrace();
            return "unknown";
        }
    }

    /**
     * Tries the names in order and returns the first usable result, which is either a non-null
     * object or the contents of a non-empty Optional. A null result or an empty Optional moves on
     * to the next name.
     */
    private static Object tryGetRegistryObject(RegistryAccess registryAccess, Object registryKey) {
        Class<?> cls = registryAccess.getClass();

        String[] methodNames = new String[] {
                "registryOrThrow",
                "registry",
                "getRegistry",
                "lookup",
                "ownedRegistryOrThrow"
        };

        for (String mName : methodNames) {
            Method m = findMethodByNameAndArgCount(cls, mName, 1);
            if (m == null) continue;
            try {
                // Only IllegalAccessException and InvocationTargetException move on to the next
                // name. Any other exception from setAccessible or invoke reaches the catch in
                // getStructureId.
                m.setAccessible(true);
                Object result = m.invoke(registryAccess, registryKey);
                if (result == null) continue;

                if (result instanceof Optional<?> opt) {
                    if (opt.isPresent()) {
                        return opt.get();
                    }
                } else {
                    return result;
                }
            } catch (IllegalAccessException | InvocationTargetException ignored) {}
        }

        return null;
    }

    /**
     * Passes the structure itself as the argument and returns the first non-null answer. If no
     * method answers, it falls back to the structure's toString.
     */
    private static Object tryGetRegistryKeyOrId(Object registryObj, Object value) {
        Class<?> regCls = registryObj.getClass();

        String[] keyMethods = new String[] {
                "getKey",
                "getId",
                "getIdentifier",
                "getRegistryKey",
                "getKeyFor",
                "getResourceKey"
        };

        for (String mName : keyMethods) {
            Method m = findMethodTakingOneArg(regCls, mName);
            if (m == null) continue;

            try {
                m.setAccessible(true);
                Object res = m.invoke(registryObj, value);
                if (res != null) {
                    return res;
                }
            } catch (IllegalAccessException | InvocationTargetException ignored) {}
        }

        return value.toString();
    }

    /**
     * Matches by name and parameter count only, not by parameter types. Public methods, including
     * inherited ones, are searched before the class's own declared ones.
     */
    private static Method findMethodByNameAndArgCount(Class<?> cls, String mName, int argCount) {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(mName) && m.getParameterCount() == argCount) {
                return m;
            }
        }

        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals(mName) && m.getParameterCount() == argCount) {
                return m;
            }
        }

        return null;
    }

    private static Method findMethodTakingOneArg(Class<?> regCls, String methodName) {
        for (Method m : regCls.getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterCount() == 1) {
                return m;
            }
        }
        for (Method m : regCls.getDeclaredMethods()) {
            if (m.getName().equals(methodName) && m.getParameterCount() == 1) {
                return m;
            }
        }
        return null;
    }

    private static class RegisteredStructure {
        final ChunkPos chunkPos;
        final BoundingBox box;
        final int centerX;
        final int centerZ;
        final String structureId;

        public RegisteredStructure(ChunkPos chunkPos, BoundingBox box, int centerX, int centerZ, String structureId) {
            this.chunkPos = chunkPos;
            this.box = box;
            this.centerX = centerX;
            this.centerZ = centerZ;
            this.structureId = structureId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Equality ignores structureId and the box's vertical range.
            if (!(o instanceof RegisteredStructure that)) return false;
            return centerX == that.centerX &&
                    centerZ == that.centerZ &&
                    Objects.equals(chunkPos, that.chunkPos) &&
                    boxesEqual(this.box, that.box);
        }

        @Override
        public int hashCode() {
            // Hashes only fields that equals also compares, so equal entries hash alike. A null
            // box contributes 0 for its corner.
            return Objects.hash(chunkPos, box != null ? box.minX() : 0, box != null ? box.minZ() : 0, centerX, centerZ);
        }

        /**
         * Compares the horizontal extent only. Two null boxes are equal, but a null box never
         * equals a non-null one.
         */
        private static boolean boxesEqual(BoundingBox a, BoundingBox b) {
            if (a == b) return true;
            if (a == null || b == null) return false;
            return a.minX() == b.minX() &&
                    a.minZ() == b.minZ() &&
                    a.maxX() == b.maxX() &&
                    a.maxZ() == b.maxZ();
        }
    }
}
