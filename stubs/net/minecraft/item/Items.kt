// Stand-in for Minecraft 1.18.1.
package net.minecraft.item

/**
 * Takes an id, where the game's items take settings.
 */
class Item(val id: String)

object Items {
    val BROWN_MUSHROOM_BLOCK = Item("brown_mushroom_block")
}
