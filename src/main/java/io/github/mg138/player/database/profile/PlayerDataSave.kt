package io.github.mg138.player.database.profile

import io.github.mg138.player.database.world.LimboDimension

import java.util.Base64

import net.minecraft.nbt.NbtCompound
import net.minecraft.nbt.StringNbtReader
import net.minecraft.server.MinecraftServer
import net.minecraft.server.network.ServerPlayerEntity
import net.minecraft.util.Identifier
import net.minecraft.util.registry.Registry
import net.minecraft.util.registry.RegistryKey

import org.bson.Document

object PlayerDataSave : ProfileLoadCallback {
    private const val PLAYER_DATA_KEY = "player_data"

    override fun onLoad(
        data: Document,
        player: ServerPlayerEntity,
        server: MinecraftServer
    ) {
        // "e30=" is base64 for an empty compound "{}"
        val base64 = data.get(PLAYER_DATA_KEY, "e30=")


        val nbtString = base64.encodeToByteArray().let(Base64.getDecoder()::decode).decodeToString()
        println(nbtString)
        val nbt = StringNbtReader.parse(nbtString)

        player.readNbt(nbt)

        player.setGameMode(nbt)

        val dim = nbt.getString("Dimension")
        if (dim.isNotBlank()) {
            server.getWorld(RegistryKey.of(Registry.WORLD_KEY, Identifier(dim)))
                ?.let {
                    player.teleport(it, player.x, player.y, player.z, player.yaw, player.pitch)
                }
        }
        if (player.world.registryKey == LimboDimension.LIMBO_WORLD) {
            player.kill()
        }
    }

    override fun onSave(
        data: Document,
        player: ServerPlayerEntity,
        server: MinecraftServer
    ) {
        val nbt = NbtCompound()
        player.writeNbt(nbt)
        data.append(PLAYER_DATA_KEY, nbt.asString().encodeToByteArray().let(Base64.getEncoder()::encodeToString))
    }

    fun register() {
        ProfileLoader.registerCallback(this)
    }
}
