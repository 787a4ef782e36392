package io.github.mg138.player.database.config

import me.shedaniel.autoconfig.AutoConfig
import me.shedaniel.autoconfig.ConfigData
import me.shedaniel.autoconfig.annotation.Config
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment

@Config(name = "player_database/item_config")
class DatabaseConfig : ConfigData {
    @Comment("Database url.")
    var url = ""

    @Comment("Database name.")
    var name = ""

    companion object {
        fun register() = AutoConfig.register(DatabaseConfig::class.java, ConfigUtil::serializer).config
    }
}
