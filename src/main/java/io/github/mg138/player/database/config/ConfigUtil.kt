package io.github.mg138.player.database.config

import me.shedaniel.autoconfig.ConfigData
import me.shedaniel.autoconfig.annotation.Config
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer

object ConfigUtil {
    fun <T : ConfigData> serializer(definition: Config, configClass: Class<T>): JanksonConfigSerializer<T> {
        return JanksonConfigSerializer(definition, configClass)
    }
}
