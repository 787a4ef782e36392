// Stand-in for Minecraft 1.18.1: a world keeps the blocks set in it.
package net.minecraft.world

import net.minecraft.block.BlockState
import net.minecraft.util.Identifier
import net.minecraft.util.math.BlockPos
import net.minecraft.util.registry.Registry
import net.minecraft.util.registry.RegistryKey

interface StructureWorldAccess {
    fun setBlockState(pos: BlockPos, state: BlockState, flags: Int): Boolean
}

class World(val registryKey: RegistryKey<World>) : StructureWorldAccess {
    val blocks = HashMap<BlockPos, BlockState>()

    /**
     * Flags are ignored and every position is stored, with none of the game's height check.
     */
    override fun setBlockState(pos: BlockPos, state: BlockState, flags: Int) = blocks.put(pos, state) != state

    companion object {
        val OVERWORLD = RegistryKey.of(Registry.WORLD_KEY, Identifier("overworld"))
    }
}

class ChunkRegion

interface HeightLimitView

class Heightmap {
    class Type
}
