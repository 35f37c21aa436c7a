/*
 * Intercepts placement of a structure into a chunk so that structures whose boxes collide are not
 * placed. For a valid start, the checker first tests its bounding box against what is already
 * registered. If the boxes collide, placement in that chunk is cancelled. Otherwise the structure
 * is registered, so later structures are tested against it.
 */
package com.dorneza.nostructureoverlap.mixin;

import com.dorneza.nostructureoverlap.util.StructureOverlapChecker;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StructureStart.class)
public abstract class StructureStartMixin {

    @Shadow
    public abstract BoundingBox getBoundingBox();

    @Inject(
            method = "placeInChunk",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onPlaceInChunk(
            WorldGenLevel level,
            StructureManager structureManager,
            ChunkGenerator chunkGenerator,
            RandomSource random,
            BoundingBox chunkBox,
            ChunkPos chunkPos,
            CallbackInfo ci
    ) {
        StructureStart self = (StructureStart) (Object) this;

        // Only valid structure starts are checked and registered
        if (!self.isValid()) return;

        BoundingBox myBox = getBoundingBox();
        RegistryAccess registryAccess = level.registryAccess();

        // Cancelling at the head skips all placement work for this chunk, and the return keeps a
        // colliding structure out of the registry.
        if (StructureOverlapChecker.hasCollision(chunkPos, myBox, self, registryAccess)) {
            ci.cancel();
            return;
        }

        // Runs on every chunk call that passes, so a structure spanning several chunks is
        // registered once for each chunk it is placed into.
        StructureOverlapChecker.registerStructure(chunkPos, myBox, self, registryAccess);
    }
}
