// Stand-in for sgui.
package eu.pb4.sgui.api.elements

import eu.pb4.sgui.api.gui.SimpleGui
import net.minecraft.item.Item
import net.minecraft.text.Text

/**
 * Click type and action arrive as strings, where sgui passes ClickType and SlotActionType values.
 */
typealias ClickCallback = (index: Int, type: String, action: String, gui: SimpleGui) -> Unit

class GuiElement(val item: Item, val count: Int, val name: Text?, val lore: List<Text>, val callback: ClickCallback?)

class GuiElementBuilder {
    private lateinit var item: Item
    private var count = 1
    private var name: Text? = null
    private var lore = listOf<Text>()
    private var callback: ClickCallback? = null

    fun setItem(item: Item) = apply { this.item = item }

    fun setCount(count: Int) = apply { this.count = count }

    fun setName(name: Text) = apply { this.name = name }

    fun setLore(lore: List<Text>) = apply { this.lore = lore }

    fun setCallback(callback: ClickCallback) = apply { this.callback = callback }

    fun build() = GuiElement(item, count, name, lore, callback)
}
