package io.github.mg138.player.database.network

import com.mongodb.client.MongoCollection

import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.minecraft.server.MinecraftServer
import net.minecraft.server.network.ServerPlayNetworkHandler

import org.bson.Document

interface DataLoadCallback {
    fun onLoad(document: Document, handler: ServerPlayNetworkHandler, sender: PacketSender, server: MinecraftServer)
    fun onSave(
        data: MongoCollection<Document>,
        document: Document,
        handler: ServerPlayNetworkHandler,
        server: MinecraftServer
    )
}
