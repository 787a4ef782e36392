/*
 * Adds profile selection to join-time loading. onLoad parks the player in limbo with a ProfileGui
 * that is reopened each server tick. loadProfile parses the chosen profile and passes it to every
 * registered ProfileLoadCallback on the server thread. onSave has the callbacks fill a new
 * document, which is written under that profile's key.
 */
package io.github.mg138.player.database.profile

import com.mongodb.client.MongoCollection
import com.mongodb.client.model.Filters
import com.mongodb.client.model.Updates
import io.github.mg138.player.database.network.DataLoadCallback
import io.github.mg138.player.database.network.PlayerJoinEvent
import io.github.mg138.player.database.world.LimboDimension
import java.util.UUID
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.minecraft.nbt.NbtCompound
import net.minecraft.server.MinecraftServer
import net.minecraft.server.network.ServerPlayNetworkHandler
import net.minecraft.server.network.ServerPlayerEntity
import org.bson.Document

object ProfileLoader : DataLoadCallback {
	/**
	 * Maps each player still choosing to their GUI and to the stored record that profile keys are
	 * read from.
	 */
	private val loading = mutableMapOf<UUID, Pair<ProfileGui, Document>>()
	/**
	 * Maps each player with a chosen profile to its index, which onSave writes back to.
	 */
	private val loaded = mutableMapOf<UUID, Int>()

	private fun profileKeyOf(index: Int) = "profile_$index"

	const val PROFILE_KEY = "profile"

	private val callbacks = mutableListOf<ProfileLoadCallback>()

	fun registerCallback(callback: ProfileLoadCallback) {
		callbacks.add(callback)
	}

	fun loadProfile(player: ServerPlayerEntity, index: Int, server: MinecraftServer) {
		val uuid = player.uuid

		// Requires an earlier onLoad for this player; otherwise the !! throws.
		val (_, profile) = loading[uuid]!!
		// Index 2 reads key profile_2; an absent key falls back to "{}", which gives an empty
		// profile.
		val profileDocument = Document.parse(profile.get(profileKeyOf(index), "{}"))

		server.execute {
			callbacks.forEach {
				it.onLoad(profileDocument, player, server)
			}

			// The entry is removed only after the callbacks have run, and removing it stops the
			// tick loop from reopening the GUI.
			loading.remove(uuid)
			loaded[uuid] = index
		}
	}

	override fun onLoad(document: Document, handler: ServerPlayNetworkHandler, sender: PacketSender, server: MinecraftServer) {
		val player = handler.player

		player.readNbt(NbtCompound())

		// Park the player in the limbo world until a profile is chosen
		player.teleport(server.getWorld(LimboDimension.LIMBO_WORLD), 0.0, 127.0, 0.0, 0f, 0f)

		val uuid = player.uuid

		val gui = ProfileGui(player, server)

		loading[uuid] = gui to document
	}

	override fun onSave(data: MongoCollection<Document>, document: Document, handler: ServerPlayNetworkHandler, server: MinecraftServer) {
		val player = handler.player

		val uuid = player.uuid

		loading.remove(uuid)
		val profile = loaded.remove(uuid)

		// Players who leave before choosing a profile get nothing written.
		if (profile != null) {
			val profileData = Document()

			callbacks.forEach {
				it.onSave(profileData, player, server)
			}

			data.updateOne(
				Filters.eq(PlayerJoinEvent.UUID_KEY, uuid.toString()),
				Updates.set(
					profileKeyOf(profile),
					profileData.toJson()
				)
			)
		}
	}


	fun register() {
		PlayerJoinEvent.registerCallback(this)

		// Keep the profile selection open for players who haven't picked one yet
		ServerTickEvents.END_SERVER_TICK.register {
			loading.values.forEach {
				it.first.open()
			}
		}
	}

}
