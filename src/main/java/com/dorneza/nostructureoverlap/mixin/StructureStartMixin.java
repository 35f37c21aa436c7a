package com.dorneza.nostructureoverlap.mixin;

import com.dorneza.nostructureoverlap.util.StructureOverlapChecker;

import net.minecraft.class_1923;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5455;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3449.class)
public abstract class StructureStartMixin {

    @Shadow
    public abstract class_3341 method_14969();

    @Inject(
            method = "placeInChunk",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onPlaceInChunk(
            class_5281 level,
            class_5138 structureManager,
            class_2794 chunkGenerator,
            class_5819 random,
            class_3341 chunkBox,
            class_1923 chunkPos,
            CallbackInfo ci
    ) {
        class_3449 self = (class_3449) (Object) this;

        // Only valid structure starts are checked and registered
        if (!self.method_16657()) return;

        class_3341 myBox = method_14969();
        class_5455 registryAccess = level.method_30349();

        if (StructureOverlapChecker.hasCollision(chunkPos, myBox, self, registryAccess)) {
            ci.cancel();
            return;
        }

        StructureOverlapChecker.registerStructure(chunkPos, myBox, self, registryAccess);
    }
}
