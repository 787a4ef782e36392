/*
 * Runs an in-memory MongoDB and a MinecraftServer in one JVM, drives the server with text
 * commands, and checks the printed output and the player documents. Mongo binds first. The lazy
 * server then writes a config naming its url, before its constructor initializes the mods. All
 * tests share that server and collection, so each test uses its own player names.
 */
package io.github.mg138.player.database

import com.mongodb.client.MongoClients
import com.mongodb.client.model.Filters
import de.bwaldvogel.mongo.MongoServer
import de.bwaldvogel.mongo.backend.memory.MemoryBackend
import io.github.mg138.player.database.profile.ProfileLoader
import io.github.mg138.player.database.world.LimboDimension
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Path
import java.util.Base64
import java.util.UUID
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText
import kotlin.math.abs
import net.minecraft.block.Blocks
import net.minecraft.server.MinecraftServer
import net.minecraft.util.math.BlockPos
import org.bson.Document
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ServerTest {
    companion object {
        private val url = "mongodb://localhost:${MongoServer(MemoryBackend()).bind().port}"
        private val data = MongoClients.create(url).getDatabase("players").getCollection("data")
        /**
         * Lazy so that the config file exists before the mods start. This happens once, in
         * whichever test first uses server.
         */
        private val server by lazy {
            Path.of("config/player_database").createDirectories().resolve("item_config.json5").writeText("{url: \"$url\", name: \"players\"}")
            MinecraftServer()
        }
    }

    /**
     * Captures everything the commands print, including output from the queued tasks and tick
     * listeners that each command runs, and restores the console even when a command throws.
     */
    private fun run(vararg lines: String): String {
        val output = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(output, true))
        try {
            lines.forEach(server::command)
        } finally {
            System.setOut(console)
        }
        return output.toString().also(::print)
    }

    /**
     * Uses the same name-based id as ServerPlayerEntity.uuid, as a string to match the stored uuid
     * field.
     */
    private fun uuid(name: String) = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray()).toString()

    /**
     * first() gives null when nothing matches, so the test fails here.
     */
    private fun record(name: String) = data.find(Filters.eq("uuid", uuid(name))).first()!!

    @Test
    fun `limbo holds a black glass cage around its spawn`() {
        val blocks = server.getWorld(LimboDimension.LIMBO_WORLD)!!.blocks
        for (x in -2..2) for (y in -2..2) for (z in -2..2) {
            // Cells at distance 2 on any axis form the glass shell around (0, 128, 0), e.g. (2, 0,
            // -1). The 3×3×3 inside, e.g. (1, 1, 0), must be stored as air, since an unset
            // position reads as null.
            val block = if (maxOf(abs(x), abs(y), abs(z)) == 2) Blocks.BLACK_STAINED_GLASS else Blocks.AIR
            assertEquals(block.defaultState, blocks[BlockPos(x, 128 + y, z)])
        }
    }

    @Test
    fun `join parks a new player in limbo and refuses one online elsewhere or unreadable`() {
        // The spawn at y 127 sits just above the cage floor at 126.
        assertTrue(run("join alice", "list").contains("alice in player_database:limbo at 0.0 127.0 0.0"))
        assertEquals(true, record("alice").getBoolean("online"))
        data.insertOne(Document("uuid", uuid("bob")).append("online", true))
        // The disconnect after the refused join leaves the stored flag true.
        assertTrue(run("join bob").contains("bob was disconnected: Logged in already!"))
        assertEquals(true, record("bob").getBoolean("online"))
        // An online value that is not a boolean counts as unreadable.
        data.insertOne(Document("uuid", uuid("carol")).append("online", "yes"))
        assertTrue(run("join carol").contains("carol was disconnected: Data read error!"))
    }

    @Test
    fun `the profile menu shows five profiles and opens again until one is chosen or the player leaves`() {
        val menu = run("join dave")
        // Slot 10 + i holds profile i with i items, e.g. profile 3 in slot 13 with three items.
        for (i in 1..5) assertTrue(menu.contains("${10 + i}: brown_mushroom_block x$i \"Profile $i\" [Click to play this profile]"))
        assertTrue(run("close dave").contains("dave sees generic_9x6"))
        run("leave dave")
        // Keys are compared as text, so the check works whether they are UUIDs or strings.
        val loading = ProfileLoader::class.java.getDeclaredField("loading").apply { isAccessible = true }.get(ProfileLoader)
        assertTrue((loading as Map<*, *>).keys.none { "$it" == uuid("dave") })
    }

    @Test
    fun `a chosen profile comes back as saved, and an empty one respawns the player`() {
        // Slot 12 is profile 2, which is empty for a new player, so choosing it respawns the
        // player.
        assertTrue(run("join erin", "click erin 12", "list").contains("erin died\nerin respawned at the world spawn"))
        run("tp erin 5 70 -3 90 10", "gamemode erin creative", "leave erin")
        assertTrue(run("join erin", "click erin 12", "list").contains("erin in minecraft:overworld at 5.0 70.0 -3.0 (90.0 10.0), creative"))
    }

    @Test
    fun `leaving saves the chosen profile, and only that, and marks the player offline`() {
        // Slot 11 is profile 1, which is stored as profile_0: JSON whose player_data is Base64
        // SNBT, where positions are doubles such as 1.0d.
        run("join gina", "click gina 11", "tp gina 1 80 1", "leave gina")
        val saved = record("gina")
        assertEquals(false, saved.getBoolean("online"))
        val playerData = Document.parse(saved.getString("profile_0")).getString("player_data")
        assertTrue(Base64.getDecoder().decode(playerData).decodeToString().contains("Pos:[1.0d,80.0d,1.0d]"))
        // Joining and leaving without choosing a profile must leave profile_0 as it was.
        run("join gina", "leave gina")
        assertEquals(saved.getString("profile_0"), record("gina").getString("profile_0"))
    }
}
