/*
 * Holds the registry keys for the limbo dimension options, dimension type and world; the options
 * and the world share the player_database:limbo id. register() only registers the limbo chunk
 * generator.
 */
package io.github.mg138.player.database.world

import net.minecraft.util.Identifier
import net.minecraft.util.registry.Registry
import net.minecraft.util.registry.RegistryKey
import net.minecraft.world.World
import net.minecraft.world.dimension.DimensionOptions
import net.minecraft.world.dimension.DimensionType

object LimboDimension {
	private val LIMBO = Identifier("player_database", "limbo")
	private val LIMBO_TYPE = Identifier("player_database", "limbo_type")

	private val LIMBO_DIMENSION: RegistryKey<DimensionOptions> = RegistryKey.of(Registry.DIMENSION_KEY, LIMBO)
	val LIMBO_DIMENSION_TYPE: RegistryKey<DimensionType> = RegistryKey.of(Registry.DIMENSION_TYPE_KEY, LIMBO_TYPE)
	/**
	 * The world key that ProfileLoader teleports players into while they choose.
	 */
	var LIMBO_WORLD: RegistryKey<World> = RegistryKey.of(Registry.WORLD_KEY, LIMBO)

	fun register() {
		LimboGenerator.register()
	}
}
