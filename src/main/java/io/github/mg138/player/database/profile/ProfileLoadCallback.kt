package io.github.mg138.player.database.profile

import net.minecraft.server.MinecraftServer
import net.minecraft.server.network.ServerPlayerEntity

import org.bson.Document

interface ProfileLoadCallback {
    fun onLoad(
        data: Document,
        player: ServerPlayerEntity,
        server: MinecraftServer
    )

    fun onSave(
        data: Document,
        player: ServerPlayerEntity,
        server: MinecraftServer
    )
}
