// Stand-in for Minecraft 1.18.1.
package net.minecraft.util.registry

import com.mojang.serialization.Codec
import net.minecraft.util.Identifier
import net.minecraft.world.World
import net.minecraft.world.dimension.DimensionOptions
import net.minecraft.world.dimension.DimensionType
import net.minecraft.world.gen.chunk.ChunkGenerator

class Registry<T> : HashMap<Identifier, T>() {
    companion object {
        val DIMENSION_KEY = RegistryKey<Registry<DimensionOptions>>(Identifier("dimension"))
        val DIMENSION_TYPE_KEY = RegistryKey<Registry<DimensionType>>(Identifier("dimension_type"))
        val WORLD_KEY = RegistryKey<Registry<World>>(Identifier("dimension"))
        val CHUNK_GENERATOR = Registry<Codec<ChunkGenerator>>()

        fun <T> register(registry: Registry<T>, id: Identifier, entry: T) = entry.also { registry[id] = it }
    }
}

data class RegistryKey<T>(val value: Identifier) {
    companion object {
        /**
         * Drops the registry, so keys with the same id in different registries are equal, unlike
         * the game's keys.
         */
        fun <T> of(registry: RegistryKey<Registry<T>>, value: Identifier) = RegistryKey<T>(value)
    }
}

class DynamicRegistryManager
