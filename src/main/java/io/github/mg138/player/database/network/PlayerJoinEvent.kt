package io.github.mg138.player.database.network

import com.mongodb.client.model.Filters
import com.mongodb.client.model.IndexOptions
import com.mongodb.client.model.Indexes
import com.mongodb.client.model.Updates

import io.github.mg138.player.database.Main

import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.minecraft.server.MinecraftServer
import net.minecraft.server.network.ServerPlayNetworkHandler
import net.minecraft.text.LiteralText

import org.bson.Document

object PlayerJoinEvent {
    private val callbacks = mutableListOf<DataLoadCallback>()
    private val refused = mutableSetOf<String>()

    private val database = Main.mongoClient.getDatabase(Main.databaseConfig.name)

    private val data = database.getCollection("data")

    internal fun registerCallback(callback: DataLoadCallback) {
        callbacks.add(callback)
    }

    const val ONLINE_KEY = "online"
    const val UUID_KEY = "uuid"

    // Inserts an offline record for players seen for the first time.
    private fun getPlayerData(uuid: String): Document {
        val filter = Filters.eq(UUID_KEY, uuid)
        return data.find(filter).first() ?: run {
            val setOffline = offlineState(uuid)
            data.insertOne(setOffline)
            setOffline
        }
    }

    private fun offlineState(uuid: String): Document {
        return Document(UUID_KEY, uuid).append(ONLINE_KEY, false)
    }


    private fun onPlayerDisconnect(
        handler: ServerPlayNetworkHandler,
        server: MinecraftServer,
    ) {
        val uuid = handler.player.uuid.toString()
        if (refused.remove(uuid)) return

        try {
            val setOffline = offlineState(uuid)

            for (callback in callbacks) {
                callback.onSave(data, setOffline, handler, server)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            val filter = Filters.eq(UUID_KEY, uuid)

            data.updateOne(filter, Updates.set(ONLINE_KEY, false))
        }
    }

    private fun onPlayerJoin(
        handler: ServerPlayNetworkHandler,
        sender: PacketSender,
        server: MinecraftServer,
    ) {
        val uuid = handler.player.uuid.toString()

        try {
            data.createIndex(Indexes.text(UUID_KEY), IndexOptions().unique(true))
            val player = getPlayerData(uuid)
            if (player.getBoolean(ONLINE_KEY)) {
                refused.add(uuid)
                handler.disconnect(LiteralText("Logged in already!"))
                return
            } else {
                val filter = Filters.eq(UUID_KEY, uuid)

                data.updateOne(filter, Updates.set(ONLINE_KEY, true))
            }

            server.execute {
                for (callback in callbacks) {
                    callback.onLoad(player, handler, sender, server)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            handler.disconnect(LiteralText("Data read error!"))
            return
        }
    }

    fun register() {
        ServerPlayConnectionEvents.JOIN.register(this::onPlayerJoin)
        ServerPlayConnectionEvents.DISCONNECT.register(this::onPlayerDisconnect)
    }
}
