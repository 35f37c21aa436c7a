// Stands in for Minecraft's Level: a world on the server or the client side.
package net.minecraft.world.level;

public class Level implements LevelHeightAccessor {
    private final boolean clientSide;
    private final int minY;

    public Level(boolean clientSide, int minY) {
        this.clientSide = clientSide;
        this.minY = minY;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public int getMinY() {
        return minY;
    }
}
