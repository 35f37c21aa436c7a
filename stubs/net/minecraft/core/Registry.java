// Stands in for Minecraft's Registry: the ids of its values.
package net.minecraft.core;

import java.util.Map;

public record Registry<T>(Map<T, String> ids) {
    public String getKey(T value) {
        return ids.get(value);
    }
}
