// Stand-in for Minecraft 1.18.1.
package net.minecraft.world.biome.source

import com.mojang.serialization.Codec
import net.minecraft.util.Identifier

class BiomeSource(val type: Identifier) {
    companion object {
        /**
         * Keeps only the type id.
         */
        val CODEC = Codec { BiomeSource(Identifier((it as Map<*, *>)["type"] as String)) }
    }
}

class BiomeAccess
