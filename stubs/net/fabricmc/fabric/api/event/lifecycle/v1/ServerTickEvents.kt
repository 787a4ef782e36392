// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.server.MinecraftServer

object ServerTickEvents {
    fun interface EndTick {
        fun onEndTick(server: MinecraftServer)
    }

    val END_SERVER_TICK = Event<EndTick>()
}
