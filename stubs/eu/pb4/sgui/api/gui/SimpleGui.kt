// Stand-in for sgui: a chest GUI, shown to its player as text.
package eu.pb4.sgui.api.gui

import eu.pb4.sgui.api.elements.GuiElement
import net.minecraft.screen.ScreenHandler
import net.minecraft.screen.ScreenHandlerType
import net.minecraft.server.network.ServerPlayerEntity

open class SimpleGui(private val type: ScreenHandlerType, val player: ServerPlayerEntity, manipulatePlayerSlots: Boolean) : ScreenHandler {
    private val slots = sortedMapOf<Int, GuiElement>()
    private var isOpen = false

    fun setSlot(index: Int, element: GuiElement) {
        slots[index] = element
    }

    fun open(): Boolean {
        if (isOpen || player.isDisconnected) return false
        isOpen = true
        player.currentScreenHandler = this
        println("${player.name} sees ${type.id}:")
        slots.forEach { (i, e) -> println("  $i: ${e.item.id} x${e.count} \"${e.name?.string}\" ${e.lore.map { it.string }}") }
        return true
    }

    fun close() {
        isOpen = false
        player.currentScreenHandler = null
    }

    override fun onSlotClick(slot: Int) {
        // Every click reports a left-button pickup, where sgui passes what the player actually
        // did.
        slots[slot]?.callback?.invoke(slot, "MOUSE_LEFT", "PICKUP", this)
    }

    override fun onClosed() = close()
}
