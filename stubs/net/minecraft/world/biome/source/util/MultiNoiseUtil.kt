// Stand-in for Minecraft 1.18.1.
package net.minecraft.world.biome.source.util

class MultiNoiseUtil {
    fun interface MultiNoiseSampler {
        fun sample(x: Int, y: Int, z: Int): NoiseValuePoint
    }

    /**
     * Takes any number of values, while the game's holds six.
     */
    class NoiseValuePoint(vararg val values: Long)
}
