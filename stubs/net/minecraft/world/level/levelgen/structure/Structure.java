// Stands in for Minecraft's Structure: generate(...) gives a valid start of this structure, at its height y, wherever asked.
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class Structure {
    private final int y;

    public Structure(int y) {
        this.y = y;
    }

    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        ChunkPos pos = context.chunkPos();
        return Optional.of(new GenerationStub(new BlockPos(pos.getMiddleBlockX(), y, pos.getMiddleBlockZ())));
    }

    public StructureStart generate(
            Holder<Structure> selectedStructure,
            ResourceKey<Level> dimension,
            RegistryAccess registryAccess,
            ChunkGenerator chunkGenerator,
            BiomeSource biomeSource,
            RandomState randomState,
            StructureTemplateManager structureTemplateManager,
            long seed,
            ChunkPos chunkPos,
            int references,
            LevelHeightAccessor heightAccessor,
            Predicate<Holder<Biome>> validBiome
    ) {
        int x = chunkPos.getMiddleBlockX(), z = chunkPos.getMiddleBlockZ();
        return new StructureStart(this, new BoundingBox(x - 8, y, z - 8, x + 7, y + 15, z + 7));
    }

    public record GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource,
            RandomState randomState, StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos,
            LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
    }

    public record GenerationStub(BlockPos position) {
    }
}
