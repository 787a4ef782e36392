// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.server.MinecraftServer
import net.minecraft.server.network.ServerPlayNetworkHandler

/**
 * Has no methods here, while Fabric's PacketSender sends packets.
 */
interface PacketSender

object ServerPlayConnectionEvents {
    fun interface Join {
        fun onPlayReady(handler: ServerPlayNetworkHandler, sender: PacketSender, server: MinecraftServer)
    }

    fun interface Disconnect {
        fun onPlayDisconnect(handler: ServerPlayNetworkHandler, server: MinecraftServer)
    }

    val JOIN = Event<Join>()
    val DISCONNECT = Event<Disconnect>()
}
