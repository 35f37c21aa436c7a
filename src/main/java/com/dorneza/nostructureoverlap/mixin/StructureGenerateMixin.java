/*
 * Hooks the start and end of structure generation so that structures of different types are not
 * placed close to each other. Before generation it estimates a height for the candidate chunk. It
 * then asks EarlyStructureOverlapChecker whether a structure of another type is already registered
 * nearby, and if one is, it returns the invalid start, which cancels this structure. After
 * generation, each real start is registered with its chunk center and its bounding box floor, so
 * later calls can see it. The two hooks share state only through the checker's static set.
 */
package com.dorneza.nostructureoverlap.mixin;

import com.dorneza.nostructureoverlap.util.EarlyStructureOverlapChecker;
import com.mojang.logging.LogUtils;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Structure.class)
public abstract class StructureGenerateMixin {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The registry key's identifier is used as the type name. A holder with no key gives
     * "unknown", so all such structures count as one type and never block each other.
     */
    private static String getStructureId(Holder<Structure> selectedStructure) {
        return selectedStructure
                .unwrapKey()
                .map(key -> key.identifier().toString())
                .orElse("unknown");
    }

    @Inject(method = "generate", at = @At("HEAD"), cancellable = true)
    private void onEarlyStructureGenerate(
            Holder<Structure> selectedStructure,
            ResourceKey<Level> dimension,
            RegistryAccess registryAccess,
            ChunkGenerator chunkGenerator,
            BiomeSource biomeSource,
            RandomState randomState,
            StructureTemplateManager structureTemplateManager,
            long seed,
            ChunkPos sourceChunkPos,
            int references,
            LevelHeightAccessor heightAccessor,
            Predicate<Holder<Biome>> validBiome,
            CallbackInfoReturnable<StructureStart> cir
    ) {
        String structureId = getStructureId(selectedStructure);
        // Runs the structure's own placement search once, only to get a height. If no point is
        // found, the height falls back to 64 above the level's minimum Y, for example 0 when the
        // minimum is -64.
        int approxY = ((Structure) (Object) this).findValidGenerationPoint(new Structure.GenerationContext(registryAccess,
                chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, sourceChunkPos, heightAccessor,
                validBiome)).map(stub -> stub.position().getY()).orElse(heightAccessor.getMinY() + 64);

        if (EarlyStructureOverlapChecker.has3DCollision(sourceChunkPos, approxY, structureId)) {
            // Setting a return value on the cancellable callback ends generate here with the
            // invalid start.
            cir.setReturnValue(StructureStart.INVALID_START);
        }
    }

    @Inject(method = "generate", at = @At("RETURN"))
    private void onAfterStructureGenerate(
            Holder<Structure> selectedStructure,
            ResourceKey<Level> dimension,
            RegistryAccess registryAccess,
            ChunkGenerator chunkGenerator,
            BiomeSource biomeSource,
            RandomState randomState,
            StructureTemplateManager structureTemplateManager,
            long seed,
            ChunkPos sourceChunkPos,
            int references,
            LevelHeightAccessor heightAccessor,
            Predicate<Holder<Biome>> validBiome,
            CallbackInfoReturnable<StructureStart> cir
    ) {
        StructureStart start = cir.getReturnValue();
        // Skips null and the invalid start, so only structures that actually produced a start are
        // recorded.
        if (start != null && start != StructureStart.INVALID_START) {
            String structureId = getStructureId(selectedStructure);
            // The stored height is the bounding box floor, while the early check uses the
            // placement point's Y. The two can differ, and that difference counts against the
            // 40-block vertical radius.
            int approxY = start.getBoundingBox().minY();
            EarlyStructureOverlapChecker.registerStructure(sourceChunkPos, approxY, structureId);
        }
    }
}
