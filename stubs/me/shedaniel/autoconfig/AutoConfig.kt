// Stand-in for cloth-config's AutoConfig: a config is read, then written back with its defaults.
package me.shedaniel.autoconfig

import me.shedaniel.autoconfig.annotation.Config
import me.shedaniel.autoconfig.serializer.ConfigSerializer

interface ConfigData

class ConfigHolder<T>(val config: T)

object AutoConfig {
    fun <T : ConfigData> register(configClass: Class<T>, factory: ConfigSerializer.Factory<T>): ConfigHolder<T> {
        val serializer = factory.create(configClass.getAnnotation(Config::class.java), configClass)
        return ConfigHolder(serializer.deserialize().also(serializer::serialize))
    }
}
