// Stand-in for cloth-config's AutoConfig: a config lives in config/<name>.json5, through Jankson.
package me.shedaniel.autoconfig.serializer

import blue.endless.jankson.Jankson
import java.nio.file.Files
import java.nio.file.Path
import me.shedaniel.autoconfig.ConfigData
import me.shedaniel.autoconfig.annotation.Config

interface ConfigSerializer {
    fun interface Factory<T : ConfigData> {
        fun create(definition: Config, configClass: Class<T>): JanksonConfigSerializer<T>
    }
}

class JanksonConfigSerializer<T : ConfigData>(definition: Config, private val configClass: Class<T>) {
    /**
     * Resolved against the working directory, where cloth-config uses Fabric's config folder.
     */
    private val file = Path.of("config", "${definition.name}.json5")
    private val jankson = Jankson.builder().build()

    fun serialize(config: T) {
        Files.createDirectories(file.parent)
        Files.writeString(file, jankson.toJson(config).toJson(true, true))
    }

    fun deserialize(): T =
        if (Files.exists(file)) jankson.fromJson(jankson.load(file.toFile()), configClass)
        else configClass.getConstructor().newInstance()
}
