// Stand-in for Minecraft 1.18.1: a connected player, saved to and read from NBT.
package net.minecraft.server.network

import java.util.UUID
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.kyori.adventure.nbt.DoubleBinaryTag
import net.kyori.adventure.nbt.FloatBinaryTag
import net.kyori.adventure.nbt.ListBinaryTag
import net.minecraft.nbt.NbtCompound
import net.minecraft.screen.ScreenHandler
import net.minecraft.server.MinecraftServer
import net.minecraft.text.Text
import net.minecraft.world.World

class ServerPlayerEntity(private val server: MinecraftServer, val name: String) {
    /**
     * Every player gets the offline-mode id derived from the name, which the game uses only when
     * online mode is off.
     */
    val uuid: UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())
    lateinit var world: World
    var x = 0.0
    var y = 0.0
    var z = 0.0
    var yaw = 0f
    var pitch = 0f
    var gameMode = "survival"
    var isDisconnected = false
    var currentScreenHandler: ScreenHandler? = null

    init {
        spawn()
    }

    private fun spawn() = teleport(server.getWorld(World.OVERWORLD), 0.0, 64.0, 0.0, 0f, 0f)

    fun teleport(world: World?, x: Double, y: Double, z: Double, yaw: Float, pitch: Float) {
        this.world = world!!
        this.x = x
        this.y = y
        this.z = z
        this.yaw = yaw
        this.pitch = pitch
    }

    fun kill() {
        println("$name died")
        spawn()
        println("$name respawned at the world spawn")
    }

    fun writeNbt(nbt: NbtCompound) {
        // playerGameType is written as a name such as creative, where the game writes the mode's
        // numeric id.
        nbt.tag = nbt.tag.put("Pos", ListBinaryTag.from(listOf(x, y, z).map(DoubleBinaryTag::doubleBinaryTag)))
            .put("Rotation", ListBinaryTag.from(listOf(yaw, pitch).map(FloatBinaryTag::floatBinaryTag)))
            .putString("playerGameType", gameMode)
            .putString("Dimension", world.registryKey.value.toString())
    }

    fun readNbt(nbt: NbtCompound) {
        val pos = nbt.tag.getList("Pos")
        val rotation = nbt.tag.getList("Rotation")
        fun get(list: ListBinaryTag, index: Int) = if (index < list.size()) list.getDouble(index) else 0.0
        x = get(pos, 0)
        y = get(pos, 1)
        z = get(pos, 2)
        yaw = get(rotation, 0).toFloat()
        pitch = get(rotation, 1).toFloat()
    }

    fun setGameMode(nbt: NbtCompound) {
        gameMode = nbt.getString("playerGameType").ifEmpty { "survival" }
    }

    override fun toString() = "$name in ${world.registryKey.value} at $x $y $z ($yaw $pitch), $gameMode"
}

class ServerPlayNetworkHandler(private val server: MinecraftServer, val player: ServerPlayerEntity) {
    fun disconnect(reason: Text) {
        if (server.players.remove(player.name) == null) return
        player.isDisconnected = true
        println("${player.name} was disconnected: ${reason.string}")
        ServerPlayConnectionEvents.DISCONNECT.listeners.forEach { it.onPlayDisconnect(this, server) }
    }
}
