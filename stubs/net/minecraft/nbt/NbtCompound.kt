// Stand-in for Minecraft 1.18.1: SNBT through adventure-nbt.
package net.minecraft.nbt

import net.kyori.adventure.nbt.CompoundBinaryTag
import net.kyori.adventure.nbt.TagStringIO

/**
 * Offers only getString and asString, and writeNbt replaces the whole tag, unlike the game's
 * compound with its put methods.
 */
class NbtCompound(var tag: CompoundBinaryTag = CompoundBinaryTag.empty()) {
    fun getString(key: String): String = tag.getString(key)

    fun asString(): String = TagStringIO.get().asString(tag)
}

object StringNbtReader {
    fun parse(string: String) = NbtCompound(TagStringIO.get().asCompound(string))
}
