// Stands in for Minecraft's ResourceKey: a registry entry's id, such as minecraft:village_plains.
package net.minecraft.resources;

public record ResourceKey<T>(String identifier) {
}
