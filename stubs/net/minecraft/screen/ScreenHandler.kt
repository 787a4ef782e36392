// Stand-in for Minecraft 1.18.1.
package net.minecraft.screen

class ScreenHandlerType(val id: String) {
    companion object {
        val GENERIC_9X6 = ScreenHandlerType("generic_9x6")
    }
}

interface ScreenHandler {
    /**
     * Takes only the slot, while the game's also takes the button, action and player.
     */
    fun onSlotClick(slot: Int)

    fun onClosed()
}
