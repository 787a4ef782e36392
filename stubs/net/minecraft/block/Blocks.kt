// Stand-in for Minecraft 1.18.1.
package net.minecraft.block

/**
 * Takes an id, where the game's blocks take settings.
 */
class Block(val id: String) {
    val defaultState = BlockState(this)
}

class BlockState(val block: Block)

object Blocks {
    val AIR = Block("air")
    val BLACK_STAINED_GLASS = Block("black_stained_glass")
}
