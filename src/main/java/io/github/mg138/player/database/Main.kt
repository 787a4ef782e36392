package io.github.mg138.player.database

import com.mongodb.client.MongoClient
import com.mongodb.client.MongoClients

import eu.pb4.polymer.api.resourcepack.PolymerRPUtils

import io.github.mg138.player.database.config.DatabaseConfig
import io.github.mg138.player.database.network.PlayerJoinEvent
import io.github.mg138.player.database.profile.PlayerDataSave
import io.github.mg138.player.database.profile.ProfileLoader
import io.github.mg138.player.database.world.LimboDimension

import net.fabricmc.api.DedicatedServerModInitializer
import net.minecraft.util.Identifier

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

object Main : DedicatedServerModInitializer {
    const val modId: String = "player_database"
    private val LOGGER: Logger = LogManager.getLogger(modId)

    val limboId = Identifier(modId, "limbo")

    val databaseConfig = DatabaseConfig.register()

    val url = databaseConfig.url.ifBlank {
        throw IllegalArgumentException("Please set database URL!")
    }
    val mongoClient: MongoClient = MongoClients.create(url)

    override fun onInitializeServer() {
        PolymerRPUtils.addAssetSource(modId)

        LimboDimension.register()
        PlayerJoinEvent.register()
        ProfileLoader.register()
        PlayerDataSave.register()

        LOGGER.info("Registered Player Database.")
    }
}
