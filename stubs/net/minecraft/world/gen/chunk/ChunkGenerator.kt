// Stand-in for Minecraft 1.18.1.
package net.minecraft.world.gen.chunk

import com.mojang.serialization.Codec
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import net.minecraft.block.BlockState
import net.minecraft.structure.StructureManager
import net.minecraft.util.registry.DynamicRegistryManager
import net.minecraft.world.ChunkRegion
import net.minecraft.world.HeightLimitView
import net.minecraft.world.Heightmap
import net.minecraft.world.StructureWorldAccess
import net.minecraft.world.biome.source.BiomeAccess
import net.minecraft.world.biome.source.BiomeSource
import net.minecraft.world.biome.source.util.MultiNoiseUtil
import net.minecraft.world.chunk.Chunk
import net.minecraft.world.gen.GenerationStep
import net.minecraft.world.gen.StructureAccessor

abstract class ChunkGenerator(val biomeSource: BiomeSource, structuresConfig: StructuresConfig) {
    abstract fun withSeed(seed: Long): ChunkGenerator
    /**
     * Abstract here, while the game's class generates biome features by default.
     */
    abstract fun generateFeatures(world: StructureWorldAccess, chunk: Chunk, structureAccessor: StructureAccessor)
    abstract fun getMultiNoiseSampler(): MultiNoiseUtil.MultiNoiseSampler
    abstract fun setStructureStarts(registryManager: DynamicRegistryManager?, structureAccessor: StructureAccessor?, chunk: Chunk?, structureManager: StructureManager?, worldSeed: Long)
    abstract fun carve(chunkRegion: ChunkRegion?, seed: Long, biomeAccess: BiomeAccess?, structureAccessor: StructureAccessor?, chunk: Chunk?, generationStep: GenerationStep.Carver?)
    abstract fun populateNoise(executor: Executor?, blender: Blender?, structureAccessor: StructureAccessor?, chunk: Chunk?): CompletableFuture<Chunk>
    abstract fun buildSurface(region: ChunkRegion, structures: StructureAccessor, chunk: Chunk)
    abstract fun populateEntities(region: ChunkRegion?)
    abstract fun getWorldHeight(): Int
    abstract fun getSeaLevel(): Int
    abstract fun getMinimumY(): Int
    abstract fun getHeight(x: Int, z: Int, heightmap: Heightmap.Type?, world: HeightLimitView?): Int
    abstract fun getColumnSample(x: Int, z: Int, world: HeightLimitView?): VerticalBlockSample
    abstract fun getCodec(): Codec<ChunkGenerator>
}

class StructuresConfig(useDefaults: Boolean)

class Blender

/**
 * Discards both arguments, which the game's sample keeps to answer block queries.
 */
class VerticalBlockSample(startY: Int, states: Array<BlockState>)
