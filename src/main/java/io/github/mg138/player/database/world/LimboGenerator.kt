/*
 * Generates an empty world whose only blocks are a hollow glass cage in the origin chunk. Noise,
 * surface, carving, structures and entities all do nothing, and heights are reported as 0. The
 * codec stores just the biome source and is registered as player_database:limbo.
 */
package io.github.mg138.player.database.world

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import net.minecraft.block.Blocks
import net.minecraft.structure.StructureManager
import net.minecraft.util.Identifier
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.ChunkPos
import net.minecraft.util.registry.DynamicRegistryManager
import net.minecraft.util.registry.Registry
import net.minecraft.world.ChunkRegion
import net.minecraft.world.Heightmap
import net.minecraft.world.HeightLimitView
import net.minecraft.world.StructureWorldAccess
import net.minecraft.world.biome.source.BiomeAccess
import net.minecraft.world.biome.source.BiomeSource
import net.minecraft.world.biome.source.util.MultiNoiseUtil
import net.minecraft.world.chunk.Chunk
import net.minecraft.world.gen.GenerationStep
import net.minecraft.world.gen.StructureAccessor
import net.minecraft.world.gen.chunk.Blender
import net.minecraft.world.gen.chunk.ChunkGenerator
import net.minecraft.world.gen.chunk.StructuresConfig
import net.minecraft.world.gen.chunk.VerticalBlockSample

class LimboGenerator(biomeSource: BiomeSource) : ChunkGenerator(biomeSource, StructuresConfig(false)) {
	companion object {
		private val LIMBO = Identifier("player_database", "limbo")

		private val WORLD_CENTER = ChunkPos.ORIGIN

		/**
		 * Encodes only the biome_source field; decoding passes it straight to the constructor.
		 */
		val CODEC: Codec<ChunkGenerator> = RecordCodecBuilder.create<ChunkGenerator> { instance ->
			instance.group(
				BiomeSource.CODEC.fieldOf("biome_source")
				.forGetter { it.biomeSource }).apply(instance, ::LimboGenerator)
		}

		fun register() {
			Registry.register(Registry.CHUNK_GENERATOR, LIMBO, CODEC)
		}
	}

	/**
	 * No output depends on the seed, so the same instance serves every seed.
	 */
	override fun withSeed(seed: Long): ChunkGenerator {
		return this
	}

	// Builds a hollow black glass cage around the limbo spawn point
	override fun generateFeatures(world: StructureWorldAccess, chunk: Chunk, structureAccessor: StructureAccessor) {
		// The block positions below are absolute, so the cage is centred on x 0, z 0 of the origin
		// chunk.
		if (chunk.pos == WORLD_CENTER) {
			// First fills a 5x5x5 cube of glass, with x and z from -2 to 2 and y from 126 to 130.
			for (x in -2..2) {
				for (y in -2..2) {
					for (z in -2..2) {
						world.setBlockState(
							BlockPos(x, y + 128, z),
							Blocks.BLACK_STAINED_GLASS.defaultState,
							0
						)
					}
				}
			}

			// Then sets the inner 3x3x3 (y 127 to 129) to air, which leaves a one-block shell.
			// Swapping the two loops would leave a solid cube. A player teleported to y 127 stands
			// on the glass at y 126.
			for (x in -1..1) {
				for (y in -1..1) {
					for (z in -1..1) {
						world.setBlockState(
							BlockPos(x, y + 128, z),
							Blocks.AIR.defaultState,
							0
						)
					}
				}
			}
		}
	}

	/**
	 * Every position samples zero for all six noise parameters.
	 */
	override fun getMultiNoiseSampler(): MultiNoiseUtil.MultiNoiseSampler {
		return MultiNoiseUtil.MultiNoiseSampler { _, _, _ -> MultiNoiseUtil.NoiseValuePoint(
			0, 0, 0, 0, 0, 0
		) }
	}

	override fun setStructureStarts(registryManager: DynamicRegistryManager?, structureAccessor: StructureAccessor?, chunk: Chunk?, structureManager: StructureManager?, worldSeed: Long) { }

	override fun carve(chunkRegion: ChunkRegion?, seed: Long, biomeAccess: BiomeAccess?, structureAccessor: StructureAccessor?, chunk: Chunk?, generationStep: GenerationStep.Carver?) { }

	/**
	 * Returns the chunk untouched, so every block outside the cage stays air.
	 */
	override fun populateNoise(executor: Executor?, blender: Blender?, structureAccessor: StructureAccessor?, chunk: Chunk?): CompletableFuture<Chunk> {
		return CompletableFuture.completedFuture(chunk)
	}

	override fun buildSurface(region: ChunkRegion, structures: StructureAccessor, chunk: Chunk) { }

	override fun populateEntities(region: ChunkRegion?) { }

	/**
	 * The world is 256 blocks tall from a minimum of 0, which contains the cage at y 126 to 130.
	 */
	override fun getWorldHeight(): Int {
		return 256
	}

	override fun getSeaLevel(): Int {
		return 0
	}

	override fun getMinimumY(): Int {
		return 0
	}

	override fun getHeight(x: Int, z: Int, heightmap: Heightmap.Type?, world: HeightLimitView?): Int {
		return 0
	}

	/**
	 * Returns an empty column, which fits a world with no terrain.
	 */
	override fun getColumnSample(x: Int, z: Int, world: HeightLimitView?): VerticalBlockSample {
		return VerticalBlockSample(0, arrayOf())
	}

	override fun getCodec(): Codec<ChunkGenerator> {
		return CODEC
	}
}
