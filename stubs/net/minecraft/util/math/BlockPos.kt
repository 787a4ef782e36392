// Stand-in for Minecraft 1.18.1.
package net.minecraft.util.math

data class BlockPos(val x: Int, val y: Int, val z: Int)

data class ChunkPos(val x: Int, val z: Int) {
    companion object {
        val ORIGIN = ChunkPos(0, 0)
    }
}
