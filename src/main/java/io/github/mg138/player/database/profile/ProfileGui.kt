package io.github.mg138.player.database.profile

import eu.pb4.sgui.api.elements.GuiElementBuilder
import eu.pb4.sgui.api.gui.SimpleGui

import net.minecraft.item.Items
import net.minecraft.screen.ScreenHandlerType
import net.minecraft.server.MinecraftServer
import net.minecraft.server.network.ServerPlayerEntity
import net.minecraft.text.TranslatableText

class ProfileGui(player: ServerPlayerEntity, private val server: MinecraftServer) :
    SimpleGui(ScreenHandlerType.GENERIC_9X6, player, false) {
    init {
        val button = GuiElementBuilder().setItem(Items.BROWN_MUSHROOM_BLOCK)
            .setLore(listOf(TranslatableText(JOIN_PROMPT_KEY)))

        for (i in 1 until 6) {
            button.setCount(i).setName(TranslatableText(NAME_KEY, i))
                .setCallback { _, _, _, _ ->
                    val profile = i - 1
                    this.close()
                    ProfileLoader.loadProfile(player, profile, this.server)
                }
            this.setSlot(9 + i + 1, button.build())
        }
    }

    companion object {
        private const val KEY = "player_database.gui.profile"
        private const val NAME_KEY = "$KEY.name"
        private const val JOIN_PROMPT_KEY = "$KEY.click_prompt"
    }
}
