// Stand-in for Minecraft 1.18.1.
package net.minecraft.util

data class Identifier(val namespace: String, val path: String) {
    /**
     * Does no character check, unlike the game, which rejects invalid ids.
     */
    constructor(id: String) : this(id.substringBefore(':', "minecraft"), id.substringAfter(':'))

    override fun toString() = "$namespace:$path"
}
