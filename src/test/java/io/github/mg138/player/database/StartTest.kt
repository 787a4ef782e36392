/*
 * Starts the server's main in a child JVM in a fresh temporary folder, so the relative config path
 * lands there. The first run writes a config with a blank url and stops. The second run, with a
 * url filled in, registers the mod.
 */
package io.github.mg138.player.database

import java.io.File
import java.nio.file.Files
import kotlin.io.path.readText
import kotlin.io.path.writeText
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    /**
     * Closing the child's input ends its command loop, so the child exits and readText returns.
     */
    private fun start(folder: File) = ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main")
        .directory(folder).redirectErrorStream(true).start().run { outputStream.close(); inputReader().readText() }

    @Test
    fun `the config is written, a blank url stops the start, and with a url the mod registers`() {
        val folder = Files.createTempDirectory("server")
        assertTrue(start(folder.toFile()).contains("Please set database URL!"))
        val config = folder.resolve("config/player_database/item_config.json5")
        assertTrue(config.readText().contains("\"url\": \"\""))
        config.writeText("{url: \"mongodb://localhost:1\", name: \"players\"}")
        assertTrue(start(folder.toFile()).contains("Registered Player Database."))
    }
}
