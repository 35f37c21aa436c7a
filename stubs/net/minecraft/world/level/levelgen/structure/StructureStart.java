// Stands in for Minecraft's StructureStart: where a structure starts, or INVALID_START for none.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, null);

    private final Structure structure;
    private final BoundingBox box;

    public StructureStart(Structure structure, BoundingBox box) {
        this.structure = structure;
        this.box = box;
    }

    public Structure getStructure() {
        return structure;
    }

    public boolean isValid() {
        return structure != null;
    }

    public BoundingBox getBoundingBox() {
        return box;
    }
}
