// Stand-in for the Minecraft 1.18.1 dedicated server: loads the mods, builds their worlds, plays commands from stdin.
@file:JvmName("Main")

package net.minecraft.server

import eu.pb4.polymer.api.resourcepack.PolymerRPUtils
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Path
import kotlin.system.exitProcess
import net.fabricmc.api.DedicatedServerModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.minecraft.server.network.ServerPlayNetworkHandler
import net.minecraft.server.network.ServerPlayerEntity
import net.minecraft.text.LANGUAGE
import net.minecraft.text.LiteralText
import net.minecraft.util.Identifier
import net.minecraft.util.math.ChunkPos
import net.minecraft.util.registry.Registry
import net.minecraft.util.registry.RegistryKey
import net.minecraft.world.World
import net.minecraft.world.chunk.Chunk
import net.minecraft.world.gen.StructureAccessor
import org.bson.Document

class MinecraftServer {
    private val tasks = ArrayDeque<Runnable>()
    /**
     * Only the overworld plus the mod dimensions exist here, while the game also builds the nether
     * and the end.
     */
    private val worlds = mutableMapOf(World.OVERWORLD to World(World.OVERWORLD))
    val players = LinkedHashMap<String, ServerPlayNetworkHandler>()

    init {
        val mods = javaClass.classLoader.getResources("fabric.mod.json").toList().map { Path.of(it.toURI()).parent }
        for (mod in mods) {
            val entrypoints = Document.parse(Files.readString(mod.resolve("fabric.mod.json"))).get("entrypoints", Document())
            for (entrypoint in entrypoints.getList("server", Document::class.java, listOf())) {
                val initializer = Class.forName(entrypoint.getString("value")).getField("INSTANCE").get(null)
                (initializer as DedicatedServerModInitializer).onInitializeServer()
            }
        }
        for (source in PolymerRPUtils.assetSources) {
            javaClass.getResource("/assets/$source/lang/en_us.json")?.let { LANGUAGE += Document.parse(it.readText()).mapValues { it.value as String } }
        }
        val dimensions = FileSystems.getDefault().getPathMatcher("glob:data/*/dimension/*.json")
        for (file in mods.flatMap { mod -> Files.walk(mod).filter { dimensions.matches(mod.relativize(it)) }.toList() }) {
            val key = RegistryKey.of(Registry.WORLD_KEY, Identifier(file.parent.parent.fileName.toString(), file.fileName.toString().removeSuffix(".json")))
            val generator = Document.parse(Files.readString(file)).get("generator", Document::class.java)
            val world = World(key).also { worlds[key] = it }
            // Only the origin chunk gets features here, with no noise, surface or carving steps as
            // in the game.
            Registry.CHUNK_GENERATOR[Identifier(generator.getString("type"))]!!.decode(generator)
                .generateFeatures(world, Chunk(ChunkPos.ORIGIN), StructureAccessor())
            println("Built world ${key.value}")
        }
    }

    fun execute(task: Runnable) {
        tasks += task
    }

    fun getWorld(key: RegistryKey<World>) = worlds[key]

    fun command(line: String) {
        val args = line.trim().split(" ")
        val handler = players[args.getOrElse(1) { "" }]
        val player = handler?.player
        when (args[0]) {
            "join" -> ServerPlayNetworkHandler(this, ServerPlayerEntity(this, args[1])).let { joined ->
                players[args[1]] = joined
                println("${args[1]} joined the game")
                ServerPlayConnectionEvents.JOIN.listeners.forEach { it.onPlayReady(joined, object : PacketSender {}, this) }
            }
            "click" -> player!!.currentScreenHandler?.onSlotClick(args[2].toInt())
            "close" -> player!!.currentScreenHandler?.onClosed()
            "tp" -> player!!.teleport(player.world, args[2].toDouble(), args[3].toDouble(), args[4].toDouble(),
                args.getOrElse(5) { "0" }.toFloat(), args.getOrElse(6) { "0" }.toFloat())
            "gamemode" -> player!!.gameMode = args[2]
            "list" -> players.values.forEach { println(it.player) }
            "leave" -> handler!!.disconnect(LiteralText("Disconnected"))
            else -> println("Unknown command: $line")
        }
        // Queued tasks run after every command on the calling thread, followed by exactly one
        // end-tick event, while the game ticks twenty times a second on its own thread.
        while (tasks.isNotEmpty()) tasks.removeFirst().run()
        ServerTickEvents.END_SERVER_TICK.listeners.forEach { it.onEndTick(this) }
    }
}

fun main() {
    System.setProperty("log4j2.level", "INFO")
    val server = try {
        MinecraftServer()
    } catch (e: Throwable) {
        println("Failed to start the server: ${generateSequence(e) { it.cause }.last().message}")
        exitProcess(1)
    }
    println("Done!")
    for (line in generateSequence(::readLine).takeWhile { it != "stop" }.filter { it.isNotBlank() }) {
        try {
            server.command(line)
        } catch (e: Exception) {
            println("Could not run '$line': $e")
        }
    }
    server.players.values.toList().forEach { it.disconnect(LiteralText("Server closed")) }
    exitProcess(0)
}
